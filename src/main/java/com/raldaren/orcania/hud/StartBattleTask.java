/*
 * Posted by BattleHud through postRunnable when the attack starts; tells the storage service that
 * the battle has begun.
 */
package com.raldaren.orcania.hud;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionTask;

class StartBattleTask extends ActionTask {
	final BattleHud battleHud;

	StartBattleTask(BattleHud battleHud) {
		this.battleHud = battleHud;
	}

	@Override
	public void run() {
		GameHolder.instance.getStorageService().onBattleStarted();
	}
}
