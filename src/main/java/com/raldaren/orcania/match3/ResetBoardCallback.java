/*
 * Click callback for the board's reset button: it resets the grid slots and posts an
 * ExplosionEvent whose value is a penalty derived from two game constants.
 */
package com.raldaren.orcania.match3;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ExplosionEvent;

class ResetBoardCallback implements AfterMethod {

	/**
	 * The panel.
	 */
	final BoardPanel panel;

	ResetBoardCallback(final BoardPanel panel) {
		this.panel = panel;
	}

	@Override
	public void after() {
		// reset
		panel.board.resetSlots();

		// handle penalty
		int penalty = -(int) (GameConstants.getConstsData().TAKE_TIME_FOR_RESET_MATCH_THREE_BOARD / GameConstants.getConstsData().GET_EXTRA_SEC_FOR_MATCH_MAKE);
		// The penalty is the negated ratio of the two constants, truncated by the int cast, and 2
		// is added to it: e.g. 10 and 2 give -5, so the event carries -3.
		EventBus.postOnMainThread(new ExplosionEvent(penalty + 2, true));
	}

}
