/*
 * Push setup, sending the registration id, stopping, and an enabled check.
 */
package com.raldaren.orcania.platform;

public interface InputService {
    void initPush();

    void sendRegistrationId();

    void onStop();

    boolean isEnabled();
}
