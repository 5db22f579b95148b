/*
 * Forwards the BooleanResult of a user-blocked query to an optional loading listener, without
 * storing or reading any state. Errors are logged under the "Perets" tag before being forwarded.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Passes a boolean result straight through; a null listener is skipped on both paths.
 */
final class UserBlockedListener implements IPeretsActionCompleteListener<BooleanResult> {

    /**
     * Raw LoadingActionListener; may be null.
     */
    final LoadingActionListener actionCompleteListener;

   UserBlockedListener(LoadingActionListener listener) {
        actionCompleteListener = listener;
    }

    @Override
    public void onComplete(BooleanResult result) {
        // A null result is passed on unchanged.
        if(actionCompleteListener != null)
            actionCompleteListener.onComplete(result);
    }

    @Override
    public void onFail(PeretsError error) {
        // The error is always logged, whether or not a listener exists.
        Logger.logMessage("Perets", ("Error: " + error));

        if(actionCompleteListener != null)
            actionCompleteListener.onFail(error);
    }
}
