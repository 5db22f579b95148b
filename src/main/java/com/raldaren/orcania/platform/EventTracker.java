/*
 * Receives three activity lifecycle points: creation, resume and destruction.
 */
package com.raldaren.orcania.platform;

public interface EventTracker {
    void onCreate();

    void onResume();

    void onDestroy();
}
