/*
 * A deferred task that fails the pending login with error code 6 when no network is connected;
 * tryAutoLogin posts it only while owner.listener is set.
 */
package com.raldaren.orcania.login;

import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.perets.Results.PeretsError;

class NoInternetRunnable extends ActionTask {
    final LoginManager2 owner;

    NoInternetRunnable(LoginManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onFail(new PeretsError(6, "No internet connection"));
    }
}
