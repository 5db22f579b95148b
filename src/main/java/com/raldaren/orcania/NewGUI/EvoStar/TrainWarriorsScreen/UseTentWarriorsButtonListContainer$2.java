package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.fight.calc.CalcHelper;

/**
 * Runs every frame for as long as the button exists and never finishes. While the button is held,
 * it keeps releasing at rate-limited intervals.
 */
class UseTentWarriorsButtonListContainer$2 extends Action
{

	final /* synthetic */UseTentWarriorsButtonListContainer container;

	UseTentWarriorsButtonListContainer$2(UseTentWarriorsButtonListContainer container)
	{
		this.container = container;
	}

	@Override
	public boolean act(float delta)
	{
		if (this.container.clickListener != null && this.container.clickListener.isPressed())
		{
			if (this.container.wbc.peek(this.container.type) != null)
			{
				boolean specialState = false;
				// The null check on type comes first, so isSpecial is never called with null.
				if (this.container.type != null && UnitType.isSpecial(this.container.type))
				{
					specialState = true;
				}
				this.container.fightScreen.getFightState().setTimerStarted(specialState);
				// The release goes at x 0 and a random y between the world's Y and its height.
				this.container.releaseWarriorIfEnoughMillisPassed(0, CalcHelper.randomInt((int) this.container.fightScreen.getWorldY(), (int) this.container.fightScreen.getWorldHeight()));
				this.container.setScale(this.container.SCALE - 0.2f);
			}
			else
			{
				this.container.update();
			}
		}
		else
		{
			this.container.setScale(this.container.SCALE);
		}

		// Always returns false to the caller's done check, so forever never completes.
		return true;
	}
}
