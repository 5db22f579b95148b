/*
 * Oracle popups for asking the player to rate the game. showPopup plays two spoken lines and then
 * a RankUsContainer. showRatingLowPopup plays one PASS_REQS line and then a MailToOracleContainer.
 * Both run on the shared unit renderer.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.MailToOracleContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.RankUsContainer;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;

public class RankUsOraclePopup
{

    public static void showPopup()
    {
        // DREAM_1 is used here, not the DREAM text used by the like and login popups.
        CallCharacterStep firstDreamStep = new CallCharacterStep(LocalizationManager.getCurrentData().DREAM_1, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.NEXT);
        CallCharacterStep secondDreamStep = new CallCharacterStep(LocalizationManager.getCurrentData().ASK_RATE, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.NEXT);
        CallCharacterStep likeUsStep = new CallCharacterStep(new RankUsContainer(), SpineAnimations.attack1Animation);

        new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, firstDreamStep ,secondDreamStep, likeUsStep);
    }

    public static void showRatingLowPopup()
    {

        // NEXT moves the run on to the mail container step.
        CallCharacterStep ratingLowStep = new CallCharacterStep(LocalizationManager.getCurrentData().PASS_REQS, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.NEXT);
        CallCharacterStep mailToOracleStep = new CallCharacterStep(new MailToOracleContainer(), SpineAnimations.attack1Animation);

        new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, ratingLowStep, mailToOracleStep);
    }
}
