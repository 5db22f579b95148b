/*
 * Food collector building in battle: a CollectorBuilding bound to the food currency.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class FoodCollectorActor extends CollectorBuilding {

	
	
	public FoodCollectorActor(Box2DGUIScreen screen, boolean isFriendly, float x, float y, BattleView battleView, PeretsBuilding building) {
		super(screen, isFriendly, x, y, battleView, building, Currency.food);
	}
	
	/**
	 * Always uses the level-1 food collector region, whatever level the building has.
	 */
	@Override
	Image createImage() {
		return new Image(TextureCache.getBuildingLevelRegion(BuildingType.foodCollector, 1));
	}
	
	
	

}
