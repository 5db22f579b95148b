/*
 * Describes one enemy placed in a fight: skin, position, scale, form, race, energy percent and
 * behaviour settings, plus an optional Evostar opponent whose own stats take priority.
 */
package com.raldaren.orcania.perets.Models.Fighting;

import com.raldaren.orcania.fight.calc.Archetype;
import com.raldaren.orcania.fight.calc.BalanceFactory;
import com.raldaren.orcania.fight.calc.EnemyStats;
import com.raldaren.orcania.fighting.unitart.Faction;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Form;

public class Enemy
{
	public String skin;
	public Integer xPos;
	public Integer yPos;
	public Float scale;
	public Form form;
	public Faction race;
	public Double energyPercent;
	public BehaviourAttributes behaviourAttributes;
	public Evostar opponent;
	
	/**
	 * Uses the opponent's stats when opponent is set; otherwise BalanceFactory builds them from
	 * the passed enemy and factor, with this object's attributesPercent as the index into
	 * Archetype.values(), which throws if out of range.
	 */
	public EnemyStats getEnergy(Enemy enemy, double factor)
	{
		return opponent != null ? new EnemyStats(opponent) : BalanceFactory.create(enemy, factor, Archetype.values()[behaviourAttributes.attributesPercent]);
	}
}
