/*
 * Lists the kinds of instant action that InstantActionService checks, performs or reports as used.
 */
package com.raldaren.orcania.instantactions;

public enum InstantActionType
{
	TrainTroopsInstant,
	FinishBuildingNow,
	CombatVictoryScreen,
	BeforeStartBattle,
	
	CollectTentAmbrosia,

	// Chest open Instant Actions
	OpenUnlockedChest,
	OpenClanWarChest,
	OpenSeasonChest,
	OpenDailyChest,
	OpenMapChest;
}
