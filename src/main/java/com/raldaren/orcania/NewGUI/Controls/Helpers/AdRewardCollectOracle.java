/*
 * Opens the ad-reward collection popup, a single character step that holds a
 * CollectAdRewardContainer built for the dragon or non-dragon case and plays attack1 on the shared
 * unit renderer.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.CollectAdRewardContainer;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;

public class AdRewardCollectOracle
{
	public static void showPopup(boolean isDragon)
	{
		CallCharacterStep followUpPopup = new CallCharacterStep(new CollectAdRewardContainer(isDragon), SpineAnimations.attack1Animation);
		// The helper is built only for what its constructor does; no reference to it is kept.
		new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, followUpPopup);
	}
}
