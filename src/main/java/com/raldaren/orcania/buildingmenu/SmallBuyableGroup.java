/*
 * A buyable item on the small texture. Its label is centred horizontally with its top on the
 * image's bottom edge, since 2 is Align.top.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.assets.Assets;

public class SmallBuyableGroup extends BuyableGroup {

    public SmallBuyableGroup(String name) {
        super(new Image(Assets.textures.buyableSmall),name);
    }

    @Override
    protected int getSlotCount(){
        return 2;
    }

    @Override
    protected float getOffsetY() {
        return 0;
    }
}
