/*
 * Action task run from the order-placed popup's OK button. Running it calls resetGame on the
 * shared GameHolder instance and reads nothing from the popup.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionTask;

/**
 * When the confirmation is acknowledged, the whole game is reset.
 */
class OrderPlacedResetTask extends ActionTask {
     final  OrderPlacedApprovalBox outer;

     OrderPlacedResetTask( OrderPlacedApprovalBox parent ) {
        outer = parent;
    }

    @Override
    public void run() {
        GameHolder.instance.resetGame();
    }
}
