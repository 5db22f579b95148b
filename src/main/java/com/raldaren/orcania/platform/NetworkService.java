/*
 * Game network account: sign-in with the outcome reported through PlatformLoginEvents, sign-out,
 * scores and achievements with their screens, and the player id and server auth code.
 */
package com.raldaren.orcania.platform;

public interface NetworkService {
    void signIn(PlatformLoginEvents callback);

    boolean isSignedIn();

    void signOut();

    boolean isAvailable();

    void submitScore(long score);

    void unlockAchievement(String achievementId);

    void notifySignInFailed();

    void showAchievements();

    void showLeaderboards();

    String getServerAuthCode();

    String getPlayerId();
}
