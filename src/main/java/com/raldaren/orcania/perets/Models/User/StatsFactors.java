/*
 * Holds ten nullable Float stat factors, from hp to detectionprotection, all set through one
 * private helper so every constructor assigns the same fields in the same order. The no-argument
 * constructor sets each factor to 0.0f, and copy() builds a new instance from the current values.
 */
package com.raldaren.orcania.perets.Models.User;

@SuppressWarnings("ALL")
public class StatsFactors {

    public Float hp;
    public Float mana;
    public Float damage;
    public Float speed;
    public Float dodge;
    public Float blastpower;
    public Float blastspeed;
    public Float blastdeflect;
    public Float detection;
    public Float detectionprotection;

    public StatsFactors() {
        initiateStatsFactor(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    }
    public StatsFactors(Float hp, Float mana, Float damage, Float speed, Float dodge, Float blastpower, Float blastspeed, Float blastdeflect, Float detection, Float detectionprotection) {
        initiateStatsFactor(hp, mana, damage, speed, dodge, blastpower, blastspeed, blastdeflect, detection, detectionprotection);
    }

    /**
     * Parameter order must match both constructors and copy(); swapping two Float arguments still
     * compiles but puts values in the wrong fields.
     */
    private void initiateStatsFactor(Float hp, Float mana, Float damage, Float speed, Float dodge, Float blastpower, Float blastspeed, Float blastdeflect, Float detection, Float detectionprotection) {
        this.hp = hp;
        this.mana = mana;
        this.damage = damage;
        this.speed = speed;
        this.dodge = dodge;
        this.blastpower = blastpower;
        this.blastspeed = blastspeed;
        this.blastdeflect = blastdeflect;
        this.detection = detection;
        this.detectionprotection = detectionprotection;
    }

    /**
     * Float values are immutable, so sharing them leaves the copy unaffected when this instance's
     * fields are later reassigned.
     */
    public StatsFactors copy() {
        return new StatsFactors(this.hp, this.mana, this.damage, this.speed, this.dodge, this.blastpower, this.blastspeed, this.blastdeflect, this.detection, this.detectionprotection);
    }
}
