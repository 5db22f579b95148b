/*
 * An instant action that switches the spark image to its second flame frame. RisingSparkImage
 * alternates it with FrameOneAction.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.assets.Assets;

class FrameTwoAction extends Action {
    final RisingSparkImage flame;

    FrameTwoAction(RisingSparkImage risingSparkImage) {
        this.flame = risingSparkImage;
    }

    @Override
    public boolean act(float delta) {
        flame.setDrawable(new TextureRegionDrawable(Assets.textures.sparkFlame2));
        // Returning true finishes at once, so the delay that follows sets how long this frame
        // shows.
        return true;
    }
}
