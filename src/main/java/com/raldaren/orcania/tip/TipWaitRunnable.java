/*
 * Runnable posted by TipWaitAction that calls ResourceInitializer.initialize on the render thread.
 */
package com.raldaren.orcania.tip;

import com.raldaren.orcania.assets.ResourceInitializer;

class TipWaitRunnable implements Runnable {
    final TipWaitAction action;

    TipWaitRunnable(TipWaitAction waitAction) {
        this.action = waitAction;
    }

    @Override
    public void run() {
        ResourceInitializer.initialize();
    }
}
