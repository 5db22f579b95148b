/*
 * Two ways to log in with a device id, each delivering the resulting Token through a
 * LoadingActionListener.
 */
package com.raldaren.orcania.platform;

import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Token;

public interface LoginService {
    void login(String deviceId, LoadingActionListener<Token> listener);

    void loginWithDevice(String deviceId, LoadingActionListener<Token> listener);
}
