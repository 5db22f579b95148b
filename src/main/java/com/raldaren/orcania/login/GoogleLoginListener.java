/*
 * Receives the Google login result: a token goes to the owner's listener, if any, and then
 * owner.onLoggedIn gets the account email that loginByGoogle stored as userId.
 */
package com.raldaren.orcania.login;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Results.PeretsError;

class GoogleLoginListener implements IPeretsActionCompleteListener {
    final LoginManager2 owner;
    final String userId;

    GoogleLoginListener(LoginManager2 owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    public void handleLoginToken(Token token) {
        if (owner.listener != null) {
            owner.listener.onComplete(token);
        }
        owner.onLoggedIn(userId);
    }

    @Override
    public void onComplete(Object o) {
        // Assumes the result object is a Token.
        handleLoginToken((Token) o);
    }

    @Override
    public void onFail(PeretsError error) {
        if (owner.listener != null) {
            // The server's error is replaced by a generic code 5 error.
            owner.listener.onFail(new PeretsError(5, "faild to login with google"));
        }
    }
}
