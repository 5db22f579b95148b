/*
 * After the member reload started by KickedFromClanHandler, chains a war-data reload through
 * KickedWarRefreshCallback while the clan is at war, otherwise posts a ClanDataEvent at once.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.perets.Perets;

class KickedRefreshCallback implements AfterMethod {
	final KickedFromClanHandler	handler;

	KickedRefreshCallback(KickedFromClanHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void after() {
		// Perets.currClanData and its war must be non-null here, or this throws
		// NullPointerException.
		if (Perets.currClanData.war.getIsInWar())
		{
			handler.parent.loadClanWarData(new KickedWarRefreshCallback(this));
		}
		else
		{
			EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
		}
	}
}
