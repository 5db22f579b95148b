package com.raldaren.orcania.fighting.unitart;

import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class ChestAnimationSet {
    private ChestLevel chestLevel;
    private TextureResourceLoader skeletonData;

    /**
     * Filled by loadSkeleton in the constructor, with all four chest states.
     */
    private HashMap<SpineAnimations, com.b.a.a_2> animations = new HashMap<SpineAnimations, com.b.a.a_2>();

    private ac skeleton;

    public ChestAnimationSet(ChestLevel level) {
        chestLevel = level;
        skeletonData = new TextureResourceLoader(TextureCache.getChestsDirectory(), null);
        skeleton = loadSkeleton(skeletonData, animations, "data/FightingScreen/Spine/Chest.json");
    }

    public com.b.a.a_2 getAnimation(SpineAnimations animation) {
        com.b.a.a_2 closedAnimation = animations.get(SpineAnimations.chestClosed);
        com.b.a.a_2 selectedAnimation = animations.get(animation);
        // Any animation without an entry falls back to the closed one.
        return selectedAnimation != null ? selectedAnimation : closedAnimation;
    }

    public ac loadSkeleton(TextureResourceLoader resourceLoader, HashMap<SpineAnimations, com.b.a.a_2> animations, String jsonPath)
    {
        ad skeletonLoader = new ad(resourceLoader);

        // This local is the parsed result, not the loader field of the same name.
        ac skeletonData = skeletonLoader.a(Gdx.files.internal(jsonPath));

        animations.put(SpineAnimations.chestClosed, skeletonData.f("Closed"));
        animations.put(SpineAnimations.chestOpen, skeletonData.f("Open"));
        animations.put(SpineAnimations.chestGlow, skeletonData.f("OpenedWaiting"));
        animations.put(SpineAnimations.chestClosedJumping, skeletonData.f("Jumping"));

        return skeletonData;
    }

    public ChestSkeleton createActor(float scale) {
        // Rescales the one stored skeleton on every call; each actor is built from that same
        // object.
        skeleton.a("root").a(scale, scale);

        return new ChestSkeleton(skeleton, chestLevel);
    }
}
