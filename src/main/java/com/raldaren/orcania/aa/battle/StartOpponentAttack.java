/*
 * Runs on the render thread after an opponent search succeeds. If the result holds a non-null
 * first opponent, it builds an OpponentEvent from that opponent and the listener's delay, then
 * starts the attack on the listener's screen. It may also show the commander-hide message.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.sound.OpponentEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Results.OpponentsListResult;

class StartOpponentAttack extends ActionTask {
    final OpponentsListListener listener;
    final OpponentsListResult result;

    StartOpponentAttack(OpponentsListListener listener, OpponentsListResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        super.run();
        // Only the first opponent is used. An empty list skips
        // the attack.
        if(this.result != null && this.result.getOpponents() != null && !this.result.getOpponents().isEmpty() && this.result.getOpponents().get(0) != null) {
            OpponentEvent info = new OpponentEvent();
            // A null delay leaves value unset, so CountdownAction uses the configured
            // default.
            if(this.listener.delay != null) {
                info.value = this.listener.delay;
            }

            info.opponent = (OpponentIdentificationModel) this.result.getOpponents().get(0);
            // The opponent model's own id is overwritten with FAKE, and bake is called on its
            // spartania data before startAttack receives the event.
            info.opponent._id = "FAKE";
            info.opponent.spartania.bake();
            this.listener.screen.startAttack(info);
            // The notice is shown only after an attack has started, and only when an opponent was
            // found.
            if(this.listener.hideNotice) {
                TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().COMMANDER_HIDE);
            }
        }
    }
}
