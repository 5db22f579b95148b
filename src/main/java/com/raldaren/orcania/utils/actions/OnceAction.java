package com.raldaren.orcania.utils.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Wraps another action so that a parent sequence can move on at once while the wrapped action
 * keeps running.
 */
public class OnceAction extends Action
{
	Action action;
	/**
	 * Set once the wrapped action reports completion, so it is not stepped again afterwards.
	 */
	boolean done;

	public OnceAction(Action action){
		this.action = action;
		this.done = false;
	}

	// Steps the wrapped action until it is done, but always reports itself as finished
	@Override
	public boolean act(float delta)
	{
		if(!done)
		{
			// The result is stored but never returned; the wrapper's own return value does not
			// depend on it.
			done = action.act(delta);
		}
		return true;
	}
}
