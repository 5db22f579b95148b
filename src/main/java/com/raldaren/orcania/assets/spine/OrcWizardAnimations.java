package com.raldaren.orcania.assets.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

/**
 * Spine skeleton for the mage unit; maps each logical animation slot to a clip name in
 * OrcWizard.json.
 */
public class OrcWizardAnimations extends UnitAnimations{

    public OrcWizardAnimations(){        
        super("data/FightingScreen/Spine/OrcWizard.json", UnitType.mage);
    }
 
    @Override
    public ac loadAnimations(TextureResourceLoader loader, HashMap<SpineAnimations, a_2> animations, String path) 
    {
        // The skeleton data is parsed from the internal file at the given path; every clip lookup
        // below runs against it.
        ac skeletonData = new ad(loader).a(Gdx.files.internal(path));
        
        animations.put(SpineAnimations.basicStance,             skeletonData.f("BasicStand"));
        animations.put(SpineAnimations.angryTalking,            skeletonData.f("BasicStand2"));
        // The arrow slot reuses the regular attack clip, which this skeleton has in place of a
        // shooting one.
        animations.put(SpineAnimations.shootArrowAnimation,     skeletonData.f("Attack"));
        animations.put(SpineAnimations.walkAnimation,           skeletonData.f("Walk"));
        animations.put(SpineAnimations.runAnimation,            skeletonData.f("Run"));
        // attack1 and attack3 both point at "Attack", so a random pick among the three attacks
        // plays it twice as often as "Attack2".
        animations.put(SpineAnimations.attack1Animation,        skeletonData.f("Attack"));
        animations.put(SpineAnimations.attack2Animation,        skeletonData.f("Attack2"));
        animations.put(SpineAnimations.attack3Animation,        skeletonData.f("Attack"));
        animations.put(SpineAnimations.dieAnimation,            skeletonData.f("Death"));
        animations.put(SpineAnimations.victoryAnimation,        skeletonData.f("Victory"));
        animations.put(SpineAnimations.tutorialAnimation,       skeletonData.f("PoseTutorial"));

        return skeletonData;        
    }
}
