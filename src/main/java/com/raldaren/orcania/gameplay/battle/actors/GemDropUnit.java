package com.raldaren.orcania.gameplay.battle.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.units.AiUnit;

/**
 * Unit that drops gems
 */
public class GemDropUnit extends AiUnit
{
	// Chance to get gem from killing this unit
	float gemChance = 0;
	
	/**
	 * Constructor for warrior
	 * 
	 * @param charType Char type
	 * @param soldierLevel Soldier level
	 * @param isHero isHero or not
	 * @param innerChar To be an inner char or not
	 */
	public GemDropUnit(UnitType charType, Integer soldierLevel, Boolean isHero, boolean innerChar, Vector2 position, FightingScreen screen) {
		super(charType, soldierLevel, isHero, innerChar, position, screen);
		setGemChance(charType, soldierLevel);
	}
	
	/**
	 * Set the gem drop chance based on this char type and level
	 * @param charType Char type
	 * @param level Level
	 */
	private void setGemChance(UnitType charType, Integer level) {
		try {
			if (UnitType.isCommander(charType)) {
				gemChance =1.0f;
			} else {
				// A non-commander gets one over the warrior cap for its level, so a cap of 4 gives
				// 0.25 before scaling.
				gemChance = 1.0f / Perets.StaticBuildingsData.get(BuildingType.getBuildingType(charType)).get(level).warriorCap.intValue();
			}
		} catch (Throwable e) {
			gemChance = 0;
		}
		
		// The scaling applies to both paths, so a commander's chance equals the constant itself.
		gemChance *= GameConstants.getConstsData().CHANCE_TO_GET_GEM_FROM_BARBARIAN_UNIT;
	}
	
	@Override
	public void die() {
		super.die();
		// The roll runs once per death, and each success adds one gem actor and one to the
		// battle's gem count.
		if (CalcHelper.rollChance(gemChance)) {
			GemFlyActor gemFlyActor = new GemFlyActor(getFightingScreen().getHud().getBars().gemsBar);
			gemFlyActor.setPosition(getX(), getY(), Align.center);
			getStage().addActor(gemFlyActor);
			
			BattleStatistics.current.gemsGiven++;
		}
	}
}
