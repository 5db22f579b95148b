/*
 * A one-shot scene2d action that advances its owning BlinkingImage by one frame. act returns true,
 * so the enclosing sequence moves on immediately.
 */
package com.raldaren.orcania.battle.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class FrameAction extends Action {
    final BlinkingImage owner;

    FrameAction(BlinkingImage owner) 
    {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        owner.advanceFrame();
        return true;
    }
}
