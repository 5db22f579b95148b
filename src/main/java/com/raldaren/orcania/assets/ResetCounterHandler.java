/*
 * Socket action handler that sets the owner's connectionAttempts back to zero and ignores its
 * arguments.
 */
package com.raldaren.orcania.assets;

class ResetCounterHandler extends ActionTask {
    final ChatSocketManager owner;

    ResetCounterHandler(ChatSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        owner.connectionAttempts = 0;
    }
}
