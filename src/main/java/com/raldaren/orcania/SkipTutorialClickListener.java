/*
 * A callback that skips the tutorial through D.skipTutorial and then removes the skip button.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.D;

/**
 * Skips the tutorial and removes the skip button.
 */
class SkipTutorialClickListener implements AfterMethod
{
	final GameHolder game;
	final ActorCenterTextContainer button;

	SkipTutorialClickListener(GameHolder game, ActorCenterTextContainer button)
	{
		this.game = game;
		this.button = button;
	}

	@Override
	public void after()
	{
		// The tutorial is skipped before the button goes away, so the button is removed even if
		// the skip changes the screen.
		D.skipTutorial();
		button.remove();
	}
}
