/*
 * After the member reload that a join request triggers, posts a ClanDataEvent on the main thread.
 * The event is built from Perets' current clan data, cached members and cached requesters.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanDataEvent;

class ClanRequestRefreshCallback implements AfterMethod {
    final ClanRequestHandler owner;

    ClanRequestRefreshCallback(ClanRequestHandler clanRequestHandler) {
        this.owner = clanRequestHandler;
    }

    @Override
    public void after() {
        EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets
                .cachedClanRequesters));
    }
}
