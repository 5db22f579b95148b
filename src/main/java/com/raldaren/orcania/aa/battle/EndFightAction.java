/*
 * One-shot stage action that presents the end of a fight, reading all of its data from its
 * EndFightListener. A win shows the victory popup, stops the fight music and posts the victory
 * sound and analytics. A loss shows the defeat popup with its own sound and analytics. Both paths
 * then post FIGHT_ENDED, mark the opponent as attacked and reset the screen's character amounts.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup.EndingFightLose;
import com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup.EndingFightWin;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.perets.Models.Fighting.CharacterAmounts;
import com.raldaren.orcania.perets.Perets;

class EndFightAction extends Action {
    final EndFightListener listener;

    EndFightAction(EndFightListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        if(this.listener.isWon) {
            // The win popup gets the building actors when the level is the player's own camp, and
            // the warrior actors otherwise.
            this.listener.screen.getPopupStage().addActor(new EndingFightWin(this.listener.result, this.listener.screen.levelResult.isMyCamp ? this.listener.screen.buildingActors : this.listener.screen.warriorActors, this.listener.otherScreen, this.listener.screen.pendingAfterAction));
            GameHolder.instance.getSoundService().stopFightMusic();
            EventBus.postOnMainThread(new PlaySoundEvent(Sounds.victory));
            EventBus.postOnMainThread(new AnalyticsEvent("FIGHT_END_WIN"));
        }
        else {
            this.listener.screen.getPopupStage().addActor(new EndingFightLose(this.listener.result, this.listener.screen.pendingAfterAction));
            EventBus.postOnMainThread(new PlaySoundEvent(Sounds.defeat));
            EventBus.postOnMainThread(new AnalyticsEvent("FIGHT_END_LOSE"));
        }

        EventBus.postOnMainThread(new AnalyticsEvent("FIGHT_ENDED"));
        Perets.gameData().setAsAttacked(this.listener.result.opponent);
        this.listener.screen.characterAmounts = new CharacterAmounts();
        // Returning true ends the action after its first act call.
        return true;
    }
}
