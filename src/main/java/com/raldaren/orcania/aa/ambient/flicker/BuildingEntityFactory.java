/*
 * Builds the battle actor for a stored building, using one of two switch tables chosen by whether
 * the side attacks or defends. Both tables use the BattleClock and BattleView handed in at
 * construction and pass them, with the side flag and position, into each actor. The tables cover
 * different type sets and, for most training types, different actor classes. So the same building
 * can become a different actor, or none, depending on isDefense.
 */
package com.raldaren.orcania.aa.ambient.flicker;

import com.raldaren.orcania.aa.battle.BattleClock;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.battle.buildings.AntiTankTrainingBuilding;
import com.raldaren.orcania.battle.buildings.AntiTankTrainingBuildingV2;
import com.raldaren.orcania.battle.buildings.ArcherTrainingBuilding;
import com.raldaren.orcania.battle.buildings.BuildingActor;
import com.raldaren.orcania.battle.buildings.CatapultBuilding;
import com.raldaren.orcania.battle.buildings.CommanderBuildingActor;
import com.raldaren.orcania.battle.buildings.DestroyerSpecialBuilding;
import com.raldaren.orcania.battle.buildings.FireballSpecialBuilding;
import com.raldaren.orcania.battle.buildings.FortressActor;
import com.raldaren.orcania.battle.buildings.FortressArrowsBuilding;
import com.raldaren.orcania.battle.buildings.FoodCollectorActor;
import com.raldaren.orcania.battle.buildings.FreezeSpecialBuilding;
import com.raldaren.orcania.battle.buildings.GoldCollectorBuilding;
import com.raldaren.orcania.battle.buildings.GriffinTrainingActor;
import com.raldaren.orcania.battle.buildings.GriffinTrainingBuilding;
import com.raldaren.orcania.battle.buildings.HorsemanBuilding;
import com.raldaren.orcania.battle.buildings.HorsemanTrainingBuilding;
import com.raldaren.orcania.battle.buildings.LasherBuilding;
import com.raldaren.orcania.battle.buildings.LasherTrainingBuilding;
import com.raldaren.orcania.battle.buildings.MageBuilding;
import com.raldaren.orcania.battle.buildings.MageTrainingBuilding;
import com.raldaren.orcania.battle.buildings.SmallFightersTrainingBuilding;
import com.raldaren.orcania.battle.buildings.SoldierTrainingBuilding;
import com.raldaren.orcania.battle.buildings.SoldierTrainingBuildingV2;
import com.raldaren.orcania.battle.buildings.TankTrainingBuilding;
import com.raldaren.orcania.battle.buildings.TankTrainingView;
import com.raldaren.orcania.battle.buildings.TrainAntiTankBuilding;
import com.raldaren.orcania.battle.buildings.TrainArcherBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class BuildingEntityFactory
{
	/**
	 * Passed to every actor. For most types it is cast to FightingScreen, so a BattleClock that is
	 * not a FightingScreen throws ClassCastException for those types.
	 */
	private BattleClock battle;
	/**
	 * Handed to every actor built, as the last or second-to-last constructor argument.
	 */
	private BattleView battleState;

	/**
	 * Stores references only; no actor is built until createEntity is called.
	 */
	public BuildingEntityFactory(BattleClock battle, BattleView battleState)
	{
		this.battle = battle;
		this.battleState = battleState;
	}

	/**
	 * Attack-side table; it is the only one that handles fortress.
	 */
	private BuildingActor createAttackEntity(PeretsBuilding building, boolean leftSide, float xPosition, float yPosition)
	{
		// Stays null when the switch falls to default, and that null is what createEntity returns.
		BuildingActor entity = null;

		// Two constructor shapes appear. Arrows, catapult and collector actors take (battle,
		// leftSide, x, y, battleState, building). The rest take (screen, leftSide, building or
		// training view, x, y, battleState). Keep the argument order when adding a case.
		switch (building.getBuildingType())
		{
			// Fortress and commander pass the full PeretsBuilding with the FightingScreen cast;
			// the training cases below pass getAsWarriorTrainingBuilding() instead.
			case fortress:
				entity = new FortressActor((FightingScreen) this.battle, leftSide, building, xPosition, yPosition, this.battleState);
				break;
			// Arrows, catapults and both collectors use the uncast BattleClock and the same
			// classes on both sides.
			case fortressArrows:
				entity = new FortressArrowsBuilding(this.battle, leftSide, xPosition, yPosition, this.battleState, building);
				break;
			case fortressCatapults:
				entity = new CatapultBuilding(this.battle, leftSide, xPosition, yPosition, this.battleState, building);
				break;
			case commander:
				entity = new CommanderBuildingActor((FightingScreen) this.battle, leftSide, building, xPosition, yPosition, this.battleState);
				break;
			// Each training type maps to an attack-side class. For example, soldier becomes
			// SoldierTrainingBuilding here but SoldierTrainingBuildingV2 in the defense table.
			case soldier:
				entity = new SoldierTrainingBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case archer:
				entity = new TrainArcherBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition, yPosition,
						this.battleState);
				break;
			case tank:
				entity = new TankTrainingBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case mage:
				entity = new MageBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition, yPosition,
						this.battleState);
				break;
			case griffin:
				entity = new GriffinTrainingActor((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case horseman:
				entity = new HorsemanBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			// Collectors receive the raw PeretsBuilding as the last argument, unlike the training
			// types.
			case goldCollector:
				entity = new GoldCollectorBuilding(this.battle, leftSide, xPosition, yPosition, this.battleState, building);
				break;
			case foodCollector:
				entity = new FoodCollectorActor(this.battle, leftSide, xPosition, yPosition, this.battleState, building);
				break;
			case antiTank:
				entity = new TrainAntiTankBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case smallFighters:
				entity = new SmallFightersTrainingBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(),
						xPosition, yPosition, this.battleState);
				break;
			case lasher:
				entity = new LasherBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(),
						xPosition, yPosition, this.battleState);
				break;
			// specialsFireball, specialsFreeze, specialsDestroyer and any other unlisted type
			// leave entity null.
			default:
				break;
		}

		return entity;
	}

	/**
	 * Defense-side table. It has no fortress case, so a fortress building yields null here, but it
	 * is the only table that builds the three specials actors.
	 */
	private BuildingActor createDefenseEntity(PeretsBuilding building, boolean leftSide, float xPosition, float yPosition)
	{
		BuildingActor entity = null;

		switch (building.getBuildingType())
		{
			case fortressArrows:
				entity = new FortressArrowsBuilding(this.battle, leftSide, xPosition, yPosition, this.battleState, building);
				break;
			case fortressCatapults:
				entity = new CatapultBuilding(this.battle, leftSide, xPosition, yPosition, this.battleState, building);
				break;
			case commander:
				entity = new CommanderBuildingActor((FightingScreen) this.battle, leftSide, building, xPosition, yPosition, this.battleState);
				break;
			// Training types map to defense-side classes. For example, archer becomes
			// ArcherTrainingBuilding rather than TrainArcherBuilding, and tank becomes
			// TankTrainingView rather than TankTrainingBuilding.
			case soldier:
				entity = new SoldierTrainingBuildingV2((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case archer:
				entity = new ArcherTrainingBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case tank:
				entity = new TankTrainingView((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition, yPosition,
						this.battleState);
				break;
			case mage:
				entity = new MageTrainingBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case griffin:
				entity = new GriffinTrainingBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case horseman:
				entity = new HorsemanTrainingBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case goldCollector:
				entity = new GoldCollectorBuilding(this.battle, leftSide, xPosition, yPosition, this.battleState, building);
				break;
			case foodCollector:
				entity = new FoodCollectorActor(this.battle, leftSide, xPosition, yPosition, this.battleState, building);
				break;
			case antiTank:
				entity = new AntiTankTrainingBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(), xPosition,
						yPosition, this.battleState);
				break;
			case smallFighters:
				entity = new AntiTankTrainingBuildingV2((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(),
						xPosition, yPosition, this.battleState);
				break;
			case lasher:
				entity = new LasherTrainingBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(),
						xPosition, yPosition, this.battleState);
				break;
			// The specials actors are also given getAsWarriorTrainingBuilding() rather than the
			// raw building, matching the training cases.
			case specialsFireball:
				entity = new FireballSpecialBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(),
						xPosition, yPosition, this.battleState);
				break;
			case specialsFreeze:
				entity = new FreezeSpecialBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(),
						xPosition, yPosition, this.battleState);
						break;
			case specialsDestroyer:
				entity = new DestroyerSpecialBuilding((FightingScreen) this.battle, leftSide, building.getAsWarriorTrainingBuilding(),
						xPosition, yPosition, this.battleState);
						break;
			// Any type not matched above, fortress included, returns null.
			default:
				break;
		}

		return entity;
	}

	// Returns null for building types the chosen variant does not handle
	public BuildingActor createEntity(PeretsBuilding building, boolean leftSide, float xPosition, float yPosition, boolean isDefense)
	{
		// isDefense false picks the attack table and true the defense table. For example, a
		// fortress building yields a FortressActor when attacking and null when defending.
		return !isDefense
				? createAttackEntity(building, leftSide, xPosition, yPosition)
				: createDefenseEntity(building, leftSide, xPosition, yPosition);
	}
}
