/*
 * Shows an inbox message through the commander character. The message's result picks the
 * animation, and its sender's gender flag picks which commander rig plays it.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.AbstractCommanderContainer;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.perets.Models.Inbox.MessageModel;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;

public class CommanderMessagePopup
{

    public static void showPopup(final MessageModel msg)
    {
        AbstractCommanderContainer commanderContainer = new AbstractCommanderContainer(msg);
        // A won message plays the victory animation and any other plays angry talking.
        SpineAnimations anim = msg.playedUserWon ? SpineAnimations.victoryAnimation : SpineAnimations.angryTalking;

        CallCharacterStep commanderStep = new CallCharacterStep(commanderContainer, anim);
        // A null playedIsMale is treated as true.
        new CallCharacterHelper(SpineFactory.getCommanderAnimation(msg.playedIsMale == null ? true : msg.playedIsMale), 0.6f, false, commanderStep);
    }
}
