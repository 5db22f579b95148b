/*
 * Shows the special offer popup in one of two ways. With show true, it updates the special offer
 * time, posts a SpecialOfferEvent on the main thread and has a character play attack1 with the
 * AMAZING_PROGRESS line. The popup then appears only from that helper's callback. With show false,
 * it shows the popup at once.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.SpecialOfferResult;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;

public class SpecialOfferPopup
{

	public static void showPopup(boolean show, SpecialOfferResult offer)
	{
		if (show)
		{
			D.updateSpecialOfferTime();
			EventBus.postOnMainThread(new SpecialOfferEvent());
		}
		
		// Built before the branch and made final, so the anonymous callback can capture it.
		final SpecialOfferActor actor = new SpecialOfferActor(offer);
		if (show)
		{
			new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, new AfterMethod()
			{
				@Override
				public void after()
				{
					PopupHelper.showPopupInternal(actor, false, false);
				}
			}, new CallCharacterStep(LocalizationManager.getCurrentData().AMAZING_PROGRESS, SpineAnimations.attack1Animation, AfterStep.CLOSE));
		}
		else
		{
			PopupHelper.showPopupInternal(actor, false, true);
		}
	}
}
