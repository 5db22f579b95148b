/*
 * Loads the lasher unit's Spine skeleton and maps animation slots to it, reusing the Attack
 * animation for shooting and for two of the three attack slots.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class SoccubusAnimations extends UnitAnimations {
	public SoccubusAnimations() {
		// The class and file names differ from the unit type served. This skeleton is registered
		// as UnitType.lasher, which also picks its atlas directory and atlas name.
		super("data/FightingScreen/Spine/Soccubus.json", UnitType.lasher);
	}

	@Override
	public SkeletonData loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, Animation> animationsMap, String spineJson) {
		SkeletonData skeleton = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.findAnimation("Attack"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.findAnimation("Walk"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.findAnimation("Run"));
		// attack1Animation and attack3Animation both play Attack, so only attack2Animation looks
		// different; angryTalking and the tutorial slots fall back to BasicStand.
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.findAnimation("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.findAnimation("Attack2"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.findAnimation("Attack"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.findAnimation("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.findAnimation("Victory"));
		return skeleton;
	}
}
