/*
 * Debug overlay category entry that holds a reference to a FightTimer.
 */
package com.raldaren.orcania.hud;

import com.raldaren.orcania.debug.DebugCategory;

class FastForwardCallback extends DebugCategory {
	final FightTimer timer;

	FastForwardCallback(FightTimer timer) {
		this.timer = timer;
	}
}
