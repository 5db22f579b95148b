/*
 * Sets the actor's scale to zero at once, then grows it to 1 over 0.3 seconds with swingOut, which
 * passes 1 before settling.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Pops the actor in: from nothing to full size with a slight overshoot.
 */
class SingleEffectAction extends SequenceAction {

    SingleEffectAction() {
        addAction(Actions.scaleTo(0f, 0f));
        addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut));
    }
}
