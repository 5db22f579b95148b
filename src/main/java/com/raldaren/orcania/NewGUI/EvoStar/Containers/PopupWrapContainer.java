/*
 * A FocusContainer that also records which popup class it wraps; each constructor passes its stage
 * and focus image through to the matching FocusContainer constructor.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PopupWrapContainer extends FocusContainer {

    public Class popupClass;

    public PopupWrapContainer(Class _popupClass) {
        popupClass = _popupClass;
    }

    public PopupWrapContainer(Class _popupClass, Stage stage, Image focus) {
        super(stage, focus);
        popupClass = _popupClass;
    }

    public PopupWrapContainer(Class _popupClass, Image focus) {
        super(focus);
        popupClass = _popupClass;
    }
}
