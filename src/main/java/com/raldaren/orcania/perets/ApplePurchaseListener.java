/*
 * Ends a store purchase request: success passes the sku and result to StoreHelper and then to the
 * caller, while a -1 failure shows OrderPlacedApprovalBox. Perets.hasUnrespondedRequest is a
 * shared static flag, so whichever callback clears it first is the only one to act on it.
 */
package com.raldaren.orcania.perets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PurchaseResults;

/**
 * Handles an Apple purchase only while hasUnrespondedRequest is set; clearing the flag makes
 * repeat callbacks no-ops.
 */
final class ApplePurchaseListener implements IPeretsActionCompleteListener<PurchaseResults> {
    final String sku;
    final  LoadingActionListener actionCompleteListener;

   ApplePurchaseListener( String purchasedSku,  LoadingActionListener listener) {
        sku = purchasedSku;
        actionCompleteListener = listener;
    }

    @Override
    public void onComplete(PurchaseResults result) {
         if (Perets.hasUnrespondedRequest) {
             Perets.hasUnrespondedRequest = false;
             // String.replace removes every occurrence of the prefix, not only a leading one: with
             // prefix P, "Pgold" becomes "gold".
             System.out.println("Sku purchased: " + sku);
             
             // Strips the Apple store prefix so StoreHelper receives the plain item id.
             StoreHelper.handleResult(sku.replace(GameConstants.getConstsData().STORE_ITEMS_PREFIX_APPLE, ""), result);
             // Unlike onFail, the caller hears of success only while the flag was set.
             if (actionCompleteListener != null)
                 actionCompleteListener.onComplete(result);
         }
    }

    @Override
    public void onFail(PeretsError error) {
        // Only status -1 with a pending request shows the order-placed popup; the listener is
        // notified of every failure.
        if (error.getStatusCode() == -1 && Perets.hasUnrespondedRequest) {
            // Cleared before the popup, so a second -1 failure shows no second popup.
            Perets.hasUnrespondedRequest = false;
            PopupHelper.showPopup((Actor) new OrderPlacedApprovalBox(this));
        }
        if (actionCompleteListener != null)
            actionCompleteListener.onFail(error);
    }
}
