/*
 * Finishes the loading step when the products retry request succeeds, ignoring its string result.
 * A failure reports the same products-error text as ProductsLoadListener, split by a newline and a
 * space, with the status code and message in the detailed copy.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.localization.LocalizationManager;

class ProductsRetryListener implements IPeretsActionCompleteListener {
    final LoadingScreen loader;
	final LoadingCallback listener;

	ProductsRetryListener(LoadingScreen loader, LoadingCallback listener) {
        this.loader = loader;
		this.listener = listener;
	}

	/**
	 * Completion alone advances loading; the string argument is unused.
	 */
	public void onProductsRetried(String dummy) {
		listener.onStepDone();
	}

	@Override public void onFail(PeretsError error) {
		listener.showError(LocalizationManager.getCurrentData().ERR_PRODUCTS + "\n " + LocalizationManager.getCurrentData().CHECK_CONN_2,
				LocalizationManager.getCurrentData().ERR_PRODUCTS + "\n " + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onProductsRetried((String) o);
	}
}
