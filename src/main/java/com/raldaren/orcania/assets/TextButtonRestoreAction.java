package com.raldaren.orcania.assets;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Makes the button touchable again once the press animation has run
 */
class TextButtonRestoreAction extends Action {
    final TextButtonPressListener owner;

    TextButtonRestoreAction(TextButtonPressListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        // Returning true ends the action right away, once the button is touchable again.
        this.owner.button.setTouchable(Touchable.enabled);
        return true;
    }
}
