/*
 * Shows a tank training building on the fighting screen, drawn with the tank building icon from
 * the texture cache. The constructor hands every argument to TankTrainingBuilding and then
 * registers the new instance with the EventBus.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class TankTrainingView extends TankTrainingBuilding
{

	public TankTrainingView(FightingScreen screen, boolean battle, TrainingWarriorsBuilding tank, float relX, float relY, BattleView parent)
	{
		super(screen, battle ,tank, relX, relY, parent);
		EventBus.register(this);
	}
	

	@Override
	public Image createImage()
	{
		return new Image(TextureCache.getBuildingIcon(BuildingType.tank));
	}

}
