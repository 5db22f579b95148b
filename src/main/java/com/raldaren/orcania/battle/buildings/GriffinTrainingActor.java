/*
 * Griffin training building in battle: a warrior-training view that registers itself on the event
 * bus once the base constructor has finished.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class GriffinTrainingActor extends WarriorTrainingView {
	
	public GriffinTrainingActor(FightingScreen screen, boolean isFriendly, TrainingWarriorsBuilding building, float x, float y, BattleView battleView) {
		super(screen, isFriendly, x, y, battleView, building);
		 EventBus.register(this);
	}


	/**
	 * Always uses the level-1 griffin region, whatever level the building has.
	 */
	@Override
	public Image createImage() {
		return new Image(TextureCache.getBuildingLevelRegion(BuildingType.griffin, 1));
	}
}
