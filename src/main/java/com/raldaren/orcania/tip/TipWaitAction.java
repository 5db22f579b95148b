/*
 * Action that posts a TipWaitRunnable to the render thread on its first act and finishes at once
 * by returning true.
 */
package com.raldaren.orcania.tip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class TipWaitAction extends Action {
    final TipScreen screen;

    TipWaitAction(TipScreen tipScreen) {
        this.screen = tipScreen;
    }

    @Override
    public boolean act(final float delta) {

        Gdx.app.postRunnable(new TipWaitRunnable(this));
        return true;
    }
}
