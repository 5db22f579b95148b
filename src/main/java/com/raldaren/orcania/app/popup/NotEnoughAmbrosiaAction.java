/*
 * Action that, on its first act, shows a temporary message made by formatting the localized
 * NOT_ENOUGH_PURCHASE template with the localized AMBROSIA_NAME, then returns true so it ends and
 * never repeats.
 */
package com.raldaren.orcania.app.popup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.localization.LocalizationManager;

final class NotEnoughAmbrosiaAction extends Action {
    
    @Override
    public boolean act(float delta) {
        String NOT_ENOUGH_PURCHASE = LocalizationManager.getCurrentData().NOT_ENOUGH_PURCHASE;
        String AMBROSIA_NAME = LocalizationManager.getCurrentData().AMBROSIA_NAME;

        TempTextMessageHelper.showMessage(LocalizationManager.format(NOT_ENOUGH_PURCHASE, AMBROSIA_NAME));
        return true;
    }
}
