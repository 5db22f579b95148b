/*
 * Loads the chest Spine skeleton from a fixed JSON path through a TextureResourceLoader over the
 * chests directory. It keeps four of the skeleton's named animations under SpineAnimations keys,
 * and each instance parses the file again in its constructor. getAnimation serves those animations
 * and falls back to the closed one. createActor builds a ChestSkeleton from the shared data for
 * the chest level given at construction.
 */
package com.raldaren.orcania.fighting.unitart;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class ChestAnimationSet {
    private ChestLevel chestLevel;
    private TextureResourceLoader skeletonData;

    private HashMap<SpineAnimations, Animation> animations = new HashMap<SpineAnimations, Animation>();

    private SkeletonData skeleton;

    public ChestAnimationSet(ChestLevel level) {
        chestLevel = level;
        skeletonData = new TextureResourceLoader(TextureCache.getChestsDirectory(), null);
        skeleton = loadSkeleton(skeletonData, animations, "data/FightingScreen/Spine/Chest.json");
    }

    public Animation getAnimation(SpineAnimations animation) {
        // Any key without an entry, or one whose Spine name was not found, returns the closed
        // animation instead.
        Animation closedAnimation = animations.get(SpineAnimations.chestClosed);
        Animation selectedAnimation = animations.get(animation);
        return selectedAnimation != null ? selectedAnimation : closedAnimation;
    }

    public SkeletonData loadSkeleton(TextureResourceLoader resourceLoader, HashMap<SpineAnimations, Animation> animations, String jsonPath)
    {
        SkeletonJson skeletonLoader = new SkeletonJson(resourceLoader);

        SkeletonData skeletonData = skeletonLoader.readSkeletonData(Gdx.files.internal(jsonPath));

        // findAnimation returns null for a name the file lacks. That null is stored, and
        // getAnimation then falls back to "Closed".
        animations.put(SpineAnimations.chestClosed, skeletonData.findAnimation("Closed"));
        animations.put(SpineAnimations.chestOpen, skeletonData.findAnimation("Open"));
        animations.put(SpineAnimations.chestGlow, skeletonData.findAnimation("OpenedWaiting"));
        animations.put(SpineAnimations.chestClosedJumping, skeletonData.findAnimation("Jumping"));

        return skeletonData;
    }

    public ChestSkeleton createActor(float scale) {
        // The scale is written into bone data shared by this set before the skeleton is built, so
        // each call overwrites the root scale from the previous one.
        skeleton.findBone("root").setScale(scale, scale);

        return new ChestSkeleton(skeleton, chestLevel);
    }
}
