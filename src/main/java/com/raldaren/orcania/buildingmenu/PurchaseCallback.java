/*
 * A click callback for a BuyableGroup that asks the store to purchase the item named by the
 * group's text.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

class PurchaseCallback implements AfterMethod {
    final BuyableGroup owner;

    PurchaseCallback(BuyableGroup buyableGroup) {
        this.owner = buyableGroup;
    }

    @Override
    public void after() {
        StoreHelper.purchaseItem(owner.text);
    }
}
