/*
 * Opens a FightingScreen for the given start-level result and, when
 * StateManager.didJustSeeAdBeforeBattle is set, shows the localized NO_ADS_IF_PURCHASE text in
 * green.
 */
package com.raldaren.orcania.app.popup;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Results.StartLevelResult;

final class StartLevelRunnable implements Runnable {
    
    final StartLevelResult startLevelResults;
    
    StartLevelRunnable(StartLevelResult startLevelResults) {
        this.startLevelResults = startLevelResults;
    }

    @Override
    public void run() {
        GameHolder.instance.setScreen(new FightingScreen(GameHolder.instance, startLevelResults));

        // The flag is cleared before the message, so each setting of the flag yields exactly one
        // message; a later battle without the flag set again shows nothing.
        if (StateManager.didJustSeeAdBeforeBattle) {
            StateManager.didJustSeeAdBeforeBattle = false;
            String NO_ADS_IF_PURCHASE = LocalizationManager.getCurrentData().NO_ADS_IF_PURCHASE;
            TempTextMessageHelper.showMessage(NO_ADS_IF_PURCHASE, Color.GREEN);
        }
    }
}
