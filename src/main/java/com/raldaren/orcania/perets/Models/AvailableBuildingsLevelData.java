/*
 * Tracks an Integer count for each building type; callers read a count with getAllowedAmount and
 * lower it one at a time with reduceOne. The copy constructor builds a new object whose counts
 * change separately from the source, so decrements on the copy leave the original unchanged. In
 * both methods the griffin building type is stored in the elephant field.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Models.User.BuildingType;

public class AvailableBuildingsLevelData
{
	public Integer soldier;
	public Integer archer;
	public Integer tank;
	public Integer lasher;
	public Integer antiTank;
	public Integer smallFighters;
	public Integer mage;
	public Integer horseman;
	public Integer elephant;
	public Integer fortressArrows;
	public Integer fortressCatapults;
	public Integer specialsFireball;
	public Integer specialsFreeze;
	public Integer specialsDestroyer;
	public Integer goldCollector;
	public Integer foodCollector;

	/**
	 * Each source field is unboxed with intValue, so a null data argument or any null count in it
	 * throws NullPointerException. Here the horseman and elephant fields get no null allowance,
	 * unlike in getAllowedAmount.
	 */
	public AvailableBuildingsLevelData(AvailableBuildingsLevelData data)
	{
		this.soldier = data.soldier.intValue();
		this.archer = data.archer.intValue();
		this.tank = data.tank.intValue();
		this.lasher = data.lasher.intValue();
		this.mage = data.mage.intValue();
		this.horseman = data.horseman.intValue();
		this.elephant = data.elephant.intValue();
		this.goldCollector = data.goldCollector.intValue();
		this.foodCollector = data.foodCollector.intValue();
		this.fortressArrows = data.fortressArrows.intValue();
		this.fortressCatapults = data.fortressCatapults.intValue();
		this.antiTank = data.antiTank.intValue();
		this.smallFighters = data.smallFighters.intValue();
		this.specialsFireball = data.specialsFireball.intValue(); 
		this.specialsFreeze = data.specialsFreeze.intValue();
		this.specialsDestroyer = data.specialsDestroyer.intValue();		
	}
	
	/**
	 * Returns the stored count for the type, or 0 for a type that has no case here. Apart from
	 * horseman and griffin, a null field is unboxed and throws NullPointerException rather than
	 * giving 0.
	 */
	public int getAllowedAmount(BuildingType type)
	{
		int res = 0;
		
		switch (type)
		{
		case soldier:
			res = this.soldier;
			break;
		case archer:
			res = this.archer;
			break;
		case tank:
			res = this.tank;
			break;
		case lasher:
			res = this.lasher;
			break;
		case antiTank:
			res = this.antiTank;
			break;
		case smallFighters:
			res = this.smallFighters;
			break;
		case mage:
			res = this.mage;
			break;
		case fortressArrows:
			res = this.fortressArrows;
			break;
		case fortressCatapults:
			res = this.fortressCatapults;
			break;
		case specialsFireball:
			res = this.specialsFireball;
			break;
		case specialsFreeze:
			res = this.specialsFreeze;
			break;
		case specialsDestroyer:
			res = this.specialsDestroyer;
			break;

		// A missing value leaves 0
		case horseman:
			if (this.horseman != null)
			{
				res = this.horseman;
			}
			break;
		case griffin:
			if (this.elephant != null)
			{
				res = this.elephant;
			}
			break;
		case goldCollector:
			res = this.goldCollector;
			break;
		case foodCollector:
			res= this.foodCollector;
			break;
		default:
			break;
		}
		
		return res;		
	}
	
	/**
	 * Lowers the type's count by one with no lower bound, so 0 becomes -1. A type with no case is
	 * ignored, and a null count throws NullPointerException on unboxing, horseman and griffin
	 * included.
	 */
	public void reduceOne(BuildingType type)
	{
		switch (type)
		{		
		case soldier:			
			// currentLevel is declared in this case, but its scope is the whole switch block, so
			// the later cases reuse it. Each case assigns it before decrementing; for example, a
			// soldier count of 3 becomes 2.
			int currentLevel = this.soldier;
			this.soldier = --currentLevel;
			break;
		case archer:
			 currentLevel = this.archer;
			this.archer = --currentLevel;
			break;
		case tank:
			 currentLevel = this.tank;
			this.tank = --currentLevel;
			break;
		case lasher:
			 currentLevel = this.lasher;
			this.lasher = --currentLevel;
			break;
		case antiTank:
			 currentLevel = this.antiTank;
			this.antiTank = --currentLevel;
			break;
		case smallFighters:
			 currentLevel = this.smallFighters;
			this.smallFighters = --currentLevel;
			break;
		case mage:
			 currentLevel = this.mage;
			this.mage = --currentLevel;
			break;
		case horseman:
			 currentLevel = this.horseman;
			this.horseman = --currentLevel;
			break;
		case griffin:
			 currentLevel = this.elephant;
			this.elephant = --currentLevel;
			break;
		case fortressArrows:
			 currentLevel = this.fortressArrows;
			this.fortressArrows = --currentLevel;
			break;
		case fortressCatapults:
			 currentLevel = this.fortressCatapults;
			this.fortressCatapults = --currentLevel;
			break;
		case specialsFireball:
			 currentLevel = this.specialsFireball;
			this.specialsFireball = --currentLevel;
			break;
		case specialsFreeze:
			 currentLevel = this.specialsFreeze;
			this.specialsFreeze = --currentLevel;
			break;
		case specialsDestroyer:
			 currentLevel = this.specialsDestroyer;
			this.specialsDestroyer = --currentLevel;
			break;
		case goldCollector:
			 currentLevel = this.goldCollector;
			this.goldCollector = --currentLevel;
			break;
		case foodCollector:
			 currentLevel = this.foodCollector;
			this.foodCollector = --currentLevel;
			break;
		default:
			break;
		}
		
	}
}
