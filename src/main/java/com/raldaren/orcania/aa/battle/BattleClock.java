package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.Game;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.perets.Results.StartLevelResult;

public abstract class BattleClock extends Box2DGUIScreen {
    public BattleClock(Game game, String screenName, StartLevelResult levelResult) {
        super(game, screenName);
    }
}
