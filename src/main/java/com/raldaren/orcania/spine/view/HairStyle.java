/*
 * Immutable value for one hair option; the constructor sets all three fields once.
 */
package com.raldaren.orcania.spine.view;

/**
 * One selectable hair style: the skin key, a display name and a flag.
 */
public class HairStyle {

    public final String skinKey;
    public final String displayName;
    public final boolean flag;

    public HairStyle(String skinKey, String displayName, boolean flag) {
        this.skinKey = skinKey;
        this.displayName = displayName;
        this.flag = flag;
    }
}
