/*
 * Hosts the ranking tabs in a big popup and retitles the popup when a tab asks. The constructor
 * adds the tabs container, calls columnsToFront and registers on the event bus.
 * clearPopupBeforeRemove unregisters and has the container release its textures and tabs.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ChangeTabTitleTextEvent;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;

public class PlayerRankingPopup extends BigPopup {
    private PlayerRankingTabsContainer container;

    public PlayerRankingPopup() {
        this.addRankingsContainer();
        columnsToFront();
        EventBus.register(this);
    }

    private void addRankingsContainer() {
        container = new PlayerRankingTabsContainer(getWidth(), getHeight());
        container.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        addActor(container);
    }

    @Override
    public void clearPopupBeforeRemove() {
        super.clearPopupBeforeRemove();
        EventBus.unregister(this);
        if (container != null) {
            container.clearTabBeforeRemove();
        }
    }

    @Override
    public String getTitleString() {
        return LocalizationManager.getCurrentData().TOP_PLAYERS;
    }
    
    @Subscribe
    public void onChangeTitleText(ChangeTabTitleTextEvent event) {
        // The label is packed for the new text before it is recentred at getTitleHeight, so longer
        // or shorter titles stay centred.
        title.setText(event.getTitleText());
        title.pack();
        title.setPosition(getWidth() / 2, getTitleHeight(), Align.center);
    }
}
