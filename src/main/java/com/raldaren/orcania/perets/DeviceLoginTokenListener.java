/*
 * Drives the first step of a device login. On a token result it stores the token through Perets,
 * reports a device login to analytics, and starts a fetch of the user's own data whose completion
 * is handled by DeviceLoginUserListener. The outer listener is told of success only from that
 * nested listener, never from here.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.Enums.LoginType;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Device login; result is dereferenced without a null check, and the token is stored before the
 * user fetch.
 */
final class DeviceLoginTokenListener implements IPeretsActionCompleteListener<Token> {
    final  LoadingActionListener actionCompleteListener;
   /**
    * Decides whether the LoadingActionListener wrapping the nested user fetch shows a loader.
    */
   final boolean finalIsShowLoader;

   DeviceLoginTokenListener( LoadingActionListener listener, boolean showLoader ) {
        actionCompleteListener = listener;
        finalIsShowLoader = showLoader;
    }

    @Override
    public void onComplete(Token result) {
        Perets.setToken(result.token);
        GameHolder.instance.getAnalyticsManager().reportLogin(LoginType.Device);
        // The loader flag is carried into the nested fetch.
        Perets.getMyUserData(new LoadingActionListener<>(new DeviceLoginUserListener(this), finalIsShowLoader));
    }

    @Override
    public void onFail(PeretsError error) {
        Logger.logMessage("Perets", ("Error: " + error));

        if(actionCompleteListener != null)
            actionCompleteListener.onFail(error);
    }
}
