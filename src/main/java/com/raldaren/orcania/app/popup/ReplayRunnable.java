/*
 * Switches the game to a ReplayBattleScreen. Both the start-level result and the replay model
 * given to the screen come from one model.copy() call made when this runs, not from the held
 * model.
 */
package com.raldaren.orcania.app.popup;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.aa.battle.ReplayBattleScreen;
import com.raldaren.orcania.perets.Models.Inbox.ReplayModel;

final class ReplayRunnable implements Runnable {

    final ReplayModel model;
    
    ReplayRunnable(ReplayModel model) {
        this.model = model;
    }
    
    @Override
    public void run() {
        ReplayModel replay = model.copy();
        GameHolder.instance.setScreen(new ReplayBattleScreen(GameHolder.instance, replay.getStartLevelResult(), replay));
    }
}
