/*
 * Catapult-style projectile for the special fireball attack. It starts 2650 units left of and 600
 * units above the given point and marks its attack type as the special fireball. It draws the
 * fireball building image with a fireball particle effect and on a hit passes itself to the
 * target's onProjectileHit.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ParticleEffectContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.assets.EffectType;
import com.raldaren.orcania.assets.ParticleEffectFactory;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.perets.Models.User.BuildingType;

public class FireballSpecialActor extends CatapultBuilding2 {

	public FireballSpecialActor(Box2DGUIScreen screen, float x, float y, float xVelocity, float yVelocity, float rad, Double damage, BattleEntity target, boolean friendly, boolean isInBuilding, float scaleFactor) {
		super(screen, x - 2650, y + 600, xVelocity, yVelocity, rad, damage, target, friendly, isInBuilding, scaleFactor);
		// This is set after super returns, so the parent constructor cannot see this value.
		attackType = AttackType.specialFireBall;
	}

	@Override
	protected void onHit(BattleEntity target) {
		target.onProjectileHit(this);
	}

	@Override
	protected Image createProjectileImage() {
		return new Image(TextureCache.getBuildingImage(BuildingType.specialsFireball, 1));
	}

	@Override
	protected ParticleEffectContainer createEffect(){
		return new ParticleEffectContainer(ParticleEffectFactory.createEffect(EffectType.FIREBALL));
	}

	

}
