package com.raldaren.orcania.assets.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

/**
 * This skeleton is registered under the lasher unit type.
 */
public class SoccubusAnimations extends UnitAnimations {
	public SoccubusAnimations() {
		super("data/FightingScreen/Spine/Soccubus.json", UnitType.lasher);
	}

	@Override
	public ac loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, a_2> animationsMap, String spineJson) {
		ac skeleton = new ad(atlas).a(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.f("BasicStand"));
		// Shooting and attack3 both reuse Attack.
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.f("Attack"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.f("Walk"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.f("Run"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.f("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.f("Attack2"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.f("Attack"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.f("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.f("Victory"));
		return skeleton;
	}
}
