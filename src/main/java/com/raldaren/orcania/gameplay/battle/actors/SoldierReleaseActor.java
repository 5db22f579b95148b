package com.raldaren.orcania.gameplay.battle.actors;

import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Results.WarriorsData;

import java.util.HashMap;

/**
 * Actor that releases extra soldiers for battles
 */
public class SoldierReleaseActor extends WarriorReleaseActor
{
	/**
	 * Constructor
	 * @param screen Battle screen
	 */
	public SoldierReleaseActor(final FightingScreen screen) {
		super(buildSoldierMap(), screen);
	}

	/**
	 * Build a soldier map to be used with WarriorReleaseActor
	 * @return Soldier map
	 */
	private static HashMap<UnitType, WarriorsData> buildSoldierMap() {
		HashMap<UnitType, WarriorsData> soldiers = new HashMap<UnitType, WarriorsData>();
		// Two soldiers at level 1, which assumes the constructor's argument order is count then
		// level then type.
		soldiers.put(UnitType.soldier, new WarriorsData(2, 1, UnitType.soldier));
		
		return soldiers;
	}
}
