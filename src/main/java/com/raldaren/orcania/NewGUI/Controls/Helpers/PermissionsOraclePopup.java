/*
 * Sets the iOS permissions flag and then plays two spoken oracle lines, COMMUNICATE and
 * NOTIFICATIONS_ALERT. A PermissionContainer comes last, all in one run of the unit renderer.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.PermissionContainer;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;

public class PermissionsOraclePopup
{

    public static void showPopup()
    {
    	// The flag is set first, on every call, before any step is built. It is set even if the
    	// popup is later dismissed without an answer.
    	D.setIOSPermissionsAsShown();
    	
        CallCharacterStep firstDreamStep = new CallCharacterStep(LocalizationManager.getCurrentData().COMMUNICATE, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.NEXT);
        CallCharacterStep secondDreamStep = new CallCharacterStep(LocalizationManager.getCurrentData().NOTIFICATIONS_ALERT, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.NEXT);
        // The closing step holds the container and is built without an AfterStep, like the other
        // container steps.
        CallCharacterStep permissionStep = new CallCharacterStep(new PermissionContainer(), SpineAnimations.attack1Animation);

        new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, firstDreamStep ,secondDreamStep, permissionStep);
    }
}
