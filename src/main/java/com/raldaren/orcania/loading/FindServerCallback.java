/*
 * Turns the server-lookup answer into the outcome of the waiting step. A true result finishes it.
 * A false result or a failed request both show the same localized find-server and check-connection
 * message. The two error paths differ only in their detail text: the result's string on a false
 * result, and the status code and message on a failure. Nothing here retries or falls back.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanWithStringResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class FindServerCallback implements IPeretsActionCompleteListener<BooleanWithStringResult> {

    final FindServerStep findServerStep;
    final LoadingStep nextStep;

    FindServerCallback(final FindServerStep findServerStep, final LoadingStep nextStep) {
        this.findServerStep = findServerStep;
        this.nextStep = nextStep;
    }

    public void onResult(BooleanWithStringResult result) {
        if (result.result) {
            nextStep.onStepDone();
        } else {
            nextStep.showError(LocalizationManager.getCurrentData().ERR_FIND_SERVER + " \n " + LocalizationManager.getCurrentData().CHECK_CONN_2, "stepFindServer " + result.str);
        }
    }

    @Override
    public void onComplete(BooleanWithStringResult obj) {
        onResult(obj);
    }

    @Override
    public void onFail(PeretsError errorString) {
        nextStep.showError(
                LocalizationManager.getCurrentData().ERR_FIND_SERVER + " \n " + LocalizationManager.getCurrentData().CHECK_CONN_2, LocalizationManager.getCurrentData().ERR_FIND_SERVER + " \n " + LocalizationManager.getCurrentData().CHECK_CONN_2 + " "
                        + errorString.getStatusCode() + " " + errorString.getMessage());
    }
}
