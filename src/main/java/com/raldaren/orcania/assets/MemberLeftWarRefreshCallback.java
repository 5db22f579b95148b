/*
 * Ends the member-left refresh chain once war data is reloaded: posts ClanDataEvent and then
 * ClanWarChangedEvent to the main thread, both built from the Perets fields current when after()
 * runs, including the enemy member list.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.events.sound.ClanWarChangedEvent;
import com.raldaren.orcania.perets.Perets;

class MemberLeftWarRefreshCallback implements AfterMethod {
	final MemberLeftRefreshCallback	callback;

	MemberLeftWarRefreshCallback(MemberLeftRefreshCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void after() {
		EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
		EventBus.postOnMainThread(new ClanWarChangedEvent(Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList));
	}
}
