/*
 * A deferred task that fails the pending login with error code 5 when no Google email and id are
 * available; it expects owner.listener to be set.
 */
package com.raldaren.orcania.login;

import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.perets.Results.PeretsError;

class EmailIdMissingRunnable extends ActionTask {
    final LoginManager2 owner;

    EmailIdMissingRunnable(LoginManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onFail(new PeretsError(5, "email and id cant be null"));
    }
}
