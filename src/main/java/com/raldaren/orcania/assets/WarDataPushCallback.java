/*
 * Posts a ClanWarChangedEvent to the main thread built from the war data and both member lists
 * cached in Perets when after() runs; the ClanWarWinHandler owner is only stored.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanWarChangedEvent;
import com.raldaren.orcania.perets.Perets;

class WarDataPushCallback implements AfterMethod {
	final ClanWarWinHandler				owner;

	WarDataPushCallback(ClanWarWinHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void after() {
		EventBus.postOnMainThread(new ClanWarChangedEvent(Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList));
	}
}
