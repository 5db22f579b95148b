/*
 * One-shot action that wipes every animation track, then loops the glow on track 1; returning true
 * finishes the action after its first act call.
 */
package com.raldaren.orcania.spine.view;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.Enums.SpineAnimations;

class ChestGlowAction extends Action {
    final ChestView chest;

    ChestGlowAction(ChestView view) {
        this.chest = view;
    }

    @Override
    public boolean act(float delta) {
        chest.animationState.clearTracks();
        chest.animationState.setAnimation(1, chest.chestAnimations.getAnimation(SpineAnimations.chestGlow), true);
        return true;
    }
}
