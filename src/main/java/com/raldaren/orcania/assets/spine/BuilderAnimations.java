/*
 * Gives the builder a three-animation skeleton and one shared AnimationSet, built on the first
 * createView call and afterwards only reset to its setup pose.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;
import com.raldaren.orcania.fighting.unitart.AnimationSet;

import java.util.HashMap;

public class BuilderAnimations extends UnitAnimations {
	AnimationSet view;

	public BuilderAnimations() {
		// Passes a null unit type with builder set, so the base constructor names both atlases
		// "builder" and never evaluates toString on the null type. Because flipped is false, the
		// flipped atlas and skeleton are loaded as well.
		super("data/FightingScreen/Spine/Builder.json", null, false, true);
	}

	@Override
	public Animation getAnimation(SpineAnimations animationType, boolean flipped) {
		HashMap<SpineAnimations, Animation> animationsMap = flipped ? flippedAnimations : animations;

		Animation defaultAnimation = animationsMap.get(SpineAnimations.basicStance);
		Animation anim = animationsMap.get(animationType);
		// Slots this skeleton does not fill, such as attack1Animation, resolve to the BasicStand
		// animation instead of null.
		return anim != null ? anim : defaultAnimation;
	}

	@Override
	public SkeletonData loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, Animation> animationsMap, String spineJson) {
		SkeletonData skeleton = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.building, skeleton.findAnimation("Building"));
		animationsMap.put(SpineAnimations.buildingTalking, skeleton.findAnimation("BuildingTalking"));

		return skeleton;
	}

	// The view is created once and reset on later calls.
	@Override
	public AnimationSet createView(float scaleX, boolean isEnemy, boolean flipped) {
		if (view == null) {
			this.flipped = flipped;

			SkeletonData skeleton = isEnemy ? flippedSkeleton : normalSkeleton;
			skeleton.findBone("root").setScale(scaleX, scaleX);
			view = new AnimationSet(skeleton, unitType, false, true, flipped, isEnemy, true);
		} else {
			// Later calls ignore scaleX, isEnemy and flipped. The root scale is not reapplied, and
			// the cached view keeps the settings of its first call.
			this.view.setBonesToSetupPose();
			this.view.setSlotsToSetupPose();
			this.view.updateWorldTransform();
		}
		return view;
	}
}
