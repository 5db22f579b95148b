/*
 * Runs after war data reloads for a fight whose prize went to the current user, and posts a
 * GotWarPointsEvent on the main thread; the amount is already in ClanWar_CurrFightPrize.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.GotWarPointsEvent;

class ClanWarPrizeCallback implements AfterMethod {
    final ClanWarWinHandler parent;

    ClanWarPrizeCallback(ClanWarWinHandler parent) {
        this.parent = parent;
    }

    @Override
    public void after() {
        EventBus.postOnMainThread(new GotWarPointsEvent());
    }
}
