package com.raldaren.orcania.hud;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.TimesUpEvent;

class TimerAction extends Action {
	final FightTimer timer;

	TimerAction(FightTimer timer) {
		this.timer = timer;
	}

	@Override
	public boolean act(float delta) {
		// Returning false keeps this action attached for the timer's whole life; it only counts
		// while running.
		if (this.timer.running) {
			this.timer.elapsedMillis += delta * 1000;
			this.timer.remainingMillis -= delta * 1000;

			// Clamping to exactly zero makes the time-up check below an exact comparison that can
			// succeed.
			if (this.timer.remainingMillis < 0)
				this.timer.remainingMillis = 0;

			this.timer.updateLabel(this.timer.remainingMillis);

			if (this.timer.remainingMillis == 0) {
				// Stopping first means TimesUpEvent is posted once, not on every later frame.
				this.timer.running = false;

				// tell everyone that the time is over
				EventBus.post(new TimesUpEvent());
			}
		}
		return false;
	}
}
