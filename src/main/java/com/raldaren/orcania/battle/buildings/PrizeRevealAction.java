/*
 * One-shot action that moves a chest's reveal forward. It schedules the previous prize for removal
 * after 0.3 seconds. If prizes remain, it places the next one at the top centre of the chest view,
 * starts the reveal animation and increments revealedCount.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

 class PrizeRevealAction extends Action {
    final ChestRewardGroup chest;

    PrizeRevealAction(ChestRewardGroup chest) {
        super();
        this.chest = chest;
    }

    @Override
    public boolean act(float delta) {
        if (chest.currentPrize != null) {
            chest.currentPrize.addAction(Actions.delay(0.3f, Actions.removeActor()));
        }

        // When no prizes are left, only the old prize is removed and currentPrize still points at
        // it.
        if (chest.revealedCount < chest.prizeActors.size()) {
            chest.currentPrize = chest.prizeActors.get(chest.revealedCount);
            chest.currentPrize.setPosition(chest.chestView.getWidth() / 2, chest.chestView.getHeight(), Align.center);
            chest.currentPrize.addAction(chest.createRevealAnimation());

            chest.addActor(chest.currentPrize);

            chest.revealedCount++;
        }

        return true;
    }
}
