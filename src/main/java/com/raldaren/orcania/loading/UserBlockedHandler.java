/*
 * Callback run for a blocked user. It posts SendSupportEmailRunnable to open a support mail draft,
 * then reports a User Blocked error through the loading callback.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.assets.ActionRunnable;

class UserBlockedHandler implements AfterMethod {
    final LoadingScreen loader;
    final LoadingCallback listener;

    UserBlockedHandler(LoadingScreen loader, LoadingCallback listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override public void after() {
        Gdx.app.postRunnable(new ActionRunnable(new SendSupportEmailRunnable(this)));
        listener.showError("User Blocked", "UserBlocked");
    }
}
