/*
 * Final step of the clan-war refresh chain: posts a ClanWarStatusChangedEvent on the main thread
 * carrying the war data and the cached own and enemy member lists from Perets.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanWarStatusChangedEvent;
import com.raldaren.orcania.perets.Perets;

class ClanWarStateCallback implements AfterMethod {
    final ClanWarMembersCallback parent;

    ClanWarStateCallback(ClanWarMembersCallback parent) {
        this.parent = parent;
    }

    @Override
    public void after() {
        EventBus.postOnMainThread(new ClanWarStatusChangedEvent(Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList));
    }
}
