package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

/**
 * A collector building bound to the gold currency. All collecting behaviour comes from
 * CollectorBuilding.
 */
public class GoldCollectorBuilding extends CollectorBuilding {

    /**
     * Instantiates a new gold mine building.
     *
     * @param _screen     the screen
     * @param isFriendly  the is friendly
     * @param xArg        the x arg
     * @param yArg        the y arg
     * @param _battleView the battle view
     */
    public GoldCollectorBuilding(Box2DGUIScreen _screen, boolean isFriendly, float xArg, float yArg, BattleView _battleView, PeretsBuilding building) {
        // The currency is fixed here, so callers cannot build a gold collector for another
        // currency.
        super(_screen, isFriendly, xArg, yArg, _battleView, building,Currency.gold);
    }

    @Override
    Image createImage() {
        // The level 1 gold collector artwork is used for every level of the building.
        return new Image(TextureCache.getBuildingLevelRegion(BuildingType.goldCollector,1));
    }
}
