/*
 * Damage building shown with the fireball icon and a fire particle effect. The effect sits in its
 * own group placed at the icon's top centre after construction. Scale changes scale that group and
 * move it with the building, and warrior spawning is a no-op.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ParticleEffectContainer;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.EffectType;
import com.raldaren.orcania.assets.ParticleEffectFactory;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class FireballSpecialBuilding extends DamageBuilding {
    private Group flameGroup;
    private ParticleEffectContainer flame;

    public FireballSpecialBuilding(FightingScreen screen, boolean enemy, TrainingWarriorsBuilding trainingBuilding, float x, float y, BattleView panel) {
        super(screen, enemy, trainingBuilding, x, y, panel);
        // After super(...), so the icon image exists when its size is used for placement.
        playEntranceAnimation();
    }

    private void playEntranceAnimation() {
        flameGroup = new Group();

        // The effect is wrapped in its own group so that later scale and position changes act on
        // the group, leaving the 2.6 base scale in place.
        flame = new ParticleEffectContainer(ParticleEffectFactory.createEffect(EffectType.FIRE));

        flame.setOrigin(Align.center);
        flame.setScale(2.6f);
        flameGroup.addActor(flame);
        // Bottom-centre of the group on the icon's top centre, e.g. a 100x80 icon gives (50,80).
        flameGroup.setPosition(image.getWidth()/2, image.getHeight(),Align.bottom);

        this.addActor(flameGroup);
    }

    @Override
    protected void spawnWarriorAt(int angle, int dir) {
        // Delegates to DamageBuilding, whose version does nothing, so no warriors appear.
        super.spawnWarriorAt(angle, dir);
    }

    @Override
    public void updateScale(float newScale) {
        super.updateScale(newScale);
        // The group scale multiplies the effect's own 2.6, e.g. newScale 2 draws the flame at 5.2.
        flameGroup.setScale(newScale);

        // Switches from bottom to top alignment; at newScale 3 the point is (width+10,
        // (height-10)*3).
        flameGroup.setPosition((image.getWidth() + 10) * (newScale / 3), (image.getHeight() - 10) * newScale,Align.top);
    }

    @Override
    public Image createImage() {
        return new Image(TextureCache.getBuildingIcon(BuildingType.specialsFireball));
    }
}
