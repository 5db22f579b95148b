/*
 * An input processor that claims only the back key and lets every other key through.
 */
package com.raldaren.orcania;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

/**
 * First in the input chain: takes the back key, which GameHolder.render polls and hands to
 * handleBackKey, so the screens' stages never see it.
 */
class GlobalInputProcessor extends InputAdapter
{
	final GameHolder game;

	GlobalInputProcessor(GameHolder game)
	{
		this.game = game;
	}

	@Override
	public boolean keyDown(int keycode)
	{
		// Returning true marks BACK as handled, so later processors in the chain never see it; all
		// other keys return false and pass on.
		return keycode == Keys.BACK;
	}
}
