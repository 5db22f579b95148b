/*
 * Replay action kinds whose names mirror UnitType names, with conversions in both directions.
 */
package com.raldaren.orcania.Enums;

import com.raldaren.orcania.assets.spine.UnitType;

/**
 * Actions recorded in a battle replay: releasing a unit, named as its UnitType, or surrendering.
 */
public enum BattleActionType {
	commander_male,
	commander_female,
	soldier,
	archer,
	tank,
	mage,
	horseman,
	griffin,
	antiTank,
	smallFighters,
	lasher,
	specialsFireball,
	specialsFreeze,
	specialsLighting,
	surrender;

	/**
	 * Converts by name through valueOf, so every warrior constant must share its exact name with a
	 * UnitType constant.
	 */
	public static BattleActionType actionTypeForWarriorType(UnitType warriorType) {
		return valueOf(warriorType.name());
	}

	public static boolean isWarriorType(BattleActionType type) {
		// surrender is the only constant that is not a warrior.
		return type != surrender;
	}

	public static UnitType warriorTypeForType(BattleActionType type) {
		return UnitType.valueOf(type.name());
	}
}
