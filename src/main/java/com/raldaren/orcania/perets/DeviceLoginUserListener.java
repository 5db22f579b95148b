/*
 * Second step of the device login chain. When the user fetch started by DeviceLoginTokenListener
 * finishes, it reports success or failure to that parent's listener, which it reaches through the
 * stored parent reference.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Models.User.PeretsUser;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Like the other login chains, this checks the outer listener for null before calling it.
 */
class DeviceLoginUserListener implements IPeretsActionCompleteListener<PeretsUser> {
    /**
     * Parent whose actionCompleteListener receives both outcomes; it is read on each callback
     * rather than copied.
     */
    final  DeviceLoginTokenListener outer;

     DeviceLoginUserListener( DeviceLoginTokenListener parent ) {
        outer = parent;
    }

    @Override
    public void onComplete(PeretsUser result) {

        // The listener receives null, not the user.
        if (outer.actionCompleteListener != null)
            outer.actionCompleteListener.onComplete(null);
    }

    @Override
    public void onFail(PeretsError error) {
        if (outer.actionCompleteListener != null)
            outer.actionCompleteListener.onFail(error);
    }
}
