/*
 * Completion callback for Perets actions that return a number: onComplete passes the LongResult to
 * onLongResult, which wraps the value in a LongValue event.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.LongValue;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.LongResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class LongResultListener implements IPeretsActionCompleteListener<LongResult> {
    final ChatSocketManager owner;

    LongResultListener(ChatSocketManager owner) {
        this.owner = owner;
    }


    public void onLongResult(LongResult result) {
        // The event is delivered on the main thread through EventBus, whichever thread onComplete
        // runs on.
        EventBus.postOnMainThread(new LongValue(result.result));
    }

    @Override
    public void onComplete(LongResult result) {
        onLongResult(result);
    }

    @Override
    public void onFail(PeretsError error) {
        // not implemented
    }
}
