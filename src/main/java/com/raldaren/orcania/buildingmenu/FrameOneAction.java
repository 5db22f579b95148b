/*
 * An instant action that switches the spark image to its first flame frame. RisingSparkImage
 * alternates it with FrameTwoAction to make the flicker.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.assets.Assets;

class FrameOneAction extends Action {
    final RisingSparkImage flame;

    FrameOneAction(RisingSparkImage risingSparkImage) {
        this.flame = risingSparkImage;
    }

    @Override
    public boolean act(float delta) {
        flame.setDrawable(new TextureRegionDrawable(Assets.textures.sparkFlame1));
        // Returning true ends the action in the same frame, so the enclosing sequence moves
        // straight on.
        return true;
    }
}
