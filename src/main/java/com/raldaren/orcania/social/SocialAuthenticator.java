/*
 * Social network session: login reports a String result through SocialCallback, the token can be
 * read or replaced, and state changes go to the registered SocialEvent.
 */
package com.raldaren.orcania.social;

public interface SocialAuthenticator {
    boolean isLoggedIn();

    void login(SocialCallback<String> callback);

    void disconnect();

    String getToken();

    void setToken(String token);

    String getSocialId();

    String getUserName();

    String getInviteTitle();

    void inviteFriends(String message);

    void openLikePage();

    void onSocialEvent(SocialEvent listener);
}
