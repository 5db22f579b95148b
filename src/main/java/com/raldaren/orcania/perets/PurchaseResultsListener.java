/*
 * Completes a store purchase request. The result is handed to StoreHelper together with the item
 * id this listener was built with, and is then forwarded to the optional loading listener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PurchaseResults;

/**
 * Applies the purchase through StoreHelper under the given item id before notifying the listener.
 */
final class PurchaseResultsListener implements IPeretsActionCompleteListener<PurchaseResults> {
	/**
	 * Fixed at construction, so each purchase needs its own listener instance.
	 */
	final String id;
    final  LoadingActionListener actionCompleteListener;

   PurchaseResultsListener( String itemId, LoadingActionListener listener) {
		id = itemId;
        actionCompleteListener = listener;
	}

	@Override
	public void onComplete(PurchaseResults result) {

        // Runs even when result is null, and it always finishes before the listener is told.
        StoreHelper.handleResult(id, result);

        if (actionCompleteListener != null)
            actionCompleteListener.onComplete(result);
	}

	@Override
	public void onFail(PeretsError error) {
        // Failure skips StoreHelper entirely.
        if (actionCompleteListener != null)
            actionCompleteListener.onFail(error);
	}
}
