/*
 * Wraps a purchase callback so each completed result is first handed to StoreHelper.handleResult
 * with its SKU, then forwarded to an optional listener; failures skip store handling and go only
 * to that listener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PurchaseResults;

final class Perets$24 implements IPeretsActionCompleteListener<PurchaseResults> {
	final String sku;
    final  LoadingActionListener actionCompleteListener;

   Perets$24( String purchasedSku,  LoadingActionListener listener) {
		sku = purchasedSku;
        actionCompleteListener = listener;
	}

	@Override
	public void onComplete(PurchaseResults result) {
        StoreHelper.handleResult(sku, result);

        // A null listener is allowed; the store handling above has already run.
        if (actionCompleteListener != null)
            actionCompleteListener.onComplete(result);
	}

	@Override
	public void onFail(PeretsError error) {
        if (actionCompleteListener != null)
            actionCompleteListener.onFail(error);
	}
}
