/*
 * A Spine skeleton for one unit whose skin choice and texture loading follow the unit's side and
 * state. Enemy units get every skin except "default" prefixed with "Enemy". Each public skin
 * change (default, level or secondary) is followed by TextureCache.loadAnimationRegions with the
 * stored unit type, offset flags and mirroring, so the regions match the new skin. The instance
 * registers itself on the EventBus once it is built.
 */
package com.raldaren.orcania.fighting.unitart;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.raldaren.orcania.assets.CampLevels;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.events.EventBus;

public class AnimationSet extends Skeleton {
    boolean mirrored;
    boolean enemy;
    public UnitType unitModel;
    boolean useOffsetX = false;
    boolean useOffsetY = false;

    public AnimationSet(SkeletonData data, UnitType unitModel, boolean enemy, boolean mirrored, boolean useDefaultSkin) {
        this(data, unitModel, false, false, enemy, mirrored, useDefaultSkin);
    }

    public AnimationSet(SkeletonData data, UnitType unitType, boolean useOffsetX, boolean useOffsetY, boolean enemy, boolean mirrored, boolean useDefaultSkin) {
        super(data);

        this.mirrored = mirrored;
        this.enemy = enemy;

        // Offset flags are only kept when no unit type is given. With a type they stay false,
        // whatever the caller passed.
        if (unitType == null) {
            this.useOffsetX = useOffsetX;
            this.useOffsetY = useOffsetY;
        } else {
            unitModel = unitType;
        }

        // Runs before EventBus registration, so the default skin and its regions are in place
        // first.
        if (useDefaultSkin) {
            useDefaultAnimation();
        }

        EventBus.register(this);
    }

    public void setLevel(Integer level) {
        // A null level leaves both skin and regions unchanged.
        if (level != null) {
            setSkin("Level" + CampLevels.getTroopLevel(level.intValue()));
            TextureCache.loadAnimationRegions(unitModel, this, useOffsetX, useOffsetY, mirrored);
        }
    }

    @Override
    public void setSkin(String name) {
        // For example, an enemy with "Level2" gives "EnemyLevel2", an enemy with "default" stays
        // "default", and a non-enemy name passes unchanged.
        super.setSkin(("" + ((enemy && !name.equals("default")) ? "Enemy" : "") + name));
    }

    @Override
    public void setSlotsToSetupPose() {
        super.setSlotsToSetupPose();
    }

    /**
     * A builder at work on a building other than the main one wears its "Secondary" skin.
     */
    public void setSecondary(boolean secondary) {
        setSkin(secondary ? "Secondary" : "default");
        TextureCache.loadAnimationRegions(unitModel, this, useOffsetX, useOffsetY, mirrored);
    }

    public void useDefaultAnimation() {
        setSkin("default");
        TextureCache.loadAnimationRegions(unitModel, this, useOffsetX, useOffsetY, mirrored);
    }
}
