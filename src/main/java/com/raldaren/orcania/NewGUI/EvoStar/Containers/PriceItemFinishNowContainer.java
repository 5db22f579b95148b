/*
 * Abstract price item titled with the localized FINISH text whose price refreshes itself: both
 * constructors start a loop that asks the subclass for calcPrice and passes the result to
 * updatePrice.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.localization.LocalizationManager;

public abstract  class PriceItemFinishNowContainer extends PriceItemInstantContainer
{
    public PriceItemFinishNowContainer()
    {
		startPriceUpdate();
    }
    
    public PriceItemFinishNowContainer(final SpartaniaButton btn)
    {
        super(btn);
        
        startPriceUpdate();
    }

    protected abstract String calcPrice();

	@Override
	protected String getTitle()
	{
		return LocalizationManager.getCurrentData().FINISH;
	}

	/**
     * Start a loop that updates the price
     */
    protected void startPriceUpdate()
    {
		// The loop never ends on its own and repeats every 0.15 s while the actor is acted; it
		// first runs on a later act, not inside the constructor, so subclass fields are set before
		// calcPrice is called.
		addAction(Actions.forever(Actions.sequence(new Action() {
			@Override
			public boolean act(float f) {
				String price = calcPrice();
				updatePrice(price);
				return true;
			}

		}, Actions.delay(0.15f))));
    }
}
