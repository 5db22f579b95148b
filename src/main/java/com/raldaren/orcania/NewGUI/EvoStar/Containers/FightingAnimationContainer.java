/*
 * Base group for fight effects. An action counts down totalEffectTime, scaled by a multiplier
 * shared by all instances, and then sets isFinish.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * basic class for all fighting animation;
 *
 */
public abstract class FightingAnimationContainer extends Group
{
	protected float totalEffectTime = 1;
	protected boolean isFinish = false;
	/**
	 * Static, so every new instance resets it to 1, and fasterAnimation speeds up all live
	 * effects.
	 */
	protected static float timeMultiplier; 
	/**
	 * time multiplier for effect speed;
	 */
	public static float getTimeMultiplier()
	{
		return timeMultiplier;
	}
	
	protected void fasterAnimation()
	{
		timeMultiplier = 10;
	}
	
	protected boolean isFinish()
	{
		return isFinish;
	}
	
	public abstract boolean removeWhenFinish();
	
	/**
	 * remove with alpha animation;
	 */
	public void removeWithEffect()
	{
		this.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.removeActor()));
	}
	public FightingAnimationContainer()
	{
		timeMultiplier = 1;
		this.addAction(new Action()
		{

			@Override
			public boolean act(float delta) {
				boolean result = false;;
				if (totalEffectTime < 0)
				{
					isFinish = true;
					result = true;
				}
				else
				{
				// With the default time of 1, a multiplier of 10 and 0.016 s frames, about 7
				// frames drive it below zero; the next act sets isFinish and ends the action.
				totalEffectTime -= delta * timeMultiplier;
				}
				return result;
			}
		});
	}

}
