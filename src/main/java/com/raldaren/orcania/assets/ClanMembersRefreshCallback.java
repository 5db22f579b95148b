/*
 * After the clan member list reloads, posts a ClanDataEvent on the main thread, completing the
 * clan chat message chain. The event is built from Perets' current clan data, cached members and
 * cached requesters.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanDataEvent;

class ClanMembersRefreshCallback implements AfterMethod {
    final ClanChatMessageHandler owner;

    ClanMembersRefreshCallback(ClanChatMessageHandler clanChatMessageHandler) {
        this.owner = clanChatMessageHandler;
    }

    @Override
    public void after() {
        EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets
                .cachedClanRequesters));
    }
}
