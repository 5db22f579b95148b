package com.raldaren.orcania.fighting.unitart;

import com.b.a.ab;
import com.b.a.ac;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;

public class ChestSkeleton extends ab {
    /**
     * Applies the default name first and then the level; chestLevel must be non-null.
     */
    public ChestSkeleton(ac data, ChestLevel chestLevel) {
        super(data);
        useDefaultAnimation();
        this.setLevel(chestLevel);

        EventBus.register(this);
    }

    public void setLevel(ChestLevel chestLevel) {
        // The name is the serial number as text, e.g. 3 -> "3".
        b(chestLevel.getSerialNumber() + "");
        TextureCache.applyChestSkeleton(this);
    }
    public void useDefaultAnimation() {
        b("default");
        TextureCache.applyChestSkeleton(this);
    }
}
