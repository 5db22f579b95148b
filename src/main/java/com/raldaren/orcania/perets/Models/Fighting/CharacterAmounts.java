/*
 * Tallies units destroyed in a fight, with one counter per unit kind for the local side and one
 * for the opponent. localDestroyed and opponentDestroyed map a BuildingType to its counter and
 * increment it, and totalLocalDead sums the local counters. Kinds without a case in the switches
 * are ignored.
 */
package com.raldaren.orcania.perets.Models.Fighting;

import com.raldaren.orcania.perets.Models.User.BuildingType;

public class CharacterAmounts
{
	public Long localCommanderDestroyed = 0L;
	public Long localSoldierDestroyed = 0L;
	public Long localArcherDestroyed = 0L;
	public Long localTankDestroyed = 0L;
	public Long localMageDestroyed = 0L;
	public Long localHorsemanDestroyed = 0L;
	public Long localElephantDestroyed = 0L;
	public Long localAntiTankDestroyed = 0L;
	public Long localSmallFightersDestroyed = 0L;
	public Long localLasherDestroyed = 0L;
	
	public Long oppCommanderDestroyed = 0L;
	public Long oppSoldierDestroyed = 0L;
	public Long oppArcherDestroyed = 0L;
	public Long oppTankDestroyed = 0L;
	public Long oppMageDestroyed = 0L;
	public Long oppHorsemanDestroyed = 0L;
	public Long oppElephantDestroyed = 0L;
	public Long oppAntiTankDestroyed = 0L;
	public Long oppSmallFightersDestroyed = 0L;
	public Long oppLasherDestroyed = 0L;
	
	public CharacterAmounts() {}
	
	/**
	 * The flag is not read; this constructor only starts localCommanderDestroyed at 1 instead of
	 * 0, so totalLocalDead begins at 1.
	 */
	public CharacterAmounts(boolean isArenaReplay)
	{
		localCommanderDestroyed++;
	}
		
	/**
	 * Increments the local counter matching unitType; a BuildingType with no case changes nothing,
	 * and a null unitType makes the switch throw.
	 */
	public void localDestroyed(BuildingType unitType)
	{
		switch (unitType) 
		{
			case commander:
				localCommanderDestroyed++;
				break;
			case soldier:
				localSoldierDestroyed++;
				break;
			case archer:
				localArcherDestroyed++;
				break;
			case tank:
				localTankDestroyed++;
				break;
			case mage:
				localMageDestroyed++;
				break;
			case horseman:
				localHorsemanDestroyed++;
				break;
			// Griffin kills are counted in the Elephant field.
			case griffin:
				localElephantDestroyed++;
				break;
			case antiTank:
				localAntiTankDestroyed++;
				break;
			case smallFighters:
				localSmallFightersDestroyed++;
				break;
			case lasher:
				localLasherDestroyed++;
				break;
		}
	}
	
	/**
	 * Mirror of localDestroyed for the opponent's counters, including griffin counting toward
	 * oppElephantDestroyed.
	 */
	public void opponentDestroyed(BuildingType unitType)
	{
		switch (unitType) 
		{
			case commander:
				oppCommanderDestroyed++;
				break;
			case soldier:
				oppSoldierDestroyed++;
				break;
			case archer:
				oppArcherDestroyed++;
				break;
			case tank:
				oppTankDestroyed++;
				break;
			case mage:
				oppMageDestroyed++;
				break;
			case horseman:
				oppHorsemanDestroyed++;
				break;
			case griffin:
				oppElephantDestroyed++;
				break;
			case antiTank:
				oppAntiTankDestroyed++;
				break;
			case smallFighters:
				oppSmallFightersDestroyed++;
				break;
			case lasher:
				oppLasherDestroyed++;
				break;
		}
	}
	
	/**
	 * Sums the ten local counters only; opponent counters are not included, and each Long is
	 * unboxed, so a null counter would throw.
	 */
	public long totalLocalDead()
	{
		return localCommanderDestroyed + 
			   localSoldierDestroyed + 
			   localArcherDestroyed + 
			   localTankDestroyed + 
			   localMageDestroyed + 
			   localHorsemanDestroyed + 
			   localElephantDestroyed + 
			   localAntiTankDestroyed + 
			   localSmallFightersDestroyed + 
			   localLasherDestroyed;
	}
}
