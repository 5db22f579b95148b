/*
 * Second half of that login: it finishes through the token listener's actionCompleteListener and
 * does nothing when that listener is null.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Models.User.PeretsUser;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Completion of the user fetch after an Apple login; the listener receives null rather than the
 * user.
 */
class AppleLoginUserListener implements IPeretsActionCompleteListener<PeretsUser> {
    /**
     * The token listener is kept to reach its listener, so both halves report to the same
     * callback.
     */
    final  AppleLoginTokenListener outer;

     AppleLoginUserListener( AppleLoginTokenListener parent ) {
        outer = parent;
    }

    @Override
    public void onComplete(PeretsUser result) {
        if (outer.actionCompleteListener != null)
            outer.actionCompleteListener.onComplete(null);
    }

    @Override
    public void onFail(PeretsError error) {
        // Fetch errors go to the outer listener without logging.
        if (outer.actionCompleteListener != null)
            outer.actionCompleteListener.onFail(error);
    }
}
