/*
 * Retrying loading step that requests the player's clan data only when the player belongs to an
 * accepted clan with a non-empty id, and finishes at once otherwise. ClanDataListener handles the
 * answer and may add war requests before the step ends.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;

class LoadClanDataStep extends RetryingHandler {
    final LoadingScreen loader;

    LoadClanDataStep(LoadingScreen loader, int retries) {
        super(retries);
        this.loader = loader;
    }

    @Override public void start() {
        try{
            super.start();
            Logger.logMessage(LoadingScreen.TAG,"Load " + getLoadingMessage());
            // All three checks must pass; for example, a clan where wasAccepted is false skips the
            // request and ends the step.
            if(Perets.gameData().userHasClan() && !Perets.gameData().clan.clanId.isEmpty() && Perets.gameData().clan.wasAccepted){
                Perets.getMyClanData(new LoadingActionListener<>(
						new ClanDataListener(this, this)));
            }else{
                onStepDone();
            }
        } catch (Throwable throwable) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(throwable));
        }
    }

    @Override public String getStepName() {
        return "GetClanData";
    }

    @Override public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().LOADING_CLAN;
    }
}
