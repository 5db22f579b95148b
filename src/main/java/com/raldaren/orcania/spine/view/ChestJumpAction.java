/*
 * One-shot action that plays the closed-chest jump once on track 1, replacing what was there;
 * ChestView repeats it every three seconds.
 */
package com.raldaren.orcania.spine.view;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.Enums.SpineAnimations;

class ChestJumpAction extends Action {
    final ChestView chest;

    ChestJumpAction(ChestView view) {
        chest = view;
    }

    @Override
    public boolean act(float delta) {
        chest.animationState.setAnimation(1, chest.chestAnimations.getAnimation(SpineAnimations.chestClosedJumping), false);
        return true;
    }
}
