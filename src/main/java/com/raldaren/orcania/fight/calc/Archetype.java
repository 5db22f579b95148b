/*
 * Stat-weighting profiles that BalanceFactory turns into enemy stat splits.
 */
package com.raldaren.orcania.fight.calc;

public enum Archetype {
    Balanced,
    MeleeBalanced,
    MeleeDamage,
    MeleeTank,
    RangedBalanced,
    RangedDamage,
    RangedMana,
    MeleeSpeedy,
    RangedSpeedy
}
