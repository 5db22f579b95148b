/*
 * An event listener that claims every event it receives.
 */
package com.raldaren.orcania;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Swallows every event that reaches the touch blocker.
 */
class TouchBlockerListener implements EventListener
{
	final GameHolder game;

	TouchBlockerListener(GameHolder game)
	{
		this.game = game;
	}

	@Override
	public boolean handle(Event event)
	{
		// Returning true marks every event as handled, whatever its type.
		return true;
	}
}
