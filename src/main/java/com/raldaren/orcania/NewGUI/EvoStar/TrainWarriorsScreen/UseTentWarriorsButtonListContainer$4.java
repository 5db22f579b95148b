package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.fight.calc.CalcHelper;

/**
 * Soldier listener. Outside the tutorial, releases come from the per-frame action while the button
 * is pressed.
 */
class UseTentWarriorsButtonListContainer$4 extends ClickListener
{

	final /* synthetic */UseTentWarriorsButtonListContainer container;

	UseTentWarriorsButtonListContainer$4(UseTentWarriorsButtonListContainer container)
	{
		this.container = container;

	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// If playing tutorial , release soldiers on touch down
		if (GameHolder.instance.isTutorialActive())
		{

			if (this.container.wbc.peek(this.container.type) != null)
			{
				boolean specialState = false;
				if (this.container.type != null && UnitType.isSpecial(this.container.type))
				{
					specialState = true;
				}
				this.container.fightScreen.getFightState().setTimerStarted(specialState);
				this.container.releaseWarriorIfEnoughMillisPassed(0, CalcHelper.randomInt((int) this.container.fightScreen.getWorldY(), (int) this.container.fightScreen.getWorldHeight()));
				this.container.setScale(this.container.SCALE - 0.2f);
			}
			else
			{
				this.container.update();
			}
		}

		// Pressing any soldier button deselects every specials button.
		EventBus.post(new UnselectSpecialsEvent());

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchUp(event, x, y, pointer, button);
	}
}
