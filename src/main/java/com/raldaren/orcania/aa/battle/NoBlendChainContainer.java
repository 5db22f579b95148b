/*
 * A ChainContainer drawn without its own transform and with batch blending turned off; blending is
 * turned back on after its children draw, so later actors blend as usual.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ChainContainer;

public class NoBlendChainContainer extends ChainContainer {
    public NoBlendChainContainer(float seperator, Actor... actors) {
        super(seperator, actors);
        this.setTransform(false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.disableBlending();
        super.draw(batch, parentAlpha);
        batch.enableBlending();
    }
}
