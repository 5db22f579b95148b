/*
 * After a clan reload started by DemotedHandler, posts to the main thread a ClanDataEvent built
 * from the clan data, members and requesters cached in Perets when after() runs.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.perets.Perets;

class DemotedClanRefreshCallback implements AfterMethod {
	final DemotedHandler	handler;

	DemotedClanRefreshCallback(DemotedHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void after() {
		EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
	}
}
