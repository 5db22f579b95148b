/*
 * Posts a ClanDataEvent on the main thread carrying the clan data, member list and requesters held
 * in Perets when after() runs, once ClanIdEventHandler's member reload finishes.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanDataEvent;
import com.raldaren.orcania.perets.Perets;

class ClanDataRefreshCallback2 implements AfterMethod
{

    private final ClanIdEventHandler parent;

    ClanDataRefreshCallback2(final ClanIdEventHandler theParent)
    {
        parent = theParent;
    }

    @Override
    public void after()
    {
        EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
    }
}
