/*
 * Finishes the loading step when the products request succeeds, ignoring its string result. On
 * failure it reports the localized products-error and connection texts, with the status code and
 * message in the detailed copy.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.localization.LocalizationManager;

class ProductsLoadListener implements IPeretsActionCompleteListener {
    final LoadingScreen loader;
	final LoadingCallback listener;

	ProductsLoadListener(LoadingScreen loader, LoadingCallback listener) {
        this.loader = loader;
		this.listener = listener;
	}

	/**
	 * Nothing from the response is kept here; completion alone advances loading.
	 */
	public void onProductsLoaded(String dummy) {
		listener.onStepDone();
	}

	@Override public void onFail(PeretsError error) {
		listener.showError(LocalizationManager.getCurrentData().ERR_PRODUCTS + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2,
				LocalizationManager.getCurrentData().ERR_PRODUCTS + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onProductsLoaded((String) o);
	}
}
