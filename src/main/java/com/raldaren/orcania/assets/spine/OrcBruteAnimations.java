/*
 * Loads the orc brute's Spine skeleton from a JSON file and fills a map supplied by the caller,
 * linking each SpineAnimations key to one of the skeleton's named clips, while the constructor
 * hands the file path and the tank unit type to UnitAnimations.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

public class OrcBruteAnimations extends UnitAnimations
{
    public OrcBruteAnimations()
    {
        super("data/FightingScreen/Spine/OrcBrute.json", UnitType.tank);
    }
 
    @Override
    public SkeletonData loadAnimations(TextureResourceLoader loader, HashMap<SpineAnimations, Animation> animations, String path)
    {
        // Attachments resolve their textures through the given loader during parsing, and each
        // Animation stored below belongs to the SkeletonData that is returned.
        SkeletonData skeletonData = new SkeletonJson(loader).readSkeletonData(Gdx.files.internal(path));
        
        animations.put(SpineAnimations.basicStance,             skeletonData.findAnimation("BasicStand"));
        // The arrow key is bound to the idle clip; a clip name missing from the file makes
        // findAnimation return null, and that null is stored for the key.
        animations.put(SpineAnimations.shootArrowAnimation,     skeletonData.findAnimation("BasicStand"));
        animations.put(SpineAnimations.walkAnimation,           skeletonData.findAnimation("Walk"));
        animations.put(SpineAnimations.runAnimation,            skeletonData.findAnimation("Run"));
        animations.put(SpineAnimations.attack1Animation,        skeletonData.findAnimation("Attack"));
        animations.put(SpineAnimations.attack2Animation,        skeletonData.findAnimation("Attack2"));
        // The third attack reuses the first attack clip, leaving two distinct attack motions.
        animations.put(SpineAnimations.attack3Animation,        skeletonData.findAnimation("Attack"));
        animations.put(SpineAnimations.dieAnimation,            skeletonData.findAnimation("Death"));
        animations.put(SpineAnimations.victoryAnimation,        skeletonData.findAnimation("Victory"));

        return skeletonData;        
    }
}
