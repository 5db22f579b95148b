/*
 * One-shot action that starts a popup box's entrance: it puts the box one stage height above its
 * spot and swings it back down over 0.5 seconds while scaling from 0.7 by 0.8 to full size, and
 * queues PopupVisibleAction to show it.
 */
package com.raldaren.orcania.app.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PopupShowAction extends Action {
    
    final Group group;
    
    PopupShowAction(Group group) {
        this.group = group;
    }
    
    @Override
    public boolean act(float delta) {
        // The stage height is read at act time, when the box is already on a stage; with a
        // 480-high stage the box jumps up 480 units, then returns.
        group.addAction(Actions.sequence(Actions.moveBy(0, group.getStage().getHeight()), Actions.moveBy(0, -group.getStage().getHeight(), 0.5f, Interpolation.swingOut)));
        group.addAction(Actions.sequence(Actions.scaleTo(0.7f, 0.8f), Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut)));
        group.addAction(new PopupVisibleAction(this));
        return true;
    }
}
