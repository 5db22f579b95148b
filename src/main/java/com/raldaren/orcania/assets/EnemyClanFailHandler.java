/*
 * Main-thread task queued by EnemyClanListener when loading the enemy clan fails; its run adds
 * nothing to the base class.
 */
package com.raldaren.orcania.assets;

class EnemyClanFailHandler extends ActionTask {
    final EnemyClanListener listener;

    EnemyClanFailHandler(EnemyClanListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
    }
}
