package com.raldaren.orcania.spine.view;

import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fighting.unitart.AnimationPresenter;
import com.raldaren.orcania.fighting.unitart.AnimationSet;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.assets.spine.UnitType;

/**
 * Scene2d actor that animates and draws a spine character.
 */
public class HeroView extends Group {

    /**
     * Spine skeleton renderer.
     */
    SkeletonRenderer skeletonRenderer = new SkeletonRenderer();

    /**
     * Spine animation_template set is the actual character you see on screen.
     */
    public AnimationSet character;

    /**
     * Root bone, scaled along with the actor.
     */
    BoneData rootBone;

    /**
     * Accumulated animation time.
     */
    float blendTime = 0;

    /**
     * Current scale, applied to the root bone.
     */
    float scale = 1f;

    /**
     * Character level passed to the animation set on every refresh; levelUp and levelDown keep it
     * within the configured bounds.
     */
    Integer level = 1;

    /**
     * Whether the animation is advanced in act.
     */
    private boolean transitioning = false;

    /**
     * Defaults to white; setColor replaces it and act pushes it to the character every frame.
     */
    Color tint = Color.WHITE;

    private final UnitType type;

    /**
     * Animation applied to the character each frame.
     */
    AnimationPresenter skeleton;

    /**
     * Creates a default commander.
     */
    public HeroView() {
        this(UnitType.commander_male, 1);
    }

    public HeroView(UnitType type, int level) {
        this(type, level, 0.35f, true, false);
    }

    public HeroView(UnitType type, int level, float scale, boolean transitioning, boolean flipped) {
        // The presenter and the character set are built with the same scale, so the root bone and
        // the actor start out matching.
        this(level, scale, transitioning, SpineFactory.createActor(type, SpineAnimations.basicStance, scale), SpineFactory.createLevelActor(scale, type, flipped), type);
    }

    public HeroView(Integer level, float scale, boolean transitioning, AnimationPresenter skeletonObject, AnimationSet animationSet, UnitType type) {
        this.level = level;
        this.transitioning = transitioning;
        this.scale = scale;
        this.type = type;
        this.skeleton = skeletonObject;
        this.character = animationSet;
        // Must be looked up before refresh and setScale below, because setScale writes straight
        // into this bone.
        this.rootBone = this.character.getData().findBone("root");
        this.character.setToSetupPose();
        this.character.updateWorldTransform();
        this.refresh();
        this.setScale(this.scale);
        // Re-applies the actor's current position so the character starts where the actor is.
        this.setPosition(this.getX(), this.getY());
        this.setTransform(false);
    }

    /**
     * Applies the level to the character and resets its pose.
     */
    public void refresh() {
        this.character.setLevel(this.level);
        this.character.setToSetupPose();
        this.character.updateWorldTransform();
    }

    /**
     * Advances and applies the animation when transitioning, then applies the tint.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        this.setScale(scale);
        float alpha = 1f;
        if (this.transitioning) {
            // The animation runs at half speed; for example, a 0.016s frame advances it by 0.008s.
            float realDelta = delta / 2f;
            float temp = blendTime;
            blendTime += realDelta;
            // The mix weight ramps linearly from 0 to 1 over the first 0.1s of animation time and
            // is clamped at 1 afterwards; with 0.05s accumulated it is 0.5.
            alpha = blendTime / 0.1f > 1 ? 1f : blendTime / 0.1f;
            this.character.update(realDelta);
            //apply  the  next animation
            this.skeleton.play(this.character, temp, blendTime, true, alpha);
        }
        //refresh  the  armatures
        this.character.setColor(this.tint);
        this.character.updateWorldTransform();
    }

    /**
     * Raises the level by one, capped at the smaller of the two maximum constants; at the cap it
     * does nothing.
     */
    public void levelUp() {
        if (this.level < Math.min(GameConstants.maxLevel, GameConstants.getConstsData().MAX_CHARACTER_LEVEL)) {
            this.level = this.level + 1;
            this.refresh();
        }
    }

    /**
     * Lowers the level by one, never below the configured minimum.
     */
    public void levelDown() {
        if (this.level > GameConstants.getConstsData().MIN_CHARACTER_LEVEL) {
            this.level = this.level - 1;
            this.refresh();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Fades the skeleton with the actor: its alpha is the actor alpha times the parent alpha.
        this.character.getColor().a = this.getColor().a * parentAlpha;
        skeletonRenderer.draw(batch, this.character);
    }

    @Override
    public void moveBy(float amountX, float amountY) {
        super.moveBy(amountX, amountY);
        // Pushes the moved position through setPosition so the character follows the actor.
        this.setPosition(this.getX(), this.getY());
    }

    /**
     * Only stores the tint, which is applied to the character in act.
     */
    @Override
    public void setColor(Color color) {
        this.tint = color;
    }

    /**
     * Moves the character along with the actor.
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        this.character.setX(this.getX());
        this.character.setY(this.getY());
    }

    /**
     * Align the position of the whole spine.
     */
    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        this.setPosition(this.getX(), this.getY());
    }

    /**
     * Scales the root bone along with the actor.
     */
    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
        this.scale = scaleXY;
        this.rootBone.setScale(this.scale, this.scale);
    }

    /**
     * Uses scaleX for both axes.
     */
    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        // Only scaleX is kept; scaleY is ignored after the super call.
        this.setScale(scaleX);
    }

    /**
     * Applies the value as a uniform scale.
     */
    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        this.setScale(scaleX);
    }

    /**
     * Applies the value as a uniform scale.
     */
    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        this.setScale(scaleY);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        // Routed through setPosition so the character follows a change on one axis.
        this.setPosition(x, this.getY());
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        this.setPosition(this.getX(), y);
    }
}
