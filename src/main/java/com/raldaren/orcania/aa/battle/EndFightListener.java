/*
 * Handles the server reply to finishing a fight. On success it schedules EndFightAction on the
 * popup stage after a 0.5 second delay, and the BooleanResult itself is never read. On failure it
 * posts a retry box whose OK action restarts through RetryRunnable.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.FinishLevelResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class EndFightListener implements IPeretsActionCompleteListener {
    final FightingScreen screen;
    final boolean isWon;
    /**
     * The level outcome, passed on to the end popups and used to mark the opponent as attacked.
     */
    final FinishLevelResult result;
    final FightingScreen otherScreen;

    EndFightListener(FightingScreen screen, boolean isWon, FinishLevelResult result, FightingScreen otherScreen) {
        this.screen = screen;
        this.isWon = isWon;
        this.result = result;
        this.otherScreen = otherScreen;
    }

    public void showEndPopup(BooleanResult booleanResult) {
        this.screen.getPopupStage().addAction(Actions.sequence(Actions.delay(0.5f), new EndFightAction(this)));
    }

    @Override
    public void onComplete(Object booleanResult) {
        this.showEndPopup(((BooleanResult)booleanResult));
    }

    @Override
    public void onFail(PeretsError error) {
        PopupHelper.postPopup(new RetryApprovalBox(this), false);
    }
}
