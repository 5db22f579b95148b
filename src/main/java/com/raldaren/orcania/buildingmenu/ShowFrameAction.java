package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.assets.Assets;

/**
 * Puts the idle frame back while a flame is hidden, ready for its next rise.
 */
class ShowFrameAction extends Action {
    final ScatteredFlameGroup owner;
    final Image image;

    ShowFrameAction(ScatteredFlameGroup scatteredFlameGroup, Image flame) {
        this.owner = scatteredFlameGroup;
        this.image = flame;
    }

    @Override
    public boolean act(float delta) {
        image.setDrawable(new TextureRegionDrawable(Assets.textures.flameIdle));
        return true;
    }
}
