/*
 * Adapts the social service's String-typed login callback to a Perets completion listener.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.social.SocialCallback;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;

public class SettingsHelper {

    public static void loginToFacbook(final IPeretsActionCompleteListener onCompleteListener) {
        GameHolder.instance.getSocialService().login(new SocialCallback<String>() {

            @Override
            public void onComplete(String userName) {
                // The user name string is passed on as the completion result.
                onCompleteListener.onComplete(userName);
            }

            @Override
            public void onFail(String error) {
                // The error text is wrapped in a PeretsError with code 1.
                onCompleteListener.onFail(new PeretsError(1, error));
            }
        });

    }
}
