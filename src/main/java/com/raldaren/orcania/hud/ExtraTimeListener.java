/*
 * Answers each ExplosionEvent by changing the FightTimer's remaining time and playing a short
 * green popup that shows the bonus. A total of 0 gives the building-destroy bonus. Totals of 1 and
 * 2 give nothing. A total of 3 or more gives the match bonus multiplied by (total - 2), so a total
 * of 5 gives three times the match bonus.
 */
package com.raldaren.orcania.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.sound.ExplosionEvent;
import com.raldaren.orcania.localization.LocalizationManager;

class ExtraTimeListener {
	final FightTimer timer;

	ExtraTimeListener(FightTimer timer) {
		this.timer = timer;
	}

	@Subscribe
	public void onBuildingConvertedEvent(ExplosionEvent e) {
		if (e.total > 0 && e.total < 3)
			return;

		Float extraSec = null;
		if (e.total == 0) {
			extraSec = GameConstants.getConstsData().GET_EXTRA_SEC_FOR_BUILDING_DESTROY.floatValue();
		} else {
			extraSec = GameConstants.getConstsData().GET_EXTRA_SEC_FOR_MATCH_MAKE.floatValue() * (e.total - 2);
		}
		// The bonus is in seconds and the timer counts milliseconds; for example, 2.5 s adds 2500.
		timer.remainingMillis += extraSec * 1000;

		// A negative bonus is shown as the raw number with an "s"; any other bonus uses the
		// localized extra-seconds text.
		final Label label = new Label(extraSec < 0 ? (extraSec + "s") : LocalizationManager.format(LocalizationManager.getCurrentData().EXTRA_SECONDS, extraSec),
				new LabelStyle(GameHolder.instance.resourceManager.extraTimeFont, Color.GREEN));
		label.pack();
		final Group labelGroup = new Group();
		labelGroup.setSize(label.getWidth(), label.getHeight());
		labelGroup.setTouchable(Touchable.disabled);
		labelGroup.setOrigin(Align.center);
		labelGroup.addActor(label);
		// Placed in the timer group's local coordinates, so the popup moves with the timer.
		labelGroup.setPosition(196, -50, Align.center);
		// Grows from zero over 0.15 s, holds for 0.75 s, shrinks over 0.3 s and then removes
		// itself.
		labelGroup.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.15f, Interpolation.exp5), Actions.delay(0.75f, Actions.scaleTo(0, 0, 0.3f, Interpolation.exp5)),
				Actions.removeActor()));
		timer.addActor(labelGroup);
		timer.addAction(Actions.rotateTo(0, 0.5f, Interpolation.bounce));
	}
}
