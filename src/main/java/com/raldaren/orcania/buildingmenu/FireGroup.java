/*
 * A decorative fire frame. The frame texture sets the group's size, and two FIRE particle effects
 * are placed on it at fixed fractions of that width and height.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ParticleEffectContainer;
import com.raldaren.orcania.assets.EffectType;
import com.raldaren.orcania.assets.ParticleEffectFactory;
import com.raldaren.orcania.assets.Assets;

public class FireGroup extends Group {

    public FireGroup() {

        Image fireImg = new Image(Assets.textures.fireFrame);
        this.setSize(fireImg.getWidth(),fireImg.getHeight());
        addActor(fireImg);

        // Particles are added after setSize because their positions are fractions of the group's
        // size.
        addFireParticles();
    }

    private void addFireParticles() {
        ParticleEffectContainer containerLeft = new ParticleEffectContainer(ParticleEffectFactory.createEffect(EffectType.FIRE));
        // The left effect sits about 12% across and 97% up, so a 200-wide frame puts it near x
        // 23.4.
        containerLeft.setPosition(getWidth()*0.11697575f,getHeight()*0.97471267f);
        addActor(containerLeft);

        ParticleEffectContainer containerRight = new ParticleEffectContainer(ParticleEffectFactory.createEffect(EffectType.FIRE));
        // The right effect sits about 85% across and 88% up the frame.
        containerRight.setPosition(getWidth()*0.8516405f,getHeight()*0.8781609f);
        addActor(containerRight);
    }
}
