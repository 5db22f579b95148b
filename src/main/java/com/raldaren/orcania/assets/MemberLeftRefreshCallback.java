/*
 * After the member reload started by MemberLeftHandler, chains a war-data reload through
 * MemberLeftWarRefreshCallback while the clan is at war, otherwise posts a ClanDataEvent at once.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.perets.Perets;

class MemberLeftRefreshCallback implements AfterMethod {
	final MemberLeftHandler	handler;

	MemberLeftRefreshCallback(MemberLeftHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void after() {
		// Perets.currClanData and its war must be non-null here, or this throws
		// NullPointerException.
		if (Perets.currClanData.war.getIsInWar())
		{
			handler.parent.loadClanWarData(new MemberLeftWarRefreshCallback(this));
		}
		else
		{
			EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
		}
	}
}
