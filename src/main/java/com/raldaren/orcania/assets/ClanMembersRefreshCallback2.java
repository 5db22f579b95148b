/*
 * Posts a ClanDataEvent on the main thread with the clan data, members and requesters cached in
 * Perets, after ClanPromotionEventHandler reloads the clan for another member's promotion.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.perets.Perets;

class ClanMembersRefreshCallback2 implements AfterMethod
{

    private final ClanPromotionEventHandler parent;

    ClanMembersRefreshCallback2(final ClanPromotionEventHandler theParent)
    {
        parent = theParent;
    }

    @Override
    public void after()
    {
        EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
    }
}
