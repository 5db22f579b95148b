/*
 * Handles the player's clan data during loading. The first clan in the result becomes
 * Perets.currClanData, and if the current user created it, the join-request flag is saved to
 * preferences and to the shared notification map. When the clan is at war, the step is not
 * finished here: ClanWarListener and then ClanMembersListener take over, and the last of them
 * calls onStepDone on the shared step. Otherwise the step finishes at once.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClansResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;

class ClanDataListener implements IPeretsActionCompleteListener {
    final LoadClanDataStep parent;
    final LoadingStep       step;

    ClanDataListener(LoadClanDataStep parent, LoadingStep step) {
        this.parent = parent;
		this.step = step;
    }

	public void onClansLoaded(ClansResult result) {
		if(((result != null) && (result.clans != null)) && (result.clans.size() > 0)){
		   	Perets.currClanData = result.clans.get(0);
                        // Only the clan creator gets the flag; for example, two waiting join
                        // requests store true under the key, and zero stores false.
                        if (Perets.currClanData.creator.equals(Perets.getUserId())) {
                            boolean clanNewJoiningRequests = Perets.currClanData.clanRequestingToJoin.size() > 0;
                            PreferencesStore.putBoolean("ncjrn", clanNewJoiningRequests);
                            Perets.staticNewNotificationAvailable.put("ncjrn",clanNewJoiningRequests);
                        }
                        if(Perets.currClanData != null && Perets.currClanData.war != null && Perets.currClanData.war.getIsInWar()){
		       			    // This listener is passed along so the later listeners can reach the
		       			    // same step through their parent fields.
		       			    ClansRequestsHelper.getMyClanWarData(new LoadingActionListener<>(
		       				new ClanWarListener(this)));
                        }else{
                            step.onStepDone();
                        }
		    }
	}

	@Override public void onFail(PeretsError error) {
		// A failure is logged and shown through the step, which retries before the error appears.
		Logger.logMessage(LoadingScreen.TAG, "Error in stepGetClanData");
		step.showError("Error in stepGetClanData","Error in stepGetClanData" + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onClansLoaded((ClansResult) o);
	}
}
