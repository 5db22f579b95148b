/*
 * One-shot scene2d action that plays the chest view's opening on the first reveal, or resets the
 * view on later reveals, then posts the chest-open sound on the main thread.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;

 class ChestOpenAction extends Action {
    final ChestRewardGroup chest;

    ChestOpenAction(ChestRewardGroup chest) {
        super();
        this.chest = chest;
    }

    @Override
    public boolean act(float delta) {
        if (chest.revealedCount == 0) {
            chest.chestView.playOpening();
        } else {
            chest.chestView.reset();
        }

        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.openChest));

        // Returning true ends the action in the same frame, so the next action in a sequence runs
        // right after.
        return true;
    }
}
