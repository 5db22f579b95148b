/*
 * Each instance starts its three boxed counters at zero; current is a static slot that stays null
 * until assigned.
 */
package com.raldaren.orcania.gameplay.battle.actors;

/**
 * Loot and gems of one battle screen. current is the one of the screen shown last.
 */
public class BattleStatistics
{
	public static BattleStatistics current;

	public Long goldTaken = 0L;
	public Long foodTaken = 0L;
	public Long gemsGiven = 0L;
}
