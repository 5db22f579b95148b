package com.raldaren.orcania.battle.buildings;

/**
 * The kind of attack a projectile delivers.
 */
public enum AttackType {
    /**
     * The delivered attack kind. Every Projectile starts as regularAttack and subclasses replace
     * it.
     */
    specialFireBall,
    specialFreezeBall,
    specialLightning,
    regularAttack

}
