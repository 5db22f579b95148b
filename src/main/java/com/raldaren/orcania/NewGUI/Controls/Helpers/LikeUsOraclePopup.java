/*
 * Oracle popups for the like flow. showPopup plays two spoken lines and then the LikeUsContainer
 * in one run of the unit renderer. The other two methods each show a single closing line, one for
 * a like that earned a reward and one for a like that did not.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.LikeUsContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;

public class LikeUsOraclePopup
{

    public static void showPopup()
    {

        // The two spoken steps use NEXT so the run moves on to the container step. The container
        // step is built without an AfterStep.
        CallCharacterStep firstDreamStep = new CallCharacterStep(LocalizationManager.getCurrentData().DREAM, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.NEXT);
        CallCharacterStep secondDreamStep = new CallCharacterStep(LocalizationManager.getCurrentData().ASK_LIKE, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.NEXT);
        CallCharacterStep likeUsStep = new CallCharacterStep(new LikeUsContainer(), SpineAnimations.attack1Animation);

        new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, firstDreamStep ,secondDreamStep, likeUsStep);
    }

    public static void showGotLikeRewardPopup(AfterMethod afterPopupClose)
    {
        // The reward amount comes from FACEBOOK_LIKE_REWARD in the game constants and is formatted
        // into the LIKE_REWARD text.
        CallCharacterStep likeRewardStep = new CallCharacterStep(LocalizationManager.format(LocalizationManager.getCurrentData().LIKE_REWARD, GameConstants.getConstsData().FACEBOOK_LIKE_REWARD), SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.CLOSE);
        // afterPopupClose goes to the helper ahead of the step; this overload is the only one here
        // that takes a callback.
        new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, afterPopupClose, likeRewardStep);
    }

    public static void showGotLikeNoRewardPopup()
    {
        // Same single closing step as the reward case, with the GOT_LIKE text and no amount.
        CallCharacterStep alreadyRewardStep = new CallCharacterStep(LocalizationManager.getCurrentData().GOT_LIKE, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.CLOSE);
        new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, alreadyRewardStep);
    }
}
