/*
 * Plays the oracle's DREAM line, then the ASK_FACEBOOK request, then a FacebookLoginContainer, all
 * in one run of the shared unit renderer.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FacebookLoginContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;

public class LoginToFacebookOraclePopup
{

    public static void showPopup()
    {
        // Both spoken steps use NEXT so the run reaches the login container.
        CallCharacterStep firstDreamStep = new CallCharacterStep(LocalizationManager.getCurrentData().DREAM, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.NEXT);
        CallCharacterStep secondDreamStep = new CallCharacterStep(LocalizationManager.getCurrentData().ASK_FACEBOOK, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.NEXT);
        // The last step shows the FacebookLoginContainer with attack1.
        CallCharacterStep likeUsStep = new CallCharacterStep(new FacebookLoginContainer(), SpineAnimations.attack1Animation);

        new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, firstDreamStep ,secondDreamStep, likeUsStep);
    }

    public static void showGotLikeRewardPopup(AfterMethod afterPopupClose)
    {
    }

    public static void showGotLoginNoRewardPopup()
    {
    }
}
