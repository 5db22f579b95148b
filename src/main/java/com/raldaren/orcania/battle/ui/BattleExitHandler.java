/*
 * Decides what an exit request on a battle screen does, from whether the battle is active, the
 * global StateManager.isFightPaused flag, the screen's fight state and whether the level is the
 * player's own camp. handleExitRequest is the only public entry point. It tests its branches in a
 * fixed order and calls exactly one private helper: resume, surrender, start a fake level, handle
 * a replay, or open the quit confirmation popup. goToMainMenu and goToLoadingScreen both call
 * GameHolder.instance.startFakeLevel and differ only in the third flag.
 */
package com.raldaren.orcania.battle.ui;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.aa.battle.ReplayBattleScreen;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Results.StartLevelResult;

public class BattleExitHandler {

    private static void showQuitConfirmation()
    {
        PopupHelper.showPopupInternal(new QuitConfirmBox(), true, true);
    }

    /**
     * When the fight is paused or the replay is no longer active, this leaves through the same
     * startFakeLevel(true, false, true) call as goToLoadingScreen; otherwise it only calls
     * checkPrivateMessages on the replay.
     */
    private static void resumeReplay(ReplayBattleScreen replay)
    {
        if(StateManager.isFightPaused || !replay.isBattleActive)
        {
            GameHolder.instance.startFakeLevel(true,false, true);
        }
        else
        {
            replay.checkPrivateMessages();
        }
    }

    /**
     * Reached from handleExitRequest only when the battle is active and paused, and it resumes the
     * battle.
     */
    private static void stopFight(FightingScreen fightingScreen)
    {
        // resume fight
        fightingScreen.resumeBattle();
    }

    /**
     * Order matters here. An active battle is handled first, so the visit, before-battle and
     * replay states are consulted only when isBattleActive is false. result.isMyCamp is read only
     * if the first three branches fail. Anything left falls to the quit popup, for example the
     * player's own camp before the battle has started.
     */
    public static void handleExitRequest(FightingScreen fightingScreen, StartLevelResult result)
    {
        if(fightingScreen.isBattleActive && StateManager.isFightPaused)
        {
            stopFight(fightingScreen);
        }
        else if(fightingScreen.isBattleActive && !StateManager.isFightPaused)
        {
            surrender(fightingScreen);
        }
        else if(fightingScreen.getFightState().getState().equals(BattleState.visit))
        {
            goToLoadingScreen();
        }
        else if(!result.isMyCamp && fightingScreen.getFightState().getState().equals(BattleState.beforeBattleStarted))
        {
            goToMainMenu();
        }
        else if(fightingScreen.getFightState().getState().equals(BattleState.replay))
        {
            // The cast requires that any screen in replay state is a ReplayBattleScreen; any other
            // FightingScreen here throws ClassCastException.
            resumeReplay((ReplayBattleScreen) fightingScreen);
        }
        else
        {
            showQuitConfirmation();
        }
    }

    private static void goToMainMenu()
    {
        GameHolder.instance.startFakeLevel(true, false, false);
    }

    /**
     * Used when the battle is active and not paused.
     */
    private static void surrender(FightingScreen fightingScreen)
    {
        fightingScreen.onSurrenderFightEvent(null);
    }

    private static void goToLoadingScreen()
    {
        GameHolder.instance.startFakeLevel(true,false,true);
    }

}
