/*
 * Receives the ambrosia-deals answer requested by LoadAmbrosiaDealsStep, stores it in the shared
 * Perets.staticAmbrosiaDeals field and then finishes the step, or reports the failure through that
 * same step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.AmbrosiaDealResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;

class AmbrosiaDealsListener implements IPeretsActionCompleteListener {
    final LoadAmbrosiaDealsStep parent;
	final LoadingStep       step;

    AmbrosiaDealsListener(LoadAmbrosiaDealsStep parent, LoadingStep step) {
        this.parent = parent;
		this.step = step;
    }

	public void applyDeals(AmbrosiaDealResult result) {
		// A null result or one without deals is replaced by a fresh empty AmbrosiaDealResult, so
		// after a successful answer the field is never null.
		if(result != null && result.hasDeals()){
			Perets.staticAmbrosiaDeals = result;
		}
		else{
			Perets.staticAmbrosiaDeals = new AmbrosiaDealResult(); //an empty result
		}
		step.onStepDone();
	}

	@Override public void onFail(PeretsError error) {
		// Status 204 counts as success with nothing to show: the field is set to null, unlike the
		// empty result above, and the step still finishes.
		if (error.getStatusCode() == 204) {
			Perets.staticAmbrosiaDeals = null;
			step.onStepDone();
		}
		else{
		Logger.logError("LOADING_SCREEN", "error getting offer: " + error.getMessage());
		step.showError(LocalizationManager.getCurrentData().ERR_PRODUCTS + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2,
				LocalizationManager.getCurrentData().ERR_PRODUCTS + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + error.getStatusCode() + " " + error.getMessage());
			}
	}

	@Override public void onComplete(Object o) {
		applyDeals((AmbrosiaDealResult) o);
	}
}
