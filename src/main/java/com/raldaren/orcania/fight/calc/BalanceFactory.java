/*
 * Turns an archetype into an EnemyStats by choosing five weights that split costPerLevel across
 * the stats. The weights are in the order hit points, damage, attack speed, range and speed, and
 * each set sums to 1.0.
 */
package com.raldaren.orcania.fight.calc;

import com.raldaren.orcania.perets.Models.Fighting.Enemy;

public class BalanceFactory {

	public static EnemyStats create(Enemy enemy, Double costPerLevel, Archetype archetype) {
		// An unknown or null archetype falls to the final branch with the even 0.2 split. Example:
		// costPerLevel 50 with MeleeTank gives about 20 hit points, 5 damage, 10 attack speed, 10
		// range and 5 speed.
		if (archetype == Archetype.Balanced)
			return new EnemyStats(enemy, costPerLevel, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f);
		else if (archetype == Archetype.MeleeBalanced)
			return new EnemyStats(enemy, costPerLevel, 0.3f, 0.1f, 0.2f, 0.3f, 0.1f);
		else if (archetype == Archetype.MeleeDamage)
			return new EnemyStats(enemy, costPerLevel, 0.2f, 0.1f, 0.2f, 0.4f, 0.1f);
		else if (archetype == Archetype.MeleeTank)
			return new EnemyStats(enemy, costPerLevel, 0.4f, 0.1f, 0.2f, 0.2f, 0.1f);
		else if (archetype == Archetype.RangedBalanced)
			return new EnemyStats(enemy, costPerLevel, 0.1f, 0.3f, 0.2f, 0.1f, 0.3f);
		else if (archetype == Archetype.RangedDamage)
			return new EnemyStats(enemy, costPerLevel, 0.1f, 0.2f, 0.2f, 0.1f, 0.4f);
		else if (archetype == Archetype.RangedMana)
			return new EnemyStats(enemy, costPerLevel, 0.1f, 0.4f, 0.2f, 0.1f, 0.2f);
		else if (archetype == Archetype.MeleeSpeedy)
			return new EnemyStats(enemy, costPerLevel, 0.2f, 0.1f, 0.4f, 0.2f, 0.1f);
		else if (archetype == Archetype.RangedSpeedy)
			return new EnemyStats(enemy, costPerLevel, 0.1f, 0.2f, 0.4f, 0.1f, 0.2f);
		else
			return new EnemyStats(enemy, costPerLevel, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f);
	}
}
