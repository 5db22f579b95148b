/*
 * Runs when the player approves the quit popup: it leaves the current chat room, exits the chat,
 * requests application exit and then closes the popup.
 */
package com.raldaren.orcania.battle.ui;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.ChatSocketManager;

class ExitGameTask extends ActionTask
{
    final QuitConfirmBox confirmBox;

    ExitGameTask(QuitConfirmBox confirmBox) {
        this.confirmBox = confirmBox;
    }


    @Override
    public void run() {

        ChatSocketManager.getInstance().leaveCurrentRoom();
        ChatSocketManager.getInstance().exitChat();

        // Gdx.app.exit requests shutdown and returns, so the closePopup call that follows still
        // executes.
        Gdx.app.exit();

        PopupHelper.closePopup();
    }
}
