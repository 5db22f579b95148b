/*
 * Two callbacks that report whether a sign-in attempt failed or succeeded.
 */
package com.raldaren.orcania.platform;

/**
 * Sign-in listener of the Play Games helper (callbacks.Toggleable).
 */
public interface GameHelper {
    void onSignInFailed();

    void onSignInSucceeded();
}
