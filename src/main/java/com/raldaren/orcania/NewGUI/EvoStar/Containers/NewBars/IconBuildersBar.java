/*
 * Wraps a BuildersBar for the current screen's opponent camp, places the builders icon at 0.9
 * scale on its left, and registers the wrapper with EventBus.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.events.EventBus;

public class IconBuildersBar extends IconableBar
{
	public IconBuildersBar(FightingScreen screen)
	{
		super(new BuildersBar(screen.getOpponentCamp()));
		Image picture = new Image(GameHolder.instance.resourceManager.buildersIcon);
		picture.setScale(.9f);
		addLeftActor(picture,true);
		EventBus.register(this);
	}
}
