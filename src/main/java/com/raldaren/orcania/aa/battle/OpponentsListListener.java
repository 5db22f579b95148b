/*
 * Receives the opponent-search reply for a fighting screen. On success it clears the searching
 * flag, resets the attempt count and posts StartOpponentAttack to the render thread. On failure it
 * clears the flag, counts the attempt and may fall back to a barbarian attack.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class OpponentsListListener implements IPeretsActionCompleteListener {
    final FightingScreen screen;
    /**
     * Passed on to StartOpponentAttack; may be null.
     */
    final Float delay;
    final boolean hideNotice;

    OpponentsListListener(FightingScreen screen, Float delay, boolean hideNotice) {
        this.screen = screen;
        this.delay = delay;
        this.hideNotice = hideNotice;
    }

    public void handleOpponents(OpponentsListResult result) {
        this.screen.isSearchingOpponent = false;
        this.screen.opponentSearchAttempts = 0;
        Gdx.app.postRunnable(new ActionRunnable(new StartOpponentAttack(this, result)));
    }

    @Override
    public void onComplete(Object result) {
        this.handleOpponents(((OpponentsListResult)result));
    }

    @Override
    public void onFail(PeretsError error) {
        this.screen.isSearchingOpponent = false;
        ++this.screen.opponentSearchAttempts;
        // The incremented attempt count is already stored by the time canBarbarianAttack is asked.
        if(this.screen.canBarbarianAttack()) {
            this.screen.triggerBarbarianAttack();
        }
    }
}
