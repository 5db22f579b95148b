/*
 * Holds two parallel animation maps for one unit, built by reading one Spine JSON file against a
 * normal atlas and a flipped atlas, and builds AnimationSet views from the matching skeleton. The
 * constructor loads both atlases first and then calls the overridable loadAnimations once per
 * atlas. Subclasses therefore change only the slot-to-name mapping, while this class keeps the
 * load order and the lookup with its BasicStand fallback.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.TextureResourceLoader;
import com.raldaren.orcania.fighting.unitart.AnimationSet;

import java.util.HashMap;

public class UnitAnimations {
	protected boolean flipped;
	protected HashMap<SpineAnimations, Animation> animations = new HashMap<SpineAnimations, Animation>();
	/**
	 * Stays empty when the constructor's flipped flag is true; flippedAtlas and flippedSkeleton
	 * then stay null as well.
	 */
	protected HashMap<SpineAnimations, Animation> flippedAnimations = new HashMap<SpineAnimations, Animation>();
	protected UnitType unitType;
	protected TextureResourceLoader normalAtlas;
	protected TextureResourceLoader flippedAtlas;

	protected SkeletonData normalSkeleton;
	protected SkeletonData flippedSkeleton;

	public UnitAnimations(String spineJsonPath, UnitType unitType) {
		this(spineJsonPath, unitType, false, false);
	}

	/**
	 * loadAnimations is called from here before any subclass field initializers have run, so an
	 * override must rely only on its arguments.
	 */
	public UnitAnimations(String spineJsonPath, UnitType unitType, boolean flipped, boolean builder) {
		// For atlas names, flipped takes precedence over builder: flipped gives "oracle",
		// otherwise builder gives "builder", otherwise the unit type's name. With a null unitType,
		// one of the two flags must be set.
		this.unitType = unitType;

		// Load normal textures
		normalAtlas = new TextureResourceLoader(TextureCache.getUnitDirectory(unitType, flipped, builder, false),
				flipped ? "oracle" : builder ? "builder" : unitType.toString());

		// Load flipped textures
		if (!flipped) {
			// Same directory lookup, but the last argument true selects the mirrored textures.
			// Inside this branch flipped is false, so the name is "builder" or the unit type's
			// name.
			flippedAtlas = new TextureResourceLoader(TextureCache.getUnitDirectory(unitType, flipped, builder, true),
					flipped ? "oracle" : builder ? "builder" : unitType.toString());
		}

		// Load normal skeleton
		normalSkeleton = loadAnimations(normalAtlas, animations, spineJsonPath);

		// Load flipped skeleton
		if (!flipped) {
			flippedSkeleton = loadAnimations(flippedAtlas, flippedAnimations, spineJsonPath);
		}
	}

	/**
	 * The flipped argument only picks a map. For example, a Troll asked for angryTalking finds no
	 * key and gets BasicStand. If both lookups miss, as in the empty flipped map of an instance
	 * built with flipped true, the result is null.
	 */
	public Animation getAnimation(SpineAnimations animationType, boolean flipped) {
		HashMap<SpineAnimations, Animation> animationsMap = flipped ? flippedAnimations : animations;

		Animation defaultAnimation = animationsMap.get(SpineAnimations.basicStance);
		Animation anim = animationsMap.get(animationType);

		return anim != null ? anim : defaultAnimation;
	}

	/**
	 * Default mapping used when a subclass does not override it; it sets no victoryAnimation, so
	 * that slot falls back to BasicStand.
	 */
	public SkeletonData loadAnimations(TextureResourceLoader atlas, HashMap<SpineAnimations, Animation> animationsMap, String spineJson) {

		SkeletonData skeleton = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(spineJson));

		animationsMap.put(SpineAnimations.basicStance, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.shootArrowAnimation, skeleton.findAnimation("BasicStand"));
		animationsMap.put(SpineAnimations.walkAnimation, skeleton.findAnimation("MainWalk"));
		animationsMap.put(SpineAnimations.runAnimation, skeleton.findAnimation("Run"));
		animationsMap.put(SpineAnimations.attack1Animation, skeleton.findAnimation("SwordSlash"));
		animationsMap.put(SpineAnimations.attack2Animation, skeleton.findAnimation("ShieldBash"));
		animationsMap.put(SpineAnimations.attack3Animation, skeleton.findAnimation("SwordSlash3"));
		animationsMap.put(SpineAnimations.dieAnimation, skeleton.findAnimation("Death"));

		return skeleton;
	}

	public AnimationSet createView(float scaleX, boolean isEnemy, boolean flipped) {
		return createView(scaleX, isEnemy, flipped, true);
	}

	public AnimationSet createView(float scaleX, boolean isEnemy, boolean flipped, boolean updateRegions) {
		this.flipped = flipped;

		// isEnemy, not flipped, chooses the skeleton. An enemy view needs flippedSkeleton, which
		// exists only when the instance was built with flipped false.
		SkeletonData skeleton = isEnemy ? flippedSkeleton : normalSkeleton;
		// scaleX is written to both root axes of the shared skeleton data. For example,
		// createView(0.5f, true, false) leaves the flipped skeleton's root at 0.5 by 0.5 for every
		// later use of that data.
		skeleton.findBone("root").setScale(scaleX, scaleX);
		AnimationSet retSet = new AnimationSet(skeleton, unitType, flipped, isEnemy, updateRegions);
		return retSet;

	}
}
