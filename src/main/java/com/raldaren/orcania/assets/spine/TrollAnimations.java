package com.raldaren.orcania.assets.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

/**
 * Troll art is registered under the griffin unit type.
 */
public class TrollAnimations extends UnitAnimations {
	public TrollAnimations() {
		super("data/FightingScreen/Spine/Troll.json", UnitType.griffin);
	}

	@Override
	public ac loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, a_2> animationsMap, String spineJson) {
		ac skeleton = new ad(atlas).a(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.f("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.f("BasicStand"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.f("Walk"));
		// The troll has no run animation, so running reuses Walk.
		animationsMap.put(SpineAnimations.runAnimation, skeleton.f("Walk"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.f("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.f("Attack2"));
		// attack3 repeats Attack since only two attack animations exist.
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.f("Attack"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.f("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.f("Victory"));
		return skeleton;
	}
}
