/*
 * Asks the player to rate the app, and is told once they have.
 */
package com.raldaren.orcania.platform;

public interface PopupManager {
    void rateApp();

    void onRated();
}
