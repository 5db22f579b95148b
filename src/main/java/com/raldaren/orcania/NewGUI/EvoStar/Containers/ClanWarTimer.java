/*
 * Shows a countdown label that runs down to the end of a clan-war period, measured in hours from a
 * start timestamp, and fires a war-changed event when it reaches zero. The constructor works out
 * the time left with getTimerTime. If nothing is left, it adds no label and the group stays empty
 * and unsized. Otherwise an action recomputes the time left on each frame and reformats it through
 * timeFormatted. At zero the action posts the event and removes the label.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanWarChangedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;

import java.util.Date;

public class ClanWarTimer extends Group {

	/**
	 * Start of the period, on the same millisecond clock as Perets.now().
	 */
	final Long time;
	/**
	 * Length of the period in hours; getTimerTime and timeFormatted multiply it by 3,600,000 to
	 * get milliseconds.
	 */
	private final Float destinationTime;

	public ClanWarTimer(long startTime, float destinationTime) {
		this.time = startTime;
		this.destinationTime = destinationTime;

		Date date = new Date(this.time);

		long initTime = getTimerTime(time);

		if (initTime > 0) {
			final Label label = new Label(timeFormatted(date), new LabelStyle(Assets.Textures.infoFont, Color.WHITE));
			label.addAction(forever(new Action() {
				@Override
				public boolean act(float delta) {
					long time = getTimerTime(ClanWarTimer.this.time);
					Date date = new Date(time);
					label.setText(timeFormatted(date));
					// The event is posted only once, because the label's actions are cleared and
					// the label removed in the same call.
					if (time <= 0) {
						EventBus.postOnMainThread(new ClanWarChangedEvent(Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList));
						label.clearActions();
						label.remove();
					}
					return false;
				}
			}));

			setSize(label.getPrefWidth(), label.getPrefHeight());
			// 1 is Align.center in libGDX, so the group scales and rotates around its middle.
			setOrigin(1);

			addActor(label);
		}
	}

	private double hoursPassed() {
		float nowMillis = (float) Perets.now();
		float startMillis = time;
		float passedMillis = nowMillis - startMillis;
		return passedMillis / (1000 * 60 * 60);
	}

	private long millisPassed() {
		return Perets.now() - time;
	}

	final String timeFormatted(Date date) {
		// The days and hours come from the time left. The minutes and seconds come from the passed
		// Date, so the two parts are computed from different sources.
		long millisLeft = (long) (destinationTime * 3600000) - millisPassed();
		// Example: 90,000,000 ms left gives 1 day with a remainder of 3,600,000, so 1 hour, and
		// the day-hour-minute form is used; with under an hour left both are 0 and the
		// hour-minute-second form is used.
		long days = millisLeft / (24L * 3600000L);
		if (days < 0)
			days = 0;

		long millisOffset = millisLeft % (24L * 3600000L);
		long hours = millisOffset / 3600000L;
		int minutes = (int) (date.getTime() / 60000L % 60);
		int seconds = date.getSeconds();

		return (days <= 0 && hours <= 0)
			? new StringBuilder().append(hours < 10 ? "0" + hours : hours).append(LocalizationManager.getCurrentData().HOUR).append(" ")
				.append(minutes < 10 ? "0" + minutes : minutes).append(LocalizationManager.getCurrentData().MINUTE).append(" ")
				.append(seconds < 10 ? "0" + seconds : seconds).append(LocalizationManager.getCurrentData().SECOND).toString()
			: new StringBuilder().append(days < 10 ? "0" + days : days).append(LocalizationManager.getCurrentData().DAY).append(" ")
				.append(hours < 10 ? "0" + hours : hours).append(LocalizationManager.getCurrentData().HOUR).append(" ")
				.append(minutes < 10 ? "0" + minutes : minutes).append(LocalizationManager.getCurrentData().MINUTE).toString();
	}

	public long getTimerTime(Long startTime) {

		// For destinationTime 2 and a start 30 minutes ago: 7,200,000 - 1,800,000 = 5,400,000 ms
		// left; once more than 2 hours have passed the difference is negative and clamped to 0.
		long time = (long) (destinationTime * 60F * 60F * 1000F);
		long currTime = Perets.now() - startTime;
		long newTime = time - currTime;

		return newTime > 0 ? newTime : 0;
	}
}
