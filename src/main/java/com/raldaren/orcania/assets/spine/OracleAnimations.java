/*
 * Serves the oracle's Spine animations and a single reusable view of its skeleton. loadAnimations
 * binds the standard keys to talking and mood clips, getAnimation falls back to the idle clip for
 * keys with no clip, and randomAttackAnimation picks one of the three attack keys. createView
 * builds an AnimationSet from the inherited skeleton on the first call; on later calls it resets
 * that same instance and returns it, so every caller shares one view.
 */
package com.raldaren.orcania.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.TextureResourceLoader;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.fighting.unitart.AnimationSet;

import java.util.HashMap;

public class OracleAnimations extends UnitAnimations
{
    /**
     * Null until the first createView call, then the single view handed to every later caller.
     */
    AnimationSet skeletonActor;

    public OracleAnimations()
    {
        super("data/FightingScreen/Spine/Oracle.json", null, true, false);
    }

    @Override
    public Animation getAnimation(SpineAnimations animation, boolean random)
    {
        // The random flag is not used; a key with no entry, or whose clip the file lacked, yields
        // the basicStance clip, which is itself null if that clip is missing.
        Animation basicAnim = animations.get(SpineAnimations.basicStance);
        Animation selectedAnim = animations.get(animation);

        if (selectedAnim!= null)
        {
            return selectedAnim;
        }
        else
        {
            return basicAnim;
        }
    }

    @Override
    public SkeletonData loadAnimations(TextureResourceLoader loader, HashMap<SpineAnimations, Animation> animations, String path)
    {
        SkeletonData skeletonData = new SkeletonJson(loader).readSkeletonData(Gdx.files.internal(path));
        animations.put(SpineAnimations.basicStance,             skeletonData.findAnimation("BasicStand"));
        // The oracle's clip names do not match the combat keys, so each key is bound to a talking
        // or mood clip, and a caller asking for walk or die gets one of those expression clips.
        animations.put(SpineAnimations.shootArrowAnimation,     skeletonData.findAnimation("Scared"));
        animations.put(SpineAnimations.walkAnimation,           skeletonData.findAnimation("Happy"));
        animations.put(SpineAnimations.runAnimation,            skeletonData.findAnimation("SadTalk"));
        animations.put(SpineAnimations.attack1Animation,        skeletonData.findAnimation("Talking2"));
        animations.put(SpineAnimations.attack2Animation,        skeletonData.findAnimation("Talking3"));
        animations.put(SpineAnimations.attack3Animation,        skeletonData.findAnimation("Talking4"));
        animations.put(SpineAnimations.dieAnimation,            skeletonData.findAnimation("AngryTalking"));
        animations.put(SpineAnimations.victoryAnimation,        skeletonData.findAnimation("MagicEyes"));

        return skeletonData;        
    }

    public SpineAnimations randomAttackAnimation()
    {
        SpineAnimations anim = SpineAnimations.basicStance;
        // Any value other than 1, 2 or 3 leaves the basicStance default in place.
        int rand = CalcHelper.randomInt(1, 3);
        switch (rand)
        {
            case 1:
                anim = SpineAnimations.attack1Animation;
                break;
            case 2:
                anim = SpineAnimations.attack2Animation;
                break;
            case 3:
                anim = SpineAnimations.attack3Animation;
                break;
        }
        return anim;
    }

    @Override
    public AnimationSet createView(float scale, boolean random, boolean flipped)
    {
        if (skeletonActor == null)
        {
            this.flipped = flipped;
            SkeletonData skeletonData = normalSkeleton;
            // Scaling the root bone changes the inherited skeleton data's setup pose and happens
            // only on the first call, so later calls ignore both scale and flipped.
            skeletonData.findBone("root").setScale(scale,scale);
            skeletonActor = new AnimationSet(skeletonData, unitType, true, false, flipped, false, true);
        }
        else
        {
            // Reuse the cached view instead of building a new one.
            skeletonActor.setSlotsToSetupPose();
            // Resetting slots, pose and bones to the setup pose makes the reused view start again
            // from a neutral state.
            skeletonActor.setToSetupPose();
            skeletonActor.updateWorldTransform();
            skeletonActor.setBonesToSetupPose();
        }

        return skeletonActor;
    }
}
