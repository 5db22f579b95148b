/*
 * Receives the current season info, sorts its winners and publishes it as Perets.StaticSeasonInfo.
 * Then it finishes the step. Unlike the version listeners, a failed request has no fallback load
 * and instead shows an error on the step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.SeasonInfoResult;

class SeasonInfoListener implements IPeretsActionCompleteListener {

    final SeasonInfoStep owner;
    final LoadingStep listener;

    SeasonInfoListener(SeasonInfoStep step, LoadingStep next) {
        owner = step;
        listener = next;
    }
    public void onSeasonInfo(SeasonInfoResult data) {
        
        // A null result leaves any earlier season info in place, yet the step still completes.
        if(data != null) {
        
            // The winners are sorted before the result is published, so readers of
            // StaticSeasonInfo always see the sorted order.
            data.sortWinners();
            Perets.StaticSeasonInfo = data;
        }

        listener.onStepDone();
    }

    @Override
    public void onComplete(Object results) {
        SeasonInfoResult castedResults =  (SeasonInfoResult) results;
        onSeasonInfo(castedResults);
    }

    @Override
    public void onFail(PeretsError error) {
        
        Logger.logMessage(LoadingScreen.LOG_TAG, "Error in " + owner.getStepName());
        // The message is a fixed English string, and the detail comes from the request error.
        this.listener.showError("Could not load season data", error.getMessage());
    }
}
