/*
 * Draws an animated Spine chest as a scene2d actor. The constructor sets up the animation state
 * and starts either the open pose or a jump repeated every three seconds, and playOpening and
 * reset later switch to opening and glow. Each act call advances the state at half speed and poses
 * the skeleton at the actor's bottom centre, and draw renders it with the actor's alpha.
 */
package com.raldaren.orcania.spine.view;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.fighting.unitart.ChestAnimationSet;
import com.raldaren.orcania.fighting.unitart.ChestSkeleton;

public class ChestView extends Group {

    private SkeletonRenderer skeletonRenderer = new SkeletonRenderer();

    //spine model  (skeleton)
    private ChestSkeleton model;

    //all  of  it's animations
    ChestAnimationSet chestAnimations;

    // animation state and its mixing data
    private AnimationStateData stateData;
    /**
     * Package-private so the jump and glow actions can set tracks on it directly.
     */
    AnimationState animationState;

    private float baseScale;

    float time = 0;

    public ChestView(ChestLevel chestLevel, float chestScale, ChestSkeleton skeleton, boolean opened) {
        this.baseScale = chestScale;
        this.model = skeleton;
        stateData = new AnimationStateData(skeleton.getData());
        // Switching animations on a track blends over 0.15 seconds.
        stateData.setDefaultMix(0.15f);
        animationState = new AnimationState(stateData);
        this.setSize(250, 150);
        chestAnimations = new ChestAnimationSet(chestLevel);
        this.setOrigin(Align.center);
        this.setScale(baseScale);
        if (opened) {
            playOpened();
        } else {
            startIdleJump();
        }
        this.setTransform(false);
    }

    private void playOpened() {
        animationState.setAnimation(1, chestAnimations.getAnimation(SpineAnimations.chestOpen), false);
    }

    private void startIdleJump() {
        addAction(Actions.forever(Actions.sequence(new ChestJumpAction(this), Actions.delay(3))));
    }

    public void playOpening() {
        // The idle jump of a chest built closed stops. The open animation goes on track 2 while
        // the glow loops on track 1, so both play together.
        clearActions();
        animationState.addAnimation(2, chestAnimations.getAnimation(SpineAnimations.chestOpen), false, 0.0f);
        animationState.setAnimation(1, chestAnimations.getAnimation(SpineAnimations.chestGlow), true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Reapplied every frame, so any scale action on this actor is undone before it is drawn.
        this.setScale(this.baseScale);
        // Animations run at half speed: a 1/60 s frame advances them by 1/120 s.
        float realDelta = delta / 2f;
        time += realDelta;
        // Anchors the skeleton at the bottom centre: x 100 with width 250 gives 225.
        model.setPosition(getX() + getWidth() / 2, getY());
        model.update(realDelta);
        animationState.update(realDelta);
        // Update, apply, then world transform, in that order, so bone positions reflect this
        // frame's pose before draw.
        animationState.apply(model);
        model.updateWorldTransform();
    }

    public void reset() {
        // Clears the idle jump and the animation state before the open animation is replayed; one
        // second later the glow starts.
        clearActions();
        animationState.clearTracks();
        animationState.setAnimation(1, chestAnimations.getAnimation(SpineAnimations.chestOpen), false);
        addAction(Actions.sequence(Actions.delay(1), new ChestGlowAction(this)));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Actor alpha 0.5 under parent alpha 0.8 draws the chest at 0.4.
        model.getColor().a = this.getColor().a * parentAlpha;
        skeletonRenderer.draw(batch, model);
    }
}
