/*
 * OK action of the retry box: it restarts through GameHolder.startFakeLevel with the flags true,
 * false and true, whatever the fight was.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionTask;

class RetryRunnable extends ActionTask {
    final RetryApprovalBox box;


    RetryRunnable(RetryApprovalBox box) {
        this.box = box;
    }

    @Override
    public void run() {
        GameHolder.instance.startFakeLevel(true, false, true);
    }
}
