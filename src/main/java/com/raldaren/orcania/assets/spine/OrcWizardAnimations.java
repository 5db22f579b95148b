/*
 * Loads the orc wizard's Spine skeleton from a JSON file and fills a map supplied by the caller,
 * linking each SpineAnimations key to a named clip, while the constructor hands the file path and
 * the mage unit type to UnitAnimations. Unlike the other loaders, it also fills the angryTalking
 * and tutorialAnimation keys.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class OrcWizardAnimations extends UnitAnimations{

    public OrcWizardAnimations(){        
        super("data/FightingScreen/Spine/OrcWizard.json", UnitType.mage);
    }
 
    @Override
    public SkeletonData loadAnimations(TextureResourceLoader loader, HashMap<SpineAnimations, Animation> animations, String path) 
    {
        // Attachment textures come from the given loader, and the returned SkeletonData owns every
        // Animation mapped below.
        SkeletonData skeletonData = new SkeletonJson(loader).readSkeletonData(Gdx.files.internal(path));
        
        animations.put(SpineAnimations.basicStance,             skeletonData.findAnimation("BasicStand"));
        // angryTalking is bound to a second idle clip rather than to a talking clip.
        animations.put(SpineAnimations.angryTalking,            skeletonData.findAnimation("BasicStand2"));
        // The ranged key plays the attack clip, so shooting, the first attack and the third attack
        // all look the same; any clip name the file lacks maps to null.
        animations.put(SpineAnimations.shootArrowAnimation,     skeletonData.findAnimation("Attack"));
        animations.put(SpineAnimations.walkAnimation,           skeletonData.findAnimation("Walk"));
        animations.put(SpineAnimations.runAnimation,            skeletonData.findAnimation("Run"));
        animations.put(SpineAnimations.attack1Animation,        skeletonData.findAnimation("Attack"));
        animations.put(SpineAnimations.attack2Animation,        skeletonData.findAnimation("Attack2"));
        animations.put(SpineAnimations.attack3Animation,        skeletonData.findAnimation("Attack"));
        animations.put(SpineAnimations.dieAnimation,            skeletonData.findAnimation("Death"));
        animations.put(SpineAnimations.victoryAnimation,        skeletonData.findAnimation("Victory"));
        // The tutorial key gets its own pose clip, which the other unit loaders leave unset.
        animations.put(SpineAnimations.tutorialAnimation,       skeletonData.findAnimation("PoseTutorial"));

        return skeletonData;        
    }
}
