/*
 * Holds an enemy's five stat values and their sum, built either by splitting a cost across the
 * stats by weights or as a flat 100 each.
 */
package com.raldaren.orcania.fight.calc;

import com.raldaren.orcania.perets.Models.Fighting.Enemy;
import com.raldaren.orcania.perets.Models.User.Evostar;

public class EnemyStats {
	public Double total;
	public Double hitPoints;
	public Double damage;
	public Double attackSpeed;
	public Double range;
	public Double speed;
	private final double offset = 0;

	public EnemyStats(Enemy enemy, Double costPerLevel, float hpPercent, float dmgPercent, float atkSpdPercent, float rngPercent, float spdPercent) {
		// offset is always 0, so threat equals costPerLevel; with weights summing to 1.0 the total
		// comes back near costPerLevel, e.g. 50 gives about 50.
		double threatLevel = costPerLevel + this.offset;
		this.hitPoints = threatLevel * hpPercent;
		this.damage = threatLevel * dmgPercent;
		this.attackSpeed = threatLevel * atkSpdPercent;
		this.range = threatLevel * rngPercent;
		this.speed = threatLevel * spdPercent;
		computeTotal();
	}

	public EnemyStats(Evostar evostar) {
		// Flat baseline of 100 per stat, for a total of 500.
		this.hitPoints = 100.0;
		this.damage = 100.0;
		this.attackSpeed = 100.0;
		this.range = 100.0;
		this.speed = 100.0;
		computeTotal();
	}

	
	/**
	 * Must run after all five stats are set; total is not refreshed if the public fields change
	 * later.
	 */
	private void computeTotal() { total = hitPoints + damage + attackSpeed + range + speed; }
}
