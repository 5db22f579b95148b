/*
 * Shows a joke string, given by the caller, as a single oracle step that closes when done, with a
 * random attack animation.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;

public class OracleJokeContainer
{

    public static void showPopup(String joke)
    {
        // The text is passed as is, with no localization lookup.
        CallCharacterStep jokeStep = new CallCharacterStep(joke, SpineFactory.unitRenderer.randomAttackAnimation(), AfterStep.CLOSE);
        new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, jokeStep);
    }
}
