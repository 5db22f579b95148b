/*
 * Success handler passed to the Perets initialization in LoginToAppmanStep. handle forwards the
 * token response to onTokenReceived, which neither finishes nor fails the stored step.
 */
package com.raldaren.orcania.loading;

import talreTor.response.GetUserTokenResponse;
import talreTor.responseHandler.ISuccessHandler;

class LoginSuccessHandler implements ISuccessHandler<GetUserTokenResponse> {

    final LoginToAppmanStep step;

    LoginSuccessHandler(LoginToAppmanStep step) {
        this.step = step;
    }

    public void onTokenReceived(GetUserTokenResponse parameter) {

    }

    @Override
    public void handle(GetUserTokenResponse response) {
        onTokenReceived(response);
    }
}
