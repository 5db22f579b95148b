/*
 * Settings popup whose body is a SettingsTabsContainer, sized to the popup and centred in it. Its
 * removal cleanup also asks that tab container to release its resources.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.localization.LocalizationManager;

public class SettingsContainer extends BigPopup {

    private Label settings;
    private SettingsTabsContainer container;

    public SettingsContainer() {
        addSettingsContainer();
        columnsToFront();
    }

    private void addSettingsContainer() {
        // Uses the popup's width and height as they stand when this constructor runs.
        container = new SettingsTabsContainer(getWidth(), getHeight());

        container.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(container);
    }

    @Override
    public void clearPopupBeforeRemove(){
        // The base cleanup runs first, then the tab container's.
        super.clearPopupBeforeRemove();
        if(container != null) {
            container.clearTabBeforeRemove();
        }
    }

    @Override
    public String getTitleString() {
        return LocalizationManager.getCurrentData().SETTINGS;
    }
}
