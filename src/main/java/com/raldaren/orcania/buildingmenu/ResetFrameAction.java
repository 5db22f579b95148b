/*
 * An instant action that switches a scattered flame image to the burst frame. ScatteredFlameGroup
 * runs it when each rise ends, and ShowFrameAction later restores the idle frame.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.assets.Assets;

class ResetFrameAction extends Action {
    final ScatteredFlameGroup owner;
    final Image image;

    ResetFrameAction(ScatteredFlameGroup scatteredFlameGroup, Image flame) {
        this.owner = scatteredFlameGroup;
        this.image = flame;
    }

    @Override
    public boolean act(float delta) {
        image.setDrawable(new TextureRegionDrawable(Assets.textures.flameBurst));
        return true;
    }
}
