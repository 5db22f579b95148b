/*
 * A timer task that reruns the device login with the failed listener's device id; each rerun
 * creates a new GuestLoginListener.
 */
package com.raldaren.orcania.login;

import com.badlogic.gdx.utils.Timer;

class RetryLoginTask extends Timer.Task {
    final GuestLoginListener owner;

    RetryLoginTask(GuestLoginListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.owner.loginByDevice(owner.deviceId);
    }
}
