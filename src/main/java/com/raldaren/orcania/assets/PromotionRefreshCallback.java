/*
 * Runs after the player's own promotion triggers a member reload, posting the refreshed clan data
 * and then a ClanAcceptedEvent on the main thread, in that order.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.perets.Perets;

class PromotionRefreshCallback implements AfterMethod
{

    private final ClanPromotionEventHandler parent;

    PromotionRefreshCallback(final ClanPromotionEventHandler theParent)
    {
        parent = theParent;
    }

    @Override
    public void after()
    {
        // Reads the clan data, members and requesters as cached in Perets at call time.
        EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
        EventBus.postOnMainThread(new ClanAcceptedEvent());
    }
}
