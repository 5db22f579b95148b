package com.raldaren.orcania.assets.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

/**
 * Shares the chieftain skeleton file with the male variant but registers no tutorial poses.
 */
public class ChieftainFemaleAnimations extends UnitAnimations {
	public ChieftainFemaleAnimations() {
		super("data/FightingScreen/Spine/OrcChieftain.json", UnitType.commander_female);
	}

	@Override
	public ac loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, a_2> animationsMap, String spineJson) {
		ac skeleton = new ad(atlas).a(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.f("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.f("BasicStand"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.f("Walk"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.f("Run"));
		// The three attack slots use distinct Attack animations.
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.f("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.f("Attack2"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.f("Attack3"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.f("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.f("Victory"));
		animationsMap.put(SpineAnimations.angryTalking, skeleton.f("TalkingAngry"));
		return skeleton;
	}
}
