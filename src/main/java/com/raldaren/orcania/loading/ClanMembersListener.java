/*
 * Last link of the clan-war loading chain. It stores the enemy clan and its members, sorted by
 * trophies, in shared Perets fields, then finishes the clan step, which it reaches through
 * ClanWarListener and ClanDataListener.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.logging.Logger;

class ClanMembersListener implements IPeretsActionCompleteListener {
    final ClanWarListener parent;

    ClanMembersListener(ClanWarListener parent) {
        this.parent = parent;
    }

	public void onClanMembersLoaded(ClanWithMembersResult result) {
		Perets.currEnemyClanData = result.clan;
	       Perets.cachedEnemyClanMembersList = result.getMembersByTrophies();
	       // parent.parent.step is the LoadClanDataStep given to ClanDataListener, so when a war
	       // is on, the whole clan step completes only here.
	       parent.parent.step.onStepDone();
	}

	@Override public void onFail(PeretsError error) {
		Logger.logMessage(LoadingScreen.TAG, "Error in stepGetClanData");
		parent.parent.step.showError("Error in stepGetClanData","Error in stepGetClanData" + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onClanMembersLoaded((ClanWithMembersResult) o);
	}
}
