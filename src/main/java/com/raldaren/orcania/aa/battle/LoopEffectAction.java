/*
 * Runs a four-second sequence that tilts the actor to 3 degrees, across to -3 and back upright,
 * easing each leg with a sine curve; each instance plays through once.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * One slow sway of the actor, a few degrees each way and back upright.
 */
class LoopEffectAction extends SequenceAction {

    LoopEffectAction() {
        addAction(Actions.rotateTo(3f, 1f, Interpolation.sine));
        addAction(Actions.rotateTo(-3f, 2f, Interpolation.sine));
        addAction(Actions.rotateTo(0f, 1f, Interpolation.sine));
    }
}
