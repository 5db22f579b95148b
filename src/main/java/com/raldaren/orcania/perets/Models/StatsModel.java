/*
 * Bundles a unit's base stats (speed, hit points, damage, range, detection) with four special
 * factors and a duration in seconds, all held as boxed Doubles.
 */
package com.raldaren.orcania.perets.Models;

public class StatsModel
{
    public Double speed;
    public Double hp;
    public Double dmg;
    public Double range;
    public Double detect;
    public Double specialSpeedFactor;
    public Double specialDmgFactor;
    public Double specialRangeFactor;
    public Double specialDetectFactor;
    public Double durationSeconds;

    /**
     * Arguments are positional in field order: the four factors come after detect, and
     * durationSeconds comes last. Swapping two Double arguments still compiles, so the order must
     * be checked by hand.
     */
    public StatsModel(Double speed,
                      Double hp,
                      Double dmg,
                      Double range,
                      Double detect,
                      Double specialSpeedFactor,
                      Double specialDmgFactor,
                      Double specialRangeFactor,
                      Double specialDetectFactor,
                      Double durationSeconds)
    {
        this.speed = speed;
        this.hp = hp;
        this.dmg = dmg;
        this.range = range;
        this.detect = detect;
        this.specialSpeedFactor = specialSpeedFactor;
        this.specialDmgFactor = specialDmgFactor;
        this.specialRangeFactor = specialRangeFactor;
        this.specialDetectFactor = specialDetectFactor;
        this.durationSeconds = durationSeconds;
    }
}
