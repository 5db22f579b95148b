/*
 * Ends the time-difference request for the waiting step. Any completed result finishes the step
 * without reading the returned number. A failed request shows the forming-crystals failure text
 * joined with the check-connection text. The detail text repeats that message and appends the
 * status code and message.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.NumericResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class GetTimeDiffCallback implements IPeretsActionCompleteListener<NumericResult> {

    final GetTimeDiffStep timeDiffStep;
    final LoadingStep nextStep;

    GetTimeDiffCallback(final GetTimeDiffStep timeDiffStep, final LoadingStep nextStep) {
        this.timeDiffStep = timeDiffStep;
        this.nextStep = nextStep;
    }

    public void onResult(NumericResult result) {
        nextStep.onStepDone();
    }

    @Override
    public void onComplete(NumericResult obj) {
        onResult(obj);
    }

    @Override
    public void onFail(PeretsError errorString) {
        // No space is inserted between the two localized strings, so any separation has to come
        // from the texts themselves.
        nextStep.showError(
                LocalizationManager.getCurrentData().FAILED_FORMING_CRYSTALS + LocalizationManager.getCurrentData().CHECK_CONN_2,
                LocalizationManager.getCurrentData().FAILED_FORMING_CRYSTALS + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + errorString.getStatusCode() + " " + errorString.getMessage()
        );
    }
}
