/*
 * Error handler passed with LoginSuccessHandler to the Perets initialization in LoginToAppmanStep;
 * handle leaves that step untouched.
 */
package com.raldaren.orcania.loading;

import talreTor.responseHandler.IErrorHandler;

class LoginErrorHandler implements IErrorHandler {

    final LoginToAppmanStep step;

    LoginErrorHandler(LoginToAppmanStep step) {
        this.step = step;
    }

    @Override
    public void handle(Object error) {

    }
}
