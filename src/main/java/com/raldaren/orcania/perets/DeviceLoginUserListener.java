package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Models.User.PeretsUser;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Unlike the other login chains, this calls the outer listener without a null check.
 */
class DeviceLoginUserListener implements IPeretsActionCompleteListener<PeretsUser> {
    final  DeviceLoginTokenListener outer;

     DeviceLoginUserListener( DeviceLoginTokenListener parent ) {
        outer = parent;
    }

    @Override
    public void onComplete(PeretsUser result) {

        // The listener receives null, not the user.
        outer.actionCompleteListener.onComplete(null);
    }

    @Override
    public void onFail(PeretsError error) {
        outer.actionCompleteListener.onFail(error);
    }
}
