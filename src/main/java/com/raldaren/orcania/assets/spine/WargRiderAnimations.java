package com.raldaren.orcania.assets.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

/**
 * Warg rider art is registered under the horseman unit type.
 */
public class WargRiderAnimations extends UnitAnimations {
	public WargRiderAnimations() {
		super("data/FightingScreen/Spine/WargRider.json", UnitType.horseman);
	}

	@Override
	public ac loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, a_2> animationsMap, String spineJson) {
		ac skeleton = new ad(atlas).a(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.f("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.f("BasicStand"));
		// Walking reuses Run, so the rider always moves at a run.
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.f("Run"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.f("Run"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.f("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.f("Attack2"));
		// attack3 repeats Attack.
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.f("Attack"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.f("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.f("Victory"));
		return skeleton;
	}
}
