package com.raldaren.orcania.assets.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

/**
 * Same skeleton file as the female chieftain, plus two tutorial poses.
 */
public class ChieftainMaleAnimations extends UnitAnimations {
	public ChieftainMaleAnimations() {
		super("data/FightingScreen/Spine/OrcChieftain.json", UnitType.commander_male);
	}

	@Override
	public ac loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, a_2> animationsMap, String spineJson) {
		ac skeleton = new ad(atlas).a(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.f("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.f("BasicStand"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.f("Walk"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.f("Run"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.f("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.f("Attack2"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.f("Attack3"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.f("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.f("Victory"));
		animationsMap.put(SpineAnimations.angryTalking, skeleton.f("TalkingAngry"));
		animationsMap.put(SpineAnimations.tutorialAnimation, skeleton.f("PoseTutorial"));
		// tutorialAnimation2 is only registered here.
		animationsMap.put(SpineAnimations.tutorialAnimation2, skeleton.f("PoseTutorial2"));
		return skeleton;
	}
}
