/*
 * Action that makes the group of the given PopupShowAction visible on its first act and finishes
 * at once by returning true.
 */
package com.raldaren.orcania.app.popup;

import com.badlogic.gdx.scenes.scene2d.Action;

class PopupVisibleAction extends Action {
    
    final PopupShowAction popup;
    
    PopupVisibleAction(PopupShowAction popup) {
        this.popup = popup;
    }

    @Override
    public boolean act(float delta) {
        popup.group.setVisible(true);
        return true;
    }
}
