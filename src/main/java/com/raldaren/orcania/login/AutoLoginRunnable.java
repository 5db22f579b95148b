/*
 * A deferred task that logs in through Google with the signed-in account's email and id, reading
 * the device id from GameHolder only when it runs.
 */
package com.raldaren.orcania.login;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionTask;

class AutoLoginRunnable extends ActionTask {
    final LoginManager2 owner;
    final String email;
    final String id;

    AutoLoginRunnable(LoginManager2 owner, String email, String id) {
        this.owner = owner;
        this.email = email;
        this.id = id;
    }

    @Override
    public void run() {
        LoginManager2.callLoginByGoogle(owner, GameHolder.instance.getDeviceIdProvider().getDeviceId(), this.email, this.id);
    }
}
