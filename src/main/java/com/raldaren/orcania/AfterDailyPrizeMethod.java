/*
 * A stateless callback: whenever after runs, it calls the static GameHolder.showSpecialOffer.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

/**
 * Shows the pending special offer once the daily prize popup is done.
 */
class AfterDailyPrizeMethod implements AfterMethod
{
	@Override
	public void after()
	{
		GameHolder.showSpecialOffer();
	}
}
