/*
 * A Spine skeleton for a chest. It sets the "default" skin, then the skin named by the chest
 * level's serial number (serial 3 gives skin "3"), reloads chest texture regions after each
 * change, and registers on the EventBus.
 */
package com.raldaren.orcania.fighting.unitart;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;

public class ChestSkeleton extends Skeleton {
    public ChestSkeleton(SkeletonData data, ChestLevel chestLevel) {
        super(data);
        useDefaultAnimation();
        this.setLevel(chestLevel);

        EventBus.register(this);
    }

    public void setLevel(ChestLevel chestLevel) {
        setSkin(chestLevel.getSerialNumber() + "");
        TextureCache.loadChestRegions(this);
    }
    public void useDefaultAnimation() {
        setSkin("default");
        TextureCache.loadChestRegions(this);
    }
}
