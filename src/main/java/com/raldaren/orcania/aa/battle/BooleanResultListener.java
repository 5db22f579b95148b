/*
 * Accepts a completion callback whose result is a BooleanResult and drops it: onComplete casts the
 * result and forwards it to handleResult, whose body is empty, and onFail ignores the error.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class BooleanResultListener implements IPeretsActionCompleteListener {
    final FightingScreen screen;


    BooleanResultListener(FightingScreen screen) {
        this.screen = screen;
    }

    public void handleResult(BooleanResult result) {
    }

    @Override
    public void onComplete(Object result) {
        // A result of any other type throws ClassCastException at this cast.
        this.handleResult(((BooleanResult)result));
    }

    @Override
    public void onFail(PeretsError error) {
    }
}
