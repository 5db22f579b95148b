/*
 * Finishes connecting a user once their data arrives. It bakes the user's spartania data,
 * publishes the user as Perets.LoggedInUser, saves the device language under "sp_lng" if none is
 * stored, calls D.setTutorialBuildings for an account with no progress, and then notifies the
 * optional listener. A failed fetch is logged and may clear the stored token.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.PeretsUser;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

// Connect the user
final class MyUserDataListener implements IPeretsActionCompleteListener<PeretsUser> {
	final  LoadingActionListener actionCompleteListener;

   MyUserDataListener(LoadingActionListener listener) {
		actionCompleteListener = listener;
	}

	/**
	 * Assumes result and result.spartania are non-null; it bakes the user before publishing it as
	 * the logged-in user.
	 */
	@Override
	public void onComplete(PeretsUser result) {
		// finish loading the user
		result.spartania.bake();

		Perets.LoggedInUser = result;

        // store the current language if none was saved yet
        if (PreferencesStore.getString("sp_lng").isEmpty())
            PreferencesStore.putString("sp_lng", GameHolder.instance.getLanguageProvider().getLanguageCode());

        // Applies only when the tutorial milestone is 0 and no defense camp is built; gameData()
        // reads the user set above.
        if (Perets.gameData().tutorialMilestone == 0 && Perets.gameData().defenseCamp.getTotalBuildedAmount() == 0) {
            D.setTutorialBuildings();
        }

		if (actionCompleteListener != null)
			actionCompleteListener.onComplete(result);
	}

	@Override
	public void onFail(PeretsError error) {
        // Example: status 401 removes the token, while 200 or a status of 0 keeps it.
        Logger.logMessage("Perets", ("Error: " + error));

		// Any status above 200 drops the stored token, so the next connect starts from a fresh
		// login.
		if(error.getStatusCode() > 200){
			Perets.removeToken();
		}
		if (actionCompleteListener != null)
			actionCompleteListener.onFail(error);
	}
	
}
