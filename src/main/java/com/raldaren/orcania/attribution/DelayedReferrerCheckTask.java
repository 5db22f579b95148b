/*
 * Waits for attribution without blocking: run posts FallbackReferrerTask to the handler with a
 * 30,000 ms delay and returns at once.
 */
package com.raldaren.orcania.attribution;

import android.os.Handler;

import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;

class DelayedReferrerCheckTask extends ActionTask {
    final AppsFlyerTracker owner;
    final Handler handler;

    DelayedReferrerCheckTask(AppsFlyerTracker owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.postDelayed(new ActionRunnable(new FallbackReferrerTask(this)), 30000);
    }
}
