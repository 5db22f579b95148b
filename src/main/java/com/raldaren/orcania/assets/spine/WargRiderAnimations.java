/*
 * Loads the Spine skeleton for the horseman unit type and maps slots to it, with Run used for both
 * movement slots and Attack for two attack slots.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class WargRiderAnimations extends UnitAnimations {
	public WargRiderAnimations() {
		super("data/FightingScreen/Spine/WargRider.json", UnitType.horseman);
	}

	@Override
	public SkeletonData loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, Animation> animationsMap, String spineJson) {
		SkeletonData skeleton = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.findAnimation("BasicStand"));
		// walkAnimation and runAnimation both play Run, so a walking horseman shows the same
		// motion as a running one.
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.findAnimation("Run"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.findAnimation("Run"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.findAnimation("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.findAnimation("Attack2"));
		// attack3Animation repeats Attack from attack1Animation; angryTalking and the tutorial
		// slots are not set and fall back to BasicStand.
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.findAnimation("Attack"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.findAnimation("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.findAnimation("Victory"));
		return skeleton;
	}
}
