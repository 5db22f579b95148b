/*
 * A horizontal strip of SettingsTab buttons, each paired with a content Group that is placed in a
 * shared Stack. addTab either creates a new tab or, when a tab with the same title already exists,
 * swaps in the new content behind the existing button. Clicking a tab, or calling
 * setTabSelectedByIndex, hides every container, then highlights one tab, shows its container and
 * posts a ChangeTabTitleTextEvent. The order of the LinkedHashMap of tabs is the insertion order,
 * and that order gives the indices used for lookup, removal and selection.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ChangeTabTitleTextEvent;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.InfoInboxNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.MainSettingsNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.storage.PreferencesStore;

import java.util.LinkedHashMap;

public class SettingsTabs extends HorizontalGroup {

    /**
     * Set all the tabs to be unselected.
     */
    final void unselectTabs() {

        for (SettingsTab settingsTab : tabs.keySet()) {
            settingsTab.setSelected(false);
        }

        for (Group tabContainer : tabs.values()) {
            tabContainer.setVisible(false);
        }
    }

    /**
     * Adds a new tab with a notification component which, if passed as null, will be ignored.
     *
     * @param title                 The name of the tab.
     * @param tabContainer          The container inside the tab.
     * @param tabType               The type of the tab.
     * @param notificationComponent The notification component icon.
     * @param notificationPrefsKey  The key of the notification flag cleared when the tab is clicked.
     */
    public void addTab(String title, Group tabContainer, final ESettingsTabs tabType, final NotificationComponent notificationComponent, final String notificationPrefsKey) {

        // A non-negative result means a tab with this title already exists and its old container
        // has already been detached.
        int tabIndex = replaceTab(title);

        if(tabIndex < 0) {
            final SettingsTab tab = new SettingsTab(title);
            final Group container = tabContainer;
            stack.add(container);
            // The container was just appended to the stack, so this is its child index. For
            // example, the third tab added gets index 2.
            tab.tabIndex = stack.getChildren().size - 1;

            tab.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    unselectTabs();

                    currTabIndex = tab.tabIndex;

                    tab.setSelected(true);
                    // Brought to the front because the negative spacing set below makes
                    // neighbouring tabs overlap, and the selected one must be drawn on top.
                    tab.toFront();
                    container.setVisible(true);

                    // notify of the selected tab name
                    EventBus.postOnMainThread(new ChangeTabTitleTextEvent(tab.getName()));

                    // Hide the NotificationComponent when tab is selected
                    if (notificationComponent != null || tabType == ESettingsTabs.MESSAGES) {
                        Perets.staticNewNotificationAvailable.put(notificationPrefsKey, false);
                        PreferencesStore.putBoolean("sp_nim", false);
                    }

                    // nullify the facebook rewards notifications timer
                    if(tabType == ESettingsTabs.SOCIALANDMORE) {

                        StateManager.shouldShowFacebookInvitesReward = false;
                        // The stored time is refreshed only once the time since the last
                        // collection has reached the prize frequency. For example, with a
                        // frequency of 100 and a collection at 900, a click at 1000 stores 1000,
                        // but a click at 950 stores nothing.
                        if((Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected) >= GameConstants.getConstsData().FACEBOOK_INVITES_PRIZE_FREQUENCY) {
                            PreferencesStore.putLong("nfin", Perets.now());
                        }
                    }

                }
            });


            tab.setWidth(tab.getWidth() * 0.75f);

            // Add unseen messages indicator.
            if (tabType == ESettingsTabs.MESSAGES) {

                NotificationIcon unseenMessagesNotification = new NotificationIcon();
                unseenMessagesNotification.addComponent(new InfoInboxNotificationComponent());
                // Centers the icon at 85% of the tab width and sets its y to 55% of the height.
                // For a tab 200 wide with a 40-wide icon, x = 170 − 20 = 150.
                unseenMessagesNotification.setPosition(tab.getWidth() * 0.85f - unseenMessagesNotification.getWidth() / 2f, tab.getHeight() * 0.55f);
                tab.addActor(unseenMessagesNotification);

            } else if(tabType == ESettingsTabs.MAIN) {

                NotificationIcon settingsNotificationIcon = new NotificationIcon();
                settingsNotificationIcon.addComponent(new MainSettingsNotificationComponent());
                settingsNotificationIcon.setPosition(tab.getWidth() * 0.85f - settingsNotificationIcon.getWidth() / 2f, tab.getHeight() * 0.55f);
                tab.addActor(settingsNotificationIcon);

            } else if (notificationComponent != null) {

                NotificationIcon nic = new NotificationIcon();
                nic.addComponent(notificationComponent);
                nic.setPosition(tab.getWidth() * 0.85f - nic.getWidth() / 2f, tab.getHeight() * 0.55f);
                tab.addActor(nic);

            }
            // Put into the map only after setup, so the tab's map position matches the order in
            // which it was added.
            tabs.put(tab, tabContainer);
            addActor(tab);
        }
        else{

            // The index from replaceTab is a position in the map's insertion order, so it picks
            // out the same tab.
            final SettingsTab tab = (SettingsTab) tabs.keySet().toArray()[tabIndex];
            final Group container = tabContainer;
            stack.add(container);

            // Drops the old click listener, which would otherwise still show the detached
            // container.
            tab.clearListeners();

            tab.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    unselectTabs();

                    currTabIndex = tab.tabIndex;

                    tab.setSelected(true);
                    tab.toFront();
                    container.setVisible(true);

                    // notify of the selected tab name
                    EventBus.postOnMainThread(new ChangeTabTitleTextEvent(tab.getName()));

                    // Hide the NotificationComponent when tab is selected
                    if (notificationComponent != null || tabType == ESettingsTabs.MESSAGES) {
                        Perets.staticNewNotificationAvailable.put(notificationPrefsKey, false);
                        PreferencesStore.putBoolean("sp_nim", false);
                    }
                }
            });


            // Add unseen messages indicator.
            if (tabType == ESettingsTabs.MESSAGES) {

                NotificationIcon unseenMessagesNotification = new NotificationIcon();
                unseenMessagesNotification.addComponent(new InfoInboxNotificationComponent());
                unseenMessagesNotification.setPosition(tab.getWidth() * 0.85f - unseenMessagesNotification.getWidth() / 2f, tab.getHeight() * 0.55f);
                tab.addActor(unseenMessagesNotification);

            } else if(tabType == ESettingsTabs.MAIN) {

                NotificationIcon settingsNotificationIcon = new NotificationIcon();
                settingsNotificationIcon.addComponent(new MainSettingsNotificationComponent());
                settingsNotificationIcon.setPosition(tab.getWidth() * 0.85f - settingsNotificationIcon.getWidth() / 2f, tab.getHeight() * 0.55f);
                tab.addActor(settingsNotificationIcon);

            } else if (notificationComponent != null) {

                NotificationIcon nic = new NotificationIcon();
                nic.addComponent(notificationComponent);
                nic.setPosition(tab.getWidth() * 0.85f - nic.getWidth() / 2f, tab.getHeight() * 0.55f);
                tab.addActor(nic);

            }
            // Putting an existing key keeps its place in insertion order and replaces only the
            // paired container.
            tabs.put(tab, tabContainer);
            setTabSelectedByIndex(tabIndex);
        }

        // Negative spacing overlaps adjacent tabs by 10 units.
        this.space(-10f);
    }

    public int getCurrTabIndex() {
        return currTabIndex;
    }

    public SettingsTabs(Stack stack) {
        this.stack = stack;
    }

    /**
     * Searches every tab, so if titles repeat the last match wins. The container is detached from
     * its parent, and the tab button and map entry are removed. Returns the removed position, or
     * -1 when no tab has that title.
     */
    public int removeTab(String tabName) {

        int tabIndex = -1;

        for (int j = 0; j < tabs.size(); j++) {
            if (((SettingsTab) tabs.keySet().toArray()[j]).getName().equals(tabName)) {
                tabIndex = j;
            }
        }

        if(tabIndex > -1) {
            tabs.get((SettingsTab) tabs.keySet().toArray()[tabIndex]).remove();
            removeActor((SettingsTab) tabs.keySet().toArray()[tabIndex]);
            tabs.remove((SettingsTab) tabs.keySet().toArray()[tabIndex]);
        }

        return tabIndex;
    }

    /**
     * Unlike removeTab, this keeps the tab button and its map entry and detaches only the old
     * container, which leaves addTab to supply the new one.
     */
    public int replaceTab(String tabName) {

        int tabIndex = -1;

        for (int j = 0; j < tabs.size(); j++) {
            if (((SettingsTab) tabs.keySet().toArray()[j]).getName().equals(tabName)) {
                tabIndex = j;
            }
        }

        if(tabIndex > -1) {
            tabs.get((SettingsTab) tabs.keySet().toArray()[tabIndex]).remove();
        }

        return tabIndex;
    }

    /**
     * Set the first tab as selected.
     */
    public void setFirstTabSelected() {
        setTabSelectedByIndex(0);
    }

    /**
     * An index past the end falls back to 0; with four tabs, index 7 selects the first tab. At
     * least one tab must exist, because index 0 is read from the key array. The index here is a
     * map position, while a click stores the tab's stack index.
     */
    public void setTabSelectedByIndex(int tabIndex) {

        unselectTabs();

        int index = 0;
        Object[] tabObjs = tabs.keySet().toArray();

        if(tabObjs.length > tabIndex){
            index = tabIndex;
        }

        this.currTabIndex = index;
        final SettingsTab tab = (SettingsTab) tabs.keySet().toArray()[index];

        tab.setSelected(true);
        tab.toFront();
        tabs.get(tab).setVisible(true);

        // notify of the selected tab name
        EventBus.postOnMainThread(new ChangeTabTitleTextEvent(tab.getName()));
    }

    /**
     * Package-visible index of the last selected tab, read through getCurrTabIndex.
     */
    int currTabIndex;
    private Stack stack;
    /**
     * Insertion-ordered so that positions in keySet().toArray() are stable tab indices.
     */
    private LinkedHashMap<SettingsTab, Group> tabs = new LinkedHashMap<SettingsTab, Group>();
}
