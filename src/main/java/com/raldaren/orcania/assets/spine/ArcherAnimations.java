/*
 * Loads the archer's Spine skeleton and binds each animation slot the game asks for to a named
 * animation in it, reusing the two shooting animations across several slots.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class ArcherAnimations extends UnitAnimations {
	public ArcherAnimations() {
		// Uses the two-argument base constructor, so loadAnimations runs twice during
		// construction: once into the normal map and once into the flipped one.
		super("data/FightingScreen/Spine/OrcArcher.json", UnitType.archer);
	}

	@Override
	public SkeletonData loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, Animation> animationsMap, String spineJson) {
		SkeletonData skeleton = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(spineJson));

		// ShootHigh backs both shootArrowAnimation and attack2Animation, and ShootLow backs
		// attack1Animation and attack3Animation, so the three attack slots go low, high, low.
		animationsMap.put(SpineAnimations.basicStance, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.findAnimation("ShootHigh"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.findAnimation("Walk"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.findAnimation("Run"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.findAnimation("ShootLow"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.findAnimation("ShootHigh"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.findAnimation("ShootLow"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.findAnimation("Death"));
		animationsMap.put(SpineAnimations.victoryAnimation, skeleton.findAnimation("Victory"));
		animationsMap.put(SpineAnimations.tutorialAnimation, skeleton.findAnimation("PoseTutorial"));
		return skeleton;
	}
}
