/*
 * First half of a two-step login: a token leads to a login report, the token being installed and a
 * user fetch. AppleLoginUserListener sends the fetch's outcome back to this listener's
 * actionCompleteListener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.Enums.LoginType;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * A non-null token is stored before the user data is fetched; a null result notifies no listener
 * at all.
 */
final class AppleLoginTokenListener implements IPeretsActionCompleteListener<Token> {
    /**
     * May be null; every path checks it, and AppleLoginUserListener reads it through its outer
     * reference.
     */
    final  LoadingActionListener actionCompleteListener;
   final boolean isShowLoaderFinal;

   AppleLoginTokenListener( LoadingActionListener listener, boolean showLoader ) {
        actionCompleteListener = listener;
        isShowLoaderFinal = showLoader;
    }

    @Override
    public void onComplete(Token result) {
        if (null != result) {
            GameHolder.instance.getAnalyticsManager().reportLogin(LoginType.Apple);
            // The token must be set before getMyUserData so the request uses it.
            Perets.setToken(result.token);
            // The loader flag is carried into the nested fetch.
            Perets.getMyUserData(new LoadingActionListener<>(new AppleLoginUserListener(this), isShowLoaderFinal));
        }
    }

    @Override
    public void onFail(PeretsError error) {
        // Failures are logged under the "Perets" tag before being passed on.
        Logger.logMessage("Perets", ("Error: " + error));

        if (actionCompleteListener != null)
            actionCompleteListener.onFail(error);
    }
}
