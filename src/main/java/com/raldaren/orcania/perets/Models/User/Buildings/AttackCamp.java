package com.raldaren.orcania.perets.Models.User.Buildings;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A class containing all the attack camp buildings in SPARTANIA.
 */
public class AttackCamp extends PeretsCamp {

    public AttackCamp() {
        // Both arguments are ignored by the parent constructor, so these instances only satisfy
        // its signature.
        super(new PeretsTile(), new ConcurrentHashMap<Integer, PeretsTile>());
    }
}
