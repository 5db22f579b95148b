/*
 * One-shot stage action that detaches its image from its parent on the first act call, then
 * returns true so it ends at once.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveImageAction extends Action {
    final FightingScreen screen;
    final Image image;

    RemoveImageAction(FightingScreen screen, Image image) {
        this.screen = screen;
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        this.image.remove();
        return true;
    }
}
