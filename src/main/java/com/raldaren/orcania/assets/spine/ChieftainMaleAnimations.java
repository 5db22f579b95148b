/*
 * Loads the chieftain skeleton for the male commander and maps animation slots to it, including
 * the two tutorial poses that the female mapping of the same file leaves out.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class ChieftainMaleAnimations extends UnitAnimations {
	public ChieftainMaleAnimations() {
		// Same JSON as the female chieftain, but the male unit type selects its own atlas
		// directory and atlas name in the base constructor.
		super("data/FightingScreen/Spine/OrcChieftain.json", UnitType.commander_male);
	}

	@Override
	public SkeletonData loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, Animation> animationsMap, String spineJson) {
		SkeletonData skeleton = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.findAnimation("BasicStand"));
		// The commander has no shooting animation here, so shootArrowAnimation plays the idle
		// BasicStand.
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.findAnimation("Walk"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.findAnimation("Run"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.findAnimation("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.findAnimation("Attack2"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.findAnimation("Attack3"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.findAnimation("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.findAnimation("Victory"));
		animationsMap.put(SpineAnimations.angryTalking, skeleton.findAnimation("TalkingAngry"));
		// If the file lacks PoseTutorial or PoseTutorial2, findAnimation stores null for that slot
		// and getAnimation then returns BasicStand.
		animationsMap.put(SpineAnimations.tutorialAnimation, skeleton.findAnimation("PoseTutorial"));
		animationsMap.put(SpineAnimations.tutorialAnimation2, skeleton.findAnimation("PoseTutorial2"));
		return skeleton;
	}
}
