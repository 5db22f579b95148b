package com.raldaren.orcania.assets.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;

import java.util.HashMap;

/**
 * Spine skeleton for the soldier unit; clip names come from Goblin.json.
 */
public class GoblinAnimations extends UnitAnimations{

    public GoblinAnimations(){        
        super("data/FightingScreen/Spine/Goblin.json", UnitType.soldier);
    }
       
    @Override
    public ac loadAnimations(TextureResourceLoader loader, HashMap<SpineAnimations, a_2> animations, String path) 
    {
        ac skeletonData = new ad(loader).a(Gdx.files.internal(path));
        
        animations.put(SpineAnimations.basicStance,             skeletonData.f("BasicStand"));
        // This skeleton has no shooting clip, so the arrow slot shows the idle stand.
        animations.put(SpineAnimations.shootArrowAnimation,     skeletonData.f("BasicStand"));
        animations.put(SpineAnimations.walkAnimation,           skeletonData.f("Walk"));
        animations.put(SpineAnimations.runAnimation,            skeletonData.f("Run"));
        animations.put(SpineAnimations.attack1Animation,        skeletonData.f("Attack"));
        animations.put(SpineAnimations.attack2Animation,        skeletonData.f("Attack2"));
        // attack3 reuses "Attack", so among the three attack slots "Attack2" plays only one time
        // in three.
        animations.put(SpineAnimations.attack3Animation,        skeletonData.f("Attack"));
        animations.put(SpineAnimations.dieAnimation,            skeletonData.f("Death"));
        animations.put(SpineAnimations.victoryAnimation,        skeletonData.f("Victory"));

        return skeletonData;        
    }
}
