/*
 * A buyable item on the wide texture. Its label is top-aligned at the image's right edge, a fifth
 * of the height up, since 2 is Align.top.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.assets.Assets;

public class WideBuyableGroup extends BuyableGroup {

    public WideBuyableGroup(String name) {
        super(new Image(Assets.textures.buyableWide),name);
    }

    @Override
    protected int getSlotCount(){
        return 2;
    }

    @Override
    protected float getOffsetY() {
        return getHeight()/5f;
    }

    @Override
    protected float getOffsetX() {
        return getWidth();
    }
}
