/*
 * Shows a one-step oracle message about the free starter attacks, unless the configured count of
 * free attacks is zero or less.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;

public class FreeSolidersOraclePopup 
{
	public static void showPopup()
	{
		// At zero or below nothing is shown at all, so callers need no check of their own.
		if(GameConstants.getConstsData().FREE_STARTER_ATTACKS > 0)
		{
			// The count is formatted into the localized text, for example 3 free attacks fills the
			// FREE_SOLDIERS placeholder with 3; the step closes the popup when done.
			CallCharacterStep jokeStep = new CallCharacterStep(LocalizationManager.format(LocalizationManager.getCurrentData().FREE_SOLDIERS, GameConstants.getConstsData().FREE_STARTER_ATTACKS), SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.CLOSE);
			new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, jokeStep);
		}
	}
}
