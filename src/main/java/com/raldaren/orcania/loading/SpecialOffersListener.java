/*
 * Receives the special-offers answer for SpecialOffersStep, stores it in
 * Perets.staticSpecialOffers when it has an offer, and finishes the step. Errors go through the
 * same step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.SpecialOfferResult;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;

class SpecialOffersListener implements IPeretsActionCompleteListener {
    final SpecialOffersStep parent;
	final LoadingStep       step;

    SpecialOffersListener(SpecialOffersStep parent, LoadingStep step) {
        this.parent = parent;
		this.step = step;
    }

	public void onOffersLoaded(SpecialOfferResult result) {
		// Without an offer, the shared field is left unchanged rather than cleared, and the step
		// still finishes.
		if(result != null && result.hasOffer()){
			Perets.staticSpecialOffers = result;
		}
		step.onStepDone();
	}

	@Override public void onFail(PeretsError error) {
		// Status 204 means no offer: the field is set to null and loading continues. Any other
		// failure is logged and shown with the products-error text.
		if (error.getStatusCode() == 204) {
			Perets.staticSpecialOffers = null;
			step.onStepDone();
		}
		else{
		Logger.logError("LOADING_SCREEN", "error getting offer: " + error.getMessage());
		step.showError(LocalizationManager.getCurrentData().ERR_PRODUCTS + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2,
				LocalizationManager.getCurrentData().ERR_PRODUCTS + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + error.getStatusCode() + " " + error.getMessage());
			}
	}

	@Override public void onComplete(Object o) {
		onOffersLoaded((SpecialOfferResult) o);
	}
}
