/*
 * Second step of the clan-war refresh chain started by ClanWarMessageHandler. Once war data is
 * loaded, it picks the opposing clan's ID and passes it to loadClanMembers, with a
 * ClanWarMembersCallback as the next step.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.Perets;

class ClanWarEnemyFetchCallback implements AfterMethod {
    final ClanWarMessageHandler handler;

    ClanWarEnemyFetchCallback(ClanWarMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void after() {
        String enemyClanId = Perets.currClanWarData.isClanFrom() ? Perets.currClanWarData.clanTo.clanId : Perets.currClanWarData.clanFrom.clanId;
        handler.owner.loadClanMembers(enemyClanId, new ClanWarMembersCallback(this));
    }
}
