/*
 * Android login service. login stores the caller's listener and tries auto-login. With a network
 * and a signed-in Google account, it posts the Google login to the libGDX render thread; otherwise
 * it posts a failure task, but only when a listener is set. loginWithDevice skips auto-login and
 * logs in by device id. The result listeners report through the shared listener field and call
 * back into onLoggedIn or showRetry.
 */
package com.raldaren.orcania.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.AndroidStarter;
import com.raldaren.orcania.platform.LoginService;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Perets;

public class LoginManager2 implements LoginService {
    public AndroidStarter activity;
    /**
     * Replaced on each login or loginWithDevice call. Result listeners read it when the result
     * arrives, so a newer caller also receives the results of an older pending login.
     */
    LoadingActionListener<Token> listener;
    /**
     * Read by GuestLoginListener to skip the retry prompt.
     */
    boolean retryPending;

    public LoginManager2(AndroidStarter activity) {
        this.activity = activity;
    }

    // Gives the auto-login task access to the private Google login.
    static void callLoginByGoogle(LoginManager2 manager, String deviceId, String email, String id) {
        manager.loginByGoogle(deviceId, email, id);
    }

    final void loginByDevice(String deviceId) {
        prepareLogin();
        Perets.loginByDevice(deviceId, new LoadingActionListener(new GuestLoginListener(this, deviceId), false));
    }

    private void loginByGoogle(String deviceId, String email, String id) {
        prepareLogin();
        // The email, not the id, is what GoogleLoginListener later passes to onLoggedIn.
        Perets.loginWithGoogle(deviceId, email, id, new LoadingActionListener(new GoogleLoginListener(this, email), false));
    }

    final void onLoggedIn(String id) {
    }

    final void showRetry() {
    }

    private void prepareLogin() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results are ignored.
        if ((requestCode == 1001 || requestCode == 1002) &&
                resultCode == Activity.RESULT_OK) {
            tryAutoLogin();
        }
    }

    @Override
    public void login(String loginPort, LoadingActionListener<Token> listener) {
        this.listener = listener;
        tryAutoLogin();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void tryAutoLogin() {
        if (isNetworkAvailable()) {
            String email = activity.services.googleSignIn().isSignedIn() ? activity.services.googleSignIn().getEmail() : null;
            String id = activity.services.googleSignIn().isSignedIn() ? activity.services.googleSignIn().getId() : null;
            // Email and id are both null unless the Google account is signed in. The failure tasks
            // dereference listener, so they are posted only when it is set.
            if (email != null && id != null) {
                Gdx.app.postRunnable(new ActionRunnable(new AutoLoginRunnable(this, email, id)));
            } else if (listener != null) {
                Gdx.app.postRunnable(new ActionRunnable(new EmailIdMissingRunnable(this)));
            }
        } else if (listener != null) {
            Gdx.app.postRunnable(new ActionRunnable(new NoInternetRunnable(this)));

        }
    }

    @Override
    public void loginWithDevice(String deviceId, LoadingActionListener<Token> listener) {
        this.listener = listener;
        loginByDevice(deviceId);
    }

}
