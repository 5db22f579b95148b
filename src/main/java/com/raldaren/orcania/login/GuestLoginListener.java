/*
 * Receives the device login result: a token goes to the owner's listener, if any, and then to
 * onLoggedIn. On failure, it shows a retry prompt unless owner.retryPending is set, and in every
 * case reruns the device login with the same id three seconds later, so failures repeat every
 * three seconds.
 */
package com.raldaren.orcania.login;

import com.badlogic.gdx.utils.Timer;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Results.PeretsError;

class GuestLoginListener implements IPeretsActionCompleteListener {
    final LoginManager2 owner;
    final String deviceId;

    GuestLoginListener(LoginManager2 owner, String id) {
        this.owner = owner;
        this.deviceId = id;
    }

    public void handleGuestToken(Token token) {
        if (owner.listener != null) {
            owner.listener.onComplete(token);
        }
        owner.onLoggedIn(" a guest");
    }

    @Override
    public void onComplete(Object o) {
        handleGuestToken((Token) o);
    }

    @Override
    public void onFail(PeretsError error) {
        if (!owner.retryPending) {
            owner.showRetry();
        }
        Timer.schedule(new RetryLoginTask(this), 3);

    }
}
