/*
 * Drags its target: x and y are in the target's local coordinates, so moving by the offset from
 * the touch-down point keeps that point under the pointer.
 */
package com.raldaren.orcania.dragging;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

final class DragMoveListener extends DragListener {
    final Actor target;
    float startY;
    float startX;

    DragMoveListener(Actor target) {
        super();
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean touchDown = super.touchDown(event, x, y, pointer, button);
        startX = x;
        startY = y;
        return touchDown;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        // For example, grabbed at (10,5) and dragged to (14,5) gives moveBy(4,0).
        target.moveBy(x - startX, y - startY);
    }
}
