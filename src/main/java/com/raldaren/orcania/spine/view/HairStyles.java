/*
 * Holds the one shared list of forty hair styles. The first call to getInstance builds it, and
 * every later call returns the same object, so the public styles array and the random generator
 * are shared by all callers. Entries are added in numeric order, so index n holds Hair_(n+1).
 */
package com.raldaren.orcania.spine.view;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class HairStyles {

    private static HairStyles instance;

    /**
     * Public and mutable, so an add or removal made by any caller is seen by every other.
     */
    public Array<HairStyle> styles = new Array<HairStyle>();

    Random random = new Random();

    /**
     * Private so getInstance is the only way to build the list.
     */
    private HairStyles() {
        // Each entry pairs an id with a display label; every one is built with true as its third
        // argument.
        styles.add(new HairStyle("Hair_1", "Style 1", true));
        styles.add(new HairStyle("Hair_2", "Style 2", true));
        styles.add(new HairStyle("Hair_3", "Style 3", true));
        styles.add(new HairStyle("Hair_4", "Style 4", true));
        styles.add(new HairStyle("Hair_5", "Style 5", true));
        styles.add(new HairStyle("Hair_6", "Style 6", true));
        styles.add(new HairStyle("Hair_7", "Style 7", true));
        styles.add(new HairStyle("Hair_8", "Style 8", true));
        styles.add(new HairStyle("Hair_9", "Style 9", true));
        styles.add(new HairStyle("Hair_10", "Style 10", true));

        // Ten styles per block; the fourth block ends at Hair_40, making the array size 40 and its
        // last index 39.
        styles.add(new HairStyle("Hair_11", "Style 11", true));
        styles.add(new HairStyle("Hair_12", "Style 12", true));
        styles.add(new HairStyle("Hair_13", "Style 13", true));
        styles.add(new HairStyle("Hair_14", "Style 14", true));
        styles.add(new HairStyle("Hair_15", "Style 15", true));
        styles.add(new HairStyle("Hair_16", "Style 16", true));
        styles.add(new HairStyle("Hair_17", "Style 17", true));
        styles.add(new HairStyle("Hair_18", "Style 18", true));
        styles.add(new HairStyle("Hair_19", "Style 19", true));
        styles.add(new HairStyle("Hair_20", "Style 20", true));

        styles.add(new HairStyle("Hair_21", "Style 21", true));
        styles.add(new HairStyle("Hair_22", "Style 22", true));
        styles.add(new HairStyle("Hair_23", "Style 23", true));
        styles.add(new HairStyle("Hair_24", "Style 24", true));
        styles.add(new HairStyle("Hair_25", "Style 25", true));
        styles.add(new HairStyle("Hair_26", "Style 26", true));
        styles.add(new HairStyle("Hair_27", "Style 27", true));
        styles.add(new HairStyle("Hair_28", "Style 28", true));
        styles.add(new HairStyle("Hair_29", "Style 29", true));
        styles.add(new HairStyle("Hair_30", "Style 30", true));

        styles.add(new HairStyle("Hair_31", "Style 31", true));
        styles.add(new HairStyle("Hair_32", "Style 32", true));
        styles.add(new HairStyle("Hair_33", "Style 33", true));
        styles.add(new HairStyle("Hair_34", "Style 34", true));
        styles.add(new HairStyle("Hair_35", "Style 35", true));
        styles.add(new HairStyle("Hair_36", "Style 36", true));
        styles.add(new HairStyle("Hair_37", "Style 37", true));
        styles.add(new HairStyle("Hair_38", "Style 38", true));
        styles.add(new HairStyle("Hair_39", "Style 39", true));
        styles.add(new HairStyle("Hair_40", "Style 40", true));
    }

    /**
     * Creates the list lazily on the first call; no list is built until some caller needs it.
     */
    public static HairStyles getInstance() {
        if (instance == null) {
            instance = new HairStyles();
        }

        return instance;
    }
}
