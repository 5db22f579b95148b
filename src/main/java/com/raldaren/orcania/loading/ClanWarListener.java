/*
 * Middle link of the clan-war loading chain. It stores the war data in Perets.currClanWarData,
 * then requests the opposing clan with its members and hands that answer to ClanMembersListener.
 * Failures go to the step held by the ClanDataListener parent.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.logging.Logger;

class ClanWarListener implements IPeretsActionCompleteListener {
    final ClanDataListener parent;

    ClanWarListener(ClanDataListener parent) {
        this.parent = parent;
    }

	public void onClanWarLoaded(ClanWarModel clanWarData) {
		 Perets.currClanWarData = clanWarData;
					        // isClanFrom() picks the other side: when it is true the request uses
					        // clanTo's id, and when false it uses clanFrom's, so the enemy clan is
					        // loaded rather than the player's own.
					        ClansRequestsHelper.getClanWithMembers((Perets.currClanWarData.isClanFrom()) ? Perets.currClanWarData.clanTo.clanId : Perets.currClanWarData.clanFrom.clanId,
					        new LoadingActionListener<ClanWithMembersResult>(
					        new ClanMembersListener(this)));
	}

	@Override public void onFail(PeretsError error) {
		Logger.logMessage(LoadingScreen.TAG, "Error in stepGetClanData");
		parent.step.showError("Error in stepGetClanData","Error in stepGetClanData" + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onClanWarLoaded((ClanWarModel) o);
	}
}
