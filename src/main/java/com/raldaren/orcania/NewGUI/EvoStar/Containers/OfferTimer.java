/*
 * Shows a white countdown label for the special offer. It counts down from the configured offer
 * length, starting at the last offer time stored in the profile. A forever action recomputes the
 * remaining milliseconds every frame, rewrites the label as mm:ss, and removes the label once the
 * time runs out.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

import java.util.Date;

public class OfferTimer extends Group {

	public OfferTimer() {

		final Long lastOfferTime = Perets.gameData().profile.history.lastDates.lastSpecialOffer.getTime();

		Date date = new Date(lastOfferTime);


		final Label label = new Label(timeFormatted(date), new LabelStyle(Assets.textures.titleFont, Color.WHITE));

		label.addAction(Actions.forever(new Action() {
			@Override
			public boolean act(float delta) {
				Date date = new Date(getTimerTime(lastOfferTime));
				label.setText(timeFormatted(date));

				// Once the remaining time is zero or negative, the label drops its own actions and
				// detaches, so the forever loop stops and the group is left empty.
				if (getTimerTime(lastOfferTime) <= 0){
					label.clearActions();
					label.remove();

				}
				return false;
			}
		}));


		// The group's size comes from the label's preferred size at construction, before any act
		// call has replaced the text.
		setSize(label.getPrefWidth(), label.getPrefHeight());
		setOrigin(Align.center);
		addActor(label);


	}

	final String timeFormatted(Date date){
		// Only minutes within the hour and seconds are shown. For example, 3,725,000 ms gives 62 %
		// 60 = 2 minutes and 3725 % 60 = 5 seconds, so "02:05"; single digits get a leading zero.
		long minutes = (date.getTime() / 60000) % 60;
		long seconds = (date.getTime() / 1000) % 60;
		return (minutes<10 ?  "0" + minutes : minutes) + ":" + (seconds<10 ? "0" + seconds : seconds); 
	}


	// Milliseconds left until the special offer expires.
	public long getTimerTime(Long lastOfferTime){
		return   (GameConstants.getConstsData().TIME_SPECIAL_OFFER_MINUTES * 60 * 1000) - (Perets.now() - lastOfferTime);
	}

}
