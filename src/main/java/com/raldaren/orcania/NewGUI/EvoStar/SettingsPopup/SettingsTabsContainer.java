/*
 * Builds the settings popup body: a Table whose first row is a content area holding a Stack, and
 * whose second row is a strip holding the tab buttons. The constructor sets the size first,
 * because every child size derives from it. It then builds both backgrounds and the Stack, and
 * only then fills in the tabs, since SettingsTabs needs the Stack. The two background textures and
 * some tab containers hold resources, and clearTabBeforeRemove releases them.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanChatContainer;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.FacebookInvitesNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.InfoInboxNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NewNotificationComponent;
import com.raldaren.orcania.utils.theme.ThemeSettings;

public class SettingsTabsContainer extends Group {

    private Table tbl;
    private Stack stack;
    private Group stackGroup;
    private Group tabsGroup;
    /**
     * Both background textures are created here and released only by clearTabBeforeRemove.
     */
    private Texture backgroundATexture;
    private Texture backgroundBTexture;
    /**
     * Kept as fields only so clearTabBeforeRemove can release their resources.
     */
    private ClanChatContainer clanChatTab;
    private InfoInboxListTab inboxTab;
    private SocialSettingsContainer socialSettingsContainer;

    /**
     * Set the table and it's components.
     */
    private void setTable() {
        tbl = new Table();
        addStackGroup();
        addTabsGroup();
        tbl.pack();
        // Anchors the table's top-center at the horizontal middle, 130 units below this group's
        // top edge.
        tbl.setPosition(this.getWidth() / 2f, getHeight() - 130, Align.top);
        addActor(tbl);
    }

    /**
     * Constructor.
     *
     * @param width  The width of the container.
     * @param height The height of the container.
     */
    public SettingsTabsContainer(float width, float height) {

        this.setSize(width, height);
        setTable();
        fillTable();
    }

    /**
     * Add the stack.
     */
    private void addStack() {

        // Sized to the whole content area, so each tab's container fills it.
        stack = new Stack();
        stack.setSize(stackGroup.getWidth(), stackGroup.getHeight());
        stack.setPosition(0, 0, Align.bottomLeft);
        stackGroup.addActor(stack);
    }

    /**
     * Add the base tabs container.
     */
    private void addStackGroup() {

        stackGroup = new Group();
        // The box is 90% by 65% of this group's size; a 1000×800 container gives 900×520. The fill
        // colour depends on the light or dark theme.
        Pixmap pixmap = RectPixmapFactory.createBox((int) (this.getWidth() * 0.9f), (int) (this.getHeight() * 0.65f), ThemeSettings.isLightTheme() ? Colors.CREAM : Colors.BASE, false);

        backgroundBTexture = new Texture(pixmap);
        ActorBaseContainer bkg = new ActorBaseContainer(new TextureRegion(backgroundBTexture));
        // Returning true marks every event that reaches the background as handled.
        bkg.addListener(new EventListener() {

            @Override
            public boolean handle(Event event) {
                return true;
            }
        });
        // The pixmap can be freed once the Texture has been built from it.
        pixmap.dispose();
        stackGroup.setSize(this.getWidth() * 0.9f, this.getHeight() * 0.65f);
        stackGroup.addActor(bkg);
        addStack();
        // row() ends the first table row, so the tabs group added next sits on the row below.
        tbl.add(stackGroup).row();
    }

    /**
     * add the tabs container.
     */
    private void addTabsGroup() {

        // create the group which will hold the tabs
        tabsGroup = new Group();
        // The height uses integer division, so for a height of 805 the texture is 80 pixels tall
        // while the group below is sized 80.5.
        Pixmap pixmap = RectPixmapFactory.createBox((int) (this.getWidth() * 0.9f), (int) this.getHeight() / 10,
                new Color(19 / 255f,139 / 255f,185 / 255f,1f), false);

        backgroundATexture = new Texture(pixmap);

        ActorBaseContainer bkg = new ActorBaseContainer(new TextureRegion(backgroundATexture));
        bkg.addListener(new EventListener() {

            @Override
            public boolean handle(Event event) {
                return true;
            }
        });
        pixmap.dispose();
        tabsGroup.addActor(bkg);
        tabsGroup.setSize(this.getWidth() * 0.9f, this.getHeight() / 10f);
        tbl.add(tabsGroup);
    }

    /**
     * Fill the table with the tabs and tabs containers.
     */
    private void fillTable() {
        // create a new horizontal group which will hold the tabs
        SettingsTabs sTabs = new SettingsTabs(stack);

        // Create the tab container
        MainSettingsContainer mainSettingsContainer = new MainSettingsContainer(stackGroup.getWidth(), stackGroup.getHeight());
        // Tabs get indices in the order they are added here, so MAIN is index 0 and is the one
        // setFirstTabSelected shows.
        sTabs.addTab(LocalizationManager.getCurrentData().MAIN, mainSettingsContainer, ESettingsTabs.MAIN, null, null);

        // Create the notifications settings tab
        NotificationSettingsContainer notificationSettingsContainer = new NotificationSettingsContainer(stackGroup.getWidth(), stackGroup.getHeight());
        sTabs.addTab(LocalizationManager.getCurrentData().NOTIFICATIONS, notificationSettingsContainer, ESettingsTabs.NOTIFICATIONS, null, null);

        // Create the facebook invites reward tab
        socialSettingsContainer = new SocialSettingsContainer(stackGroup.getWidth(), stackGroup.getHeight());
        sTabs.addTab(LocalizationManager.getCurrentData().SOCIAL_MORE, socialSettingsContainer, ESettingsTabs.SOCIALANDMORE, new FacebookInvitesNotificationComponent(), "nfin");

        // The inbox is made 300 units wider than the content area, unlike the other tabs.
        inboxTab = new InfoInboxListTab(stackGroup.getWidth() + 300, stackGroup.getHeight());
        sTabs.addTab(LocalizationManager.getCurrentData().MESSAGES, inboxTab, ESettingsTabs.MESSAGES, new InfoInboxNotificationComponent(), "sp_nim");

        // Create Global Chat Tab
        if(GameConstants.getConstsData().IS_GLOBAL_CHAT_AVAILABLE) {
            clanChatTab = new ClanChatContainer(stackGroup.getWidth(), stackGroup.getHeight(), true);
            sTabs.addTab(LocalizationManager.getCurrentData().GLOBAL_CHAT, clanChatTab, ESettingsTabs.GLOBAL_CHAT, new NewNotificationComponent("ngcm", -1), "ngcm");
        }

        sTabs.pack();
        // Anchors the strip's top-center at the horizontal middle, half a unit below the tab
        // group's top edge.
        sTabs.setPosition(tabsGroup.getWidth() / 2f, tabsGroup.getHeight() - .5f, Align.top);
        // Done after all tabs are added, so every other container is hidden and only the main one
        // shows.
        sTabs.setFirstTabSelected();

        tabsGroup.addActor(sTabs);
    }

    /**
     * Releases the background textures and the resources of the social, inbox and chat containers,
     * and unregisters the chat container from the EventBus. Null checks cover the chat tab when it
     * was never created.
     */
    public void clearTabBeforeRemove() {
        if (backgroundATexture!=null){
            backgroundATexture.dispose();
        }
        if(backgroundBTexture!=null){
            backgroundBTexture.dispose();
        }
        if(socialSettingsContainer!=null){
            socialSettingsContainer.clearDisposables();
        }
        if(inboxTab!=null){
            inboxTab.clearTabBeforeRemove();
        }
        if (clanChatTab!=null){
            EventBus.unregister(clanChatTab);
            clanChatTab.clearTabBeforeRemove();
        }
    }
}
