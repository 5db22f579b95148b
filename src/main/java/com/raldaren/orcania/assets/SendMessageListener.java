/*
 * Reports the outcome of sending a chat message. A completed call with a false result shows the
 * localized something-wrong text, a failed call shows the failed-to-send text, and a true result
 * shows nothing.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class SendMessageListener implements IPeretsActionCompleteListener<BooleanResult> {
    final ChatSocketManager owner;

    SendMessageListener(ChatSocketManager owner) {
        this.owner = owner;
    }

    public void onMessageSent(BooleanResult result) {
        // Two different texts keep a false result apart from a request that failed outright.
        if (!result.result) {
            TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().SOMETHING_WRONG);
        }
    }

    @Override
    public void onComplete(BooleanResult result) {
        onMessageSent(result);
    }

    @Override
    public void onFail(PeretsError error) {
        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().FAILED_TO_SEND_MESSAGE);
    }
}
