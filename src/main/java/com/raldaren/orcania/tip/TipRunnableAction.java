/*
 * Scene2d action that hands its callback to Gdx.app.postRunnable, so the callback runs on the
 * render thread at the start of the next frame. The action finishes after its first act by
 * returning true.
 */
package com.raldaren.orcania.tip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class TipRunnableAction extends Action {
    final TipScreen screen;
    final Runnable callback;

    TipRunnableAction(TipScreen tipScreen, Runnable runnable) {
        this.screen = tipScreen;
        this.callback = runnable;
    }

    @Override
    public boolean act(float delta) {
        Gdx.app.postRunnable(callback);
        return true;
    }
}
