/*
 * Loads the chieftain skeleton for the female commander and maps animation slots to its named
 * animations, with BasicStand standing in for shooting.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class ChieftainFemaleAnimations extends UnitAnimations {
	public ChieftainFemaleAnimations() {
		// Shares the JSON file with ChieftainMaleAnimations; only the unit type differs, which
		// changes the atlas directory and atlas name the base constructor loads.
		super("data/FightingScreen/Spine/OrcChieftain.json", UnitType.commander_female);
	}

	@Override
	public SkeletonData loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, Animation> animationsMap, String spineJson) {
		SkeletonData skeleton = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.findAnimation("Walk"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.findAnimation("Run"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.findAnimation("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.findAnimation("Attack2"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.findAnimation("Attack3"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.findAnimation("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.findAnimation("Victory"));
		// No tutorial slots are filled, so tutorialAnimation and tutorialAnimation2 fall back to
		// BasicStand through getAnimation, unlike the male chieftain.
		animationsMap.put(SpineAnimations.angryTalking, skeleton.findAnimation("TalkingAngry"));
		return skeleton;
	}
}
