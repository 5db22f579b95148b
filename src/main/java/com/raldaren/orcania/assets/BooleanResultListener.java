/*
 * Completion callback for Perets actions that return a BooleanResult. onComplete hands the result
 * to onResult, which takes no action with it, so a completed call has no visible effect through
 * this listener.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class BooleanResultListener implements IPeretsActionCompleteListener<BooleanResult> {
    final ChatSocketManager owner;

    BooleanResultListener(ChatSocketManager owner) {
        this.owner = owner;
    }

    public void onResult(BooleanResult result) {
        // nothing atm.
    }

    @Override
    public void onComplete(BooleanResult result) {
        onResult(result);
    }

    @Override
    public void onFail(PeretsError error) {
        // not implemented
    }
}
