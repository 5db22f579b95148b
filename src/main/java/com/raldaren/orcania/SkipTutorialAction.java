/*
 * A scene2d action that polls the tutorial state on every frame and removes the skip button once
 * the tutorial ends.
 */
package com.raldaren.orcania;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;

/**
 * Removes the skip-tutorial button once the tutorial is over.
 */
class SkipTutorialAction extends Action
{
	final GameHolder game;
	final ActorCenterTextContainer button;

	SkipTutorialAction(GameHolder game, ActorCenterTextContainer button)
	{
		this.game = game;
		this.button = button;
	}

	@Override
	public boolean act(float delta)
	{
		if (game.isTutorialActive())
		{
			// Returning false keeps the action attached, so it is checked again on the next frame.
			return false;
		}
		button.remove();
		// Returning true ends the action after the button is removed.
		return true;
	}
}
