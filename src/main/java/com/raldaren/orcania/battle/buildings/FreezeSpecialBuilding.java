/*
 * Damage building shown with the freeze icon and a frost particle effect. The effect sits in a
 * group placed over the building and registered with ActorInteractions. Scale changes scale that
 * group and move it, the same way as for the other special buildings.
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
import com.raldaren.orcania.dragging.ActorInteractions;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class FreezeSpecialBuilding extends DamageBuilding {
    private Group frostGroup;
    private ParticleEffectContainer frost;

    public FreezeSpecialBuilding(FightingScreen screen, boolean enemy, TrainingWarriorsBuilding trainingBuilding, float x, float y, BattleView panel) {
        super(screen, enemy, trainingBuilding, x, y, panel);
        // After super(...), so image and this actor's height exist when used for placement.
        playEntranceAnimation();
    }

    private void playEntranceAnimation() {
        frostGroup = new Group();

        // Wrapped in its own group so the group can be scaled and moved without touching the 2.6
        // base scale.
        frost = new ParticleEffectContainer(ParticleEffectFactory.createEffect(EffectType.ICE_BUILDING));

        frost.setOrigin(Align.center);
        frost.setScale(2.6f);
        // The x comes from the icon width but the y from this actor's height, e.g. 60 and 64 for a
        // 100-wide icon and an 80-high actor.
        frostGroup.setPosition(image.getWidth() * 0.6f,getHeight() * 0.8f,Align.bottom);
        frostGroup.addActor(frost);

        this.addActor(frostGroup);

        // The group, not the effect, is what ActorInteractions receives.
        ActorInteractions.register(frostGroup);
    }

    @Override
    public void updateScale(float newScale) {
        super.updateScale(newScale);
        // Effective frost scale is 2.6 times newScale, e.g. 3.9 at 1.5.
        frostGroup.setScale(newScale);

        // Same placement formula as the other special buildings: at newScale 3 the top sits at
        // (width+10, (height-10)*3).
        frostGroup.setPosition((image.getWidth() + 10) * (newScale / 3), (image.getHeight() - 10) * newScale,Align.top);
    }

    @Override
    public Image createImage() {
        return new Image(TextureCache.getBuildingIcon(BuildingType.specialsFreeze));
    }

}
