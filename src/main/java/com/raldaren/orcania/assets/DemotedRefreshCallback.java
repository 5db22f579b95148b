/*
 * After the member reload started for the local player's own demotion, posts a ClanDataEvent from
 * the cached Perets clan state and then a ClanAcceptedEvent, both to the main thread in that
 * order.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.perets.Perets;

class DemotedRefreshCallback implements AfterMethod {
	final DemotedHandler	handler;

	DemotedRefreshCallback(DemotedHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void after() {
		EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
		EventBus.postOnMainThread(new ClanAcceptedEvent());
	}
}
