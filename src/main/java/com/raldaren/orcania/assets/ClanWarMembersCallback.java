/*
 * Third step of the clan-war refresh chain: after the enemy members load, it calls loadClan with
 * ClanWarStateCallback as the final step.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

class ClanWarMembersCallback implements AfterMethod {
    final ClanWarEnemyFetchCallback parent;

    ClanWarMembersCallback(ClanWarEnemyFetchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void after() {
        parent.handler.owner.loadClan(new ClanWarStateCallback(this));
    }
}
