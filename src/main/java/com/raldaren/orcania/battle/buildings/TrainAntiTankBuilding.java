/*
 * Training building view for the anti-tank type. It passes its arguments to WarriorTrainingView
 * with body moved to the end, and registers itself on the EventBus once the super constructor
 * returns, so the bus can deliver events to it.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class TrainAntiTankBuilding extends WarriorTrainingView 
{
	public TrainAntiTankBuilding( FightingScreen screen, boolean isAttacker, TrainingWarriorsBuilding body, float width, float height, BattleView buildingView) 
	{
		super( screen, isAttacker, width, height, buildingView, body );
		EventBus.register( this );
	}

	@Override
	Image createImage() 
	{
		// Always the level 20 anti-tank texture, independent of the body's level.
		return new Image( TextureCache.getBuildingLevelRegion( BuildingType.antiTank, 20 ) );
	}
}
