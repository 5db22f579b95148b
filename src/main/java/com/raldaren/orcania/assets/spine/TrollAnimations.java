/*
 * Loads the skeleton used for the griffin unit type and maps animation slots to it, with Walk and
 * Attack each covering more than one slot.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class TrollAnimations extends UnitAnimations {
	public TrollAnimations() {
		// Bound to UnitType.griffin, so the base constructor loads the griffin atlas directories
		// and atlas name for this skeleton.
		super("data/FightingScreen/Spine/Troll.json", UnitType.griffin);
	}

	@Override
	public SkeletonData loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, Animation> animationsMap, String spineJson) {
		SkeletonData skeleton = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.findAnimation("Walk"));
		// No Run name is looked up here, so runAnimation reuses Walk; attack1Animation and
		// attack3Animation likewise share Attack.
		animationsMap.put(SpineAnimations.runAnimation, skeleton.findAnimation("Walk"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.findAnimation("Attack"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.findAnimation("Attack2"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.findAnimation("Attack"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.findAnimation("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.findAnimation("Victory"));
		return skeleton;
	}
}
