package com.raldaren.orcania.assets;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Makes the button touchable again once the press animation has run
 */
class ButtonGameRestoreAction extends Action {
    final ButtonGamePressListener owner;

    ButtonGameRestoreAction(ButtonGamePressListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        // Runs as the last step of the press sequence and returns true so it completes in a single
        // frame.
        this.owner.button.setTouchable(Touchable.enabled);
        return true;
    }
}
