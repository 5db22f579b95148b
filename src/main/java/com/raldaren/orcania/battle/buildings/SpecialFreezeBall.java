package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ParticleEffectContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.assets.EffectType;
import com.raldaren.orcania.assets.ParticleEffectFactory;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.perets.Models.User.BuildingType;

public class SpecialFreezeBall extends CatapultBuilding2 {

    /**
     * Instantiates a new catapult projectile.
     *
     * @param _screen      the screen
     * @param startX       the start x
     * @param startY       the start y
     * @param rotation     the rotation
     * @param radius       the radius
     * @param speed        the speed
     * @param damage       the damage
     * @param target       the target
     * @param isFriendly   the is friendly
     * @param isReplay     the is replay
     * @param catapultSize the catapult size
     */
    public SpecialFreezeBall(Box2DGUIScreen _screen, float startX, float startY, float rotation, float radius, float speed, Double damage, BattleEntity target, boolean isFriendly, boolean isReplay, float catapultSize) {
        // Shifts the launch point 2650 units left and 600 units up from the given start, so the
        // freeze ball enters from well off to one side rather than from the caster.
        super(_screen, startX-2650, startY+600, rotation, radius, speed, damage, target, isFriendly, isReplay, catapultSize);
        attackType = AttackType.specialFreezeBall;
    }

    @Override
    protected void onHit(BattleEntity target) {
        // The tint and tick length come from this projectile's own target's special duration, not
        // from the entity passed in. Both calls use that same value.
        target.flashColor(Color.CYAN, this.target.getFreezeDuration().floatValue());
        // Advances the hit entity by the full duration in one call, right after tinting it.
        target.freezeFor(this.target.getFreezeDuration().floatValue());

    }

    @Override
    protected Image createProjectileImage() {
        // Always uses the level 1 freeze-special image, whatever the caster's level.
        return new Image(TextureCache.getBuildingImage(BuildingType.specialsFreeze, 1));
    }

    @Override
    protected com.raldaren.orcania.NewGUI.EvoStar.Containers.ParticleEffectContainer createEffect() {
        return new ParticleEffectContainer(ParticleEffectFactory.createEffect(EffectType.FREEZE));
    }
}
