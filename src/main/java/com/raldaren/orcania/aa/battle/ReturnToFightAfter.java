/*
 * Leaves a fight: it ends any barbarian attack, removes all units, shows loading if asked, flags
 * the clan war tab for war fights, then starts a fake level.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.Models.StateManager;

class ReturnToFightAfter implements AfterMethod {
    final FightingScreen screen;


    ReturnToFightAfter(FightingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void after() {
        this.screen.endBarbarianAttack();
        this.screen.removeAllUnits();
        if(StateManager.shouldLoadWhenGoBack) {
            GameHolder.instance.showLoading();
        }

        // A null or empty warId means no clan war, so the tab flag is left as it was.
        if(this.screen.warId != null && !this.screen.warId.equals("")) {
            StateManager.shouldShowClanWarTab = true;
        }

        // The third flag follows whether the level was the player's own camp.
        GameHolder.instance.startFakeLevel(true, false, this.screen.levelResult.isMyCamp);
    }
}
