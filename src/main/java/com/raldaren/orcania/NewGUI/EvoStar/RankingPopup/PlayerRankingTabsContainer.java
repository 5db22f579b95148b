/*
 * Builds the ranking panel: a table with a content area in its first row and a tab strip in its
 * second, then four ranking tabs wired to SettingsTabs over the stack. setTable must run before
 * fillTable, since fillTable reads stack, stackGroup and tabsGroup and sizes every tab to
 * stackGroup. The two background textures are created here and, with the four tabs, released in
 * clearTabBeforeRemove.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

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
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansRankingContainer;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.ESettingsTabs;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.SettingsTabs;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.RankingsNotificationComponent;

public class PlayerRankingTabsContainer extends Group {

    // Fields
    private Table tbl;
    private Group tabsGroup, stackGroup;
    private Stack stack;
    /**
     * Owned by this container and disposed only in clearTabBeforeRemove.
     */
    private Texture backgroundATexture, backgroundBTexture;

    private RankingListTab rankingTab;
    private FacebookRankingListTab friendsTab;
    private ClansRankingContainer clansTab;
    private LegendaryRankingListTab legendaryRankingTab;

    // Ctor
    public PlayerRankingTabsContainer(float width, float height) {
        EventBus.register(this);
        setSize(width, height);
        setTable();
        fillTable();
    }

    private void addStack() {
        stack = new Stack();
        stack.setSize(stackGroup.getWidth(), stackGroup.getHeight());
        stack.setPosition(0f, 0f, Align.bottomLeft);
        stackGroup.addActor(stack);
    }

    private void addStackGroup() {
        stackGroup = new Group();
        // Pixel size is truncated to int, so a 1000 by 800 container gives a 900 by 520 box, and
        // the cream or base color follows the light theme setting.
        Pixmap pixmap = RectPixmapFactory.createBox((int) (getWidth() * .9f), (int) (getHeight() * .65f), ThemeSettings.isLightTheme() ? Colors.CREAM : Colors.BASE, false);
        backgroundBTexture = new Texture(pixmap);
        ActorBaseContainer backgroundB = new ActorBaseContainer(new TextureRegion(backgroundBTexture));
        // Marks every event that reaches the background as handled.
        backgroundB.addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                return true;
            }
        });
        // The Texture already holds the pixels, so the pixmap can be freed here.
        pixmap.dispose();
        stackGroup.setSize(getWidth() * .9f, getHeight() * .65f);
        stackGroup.addActor(backgroundB);
        addStack();
        tbl.add(stackGroup).row();
    }

    private void addTabsGroup() {
        tabsGroup = new Group();
        // The strip is 90 percent wide and a tenth high, for example 900 by 80 for a 1000 by 800
        // container, in a fixed color that ignores the theme.
        Pixmap pixmap = RectPixmapFactory.createBox((int) (getWidth() * .9f), (int) (getHeight() / 10), new Color(19 / 255f, 139 / 255f, 185 / 255f, 1f), false);
        backgroundATexture = new Texture(pixmap);
        ActorBaseContainer backgroundA = new ActorBaseContainer(new TextureRegion(backgroundATexture));
        backgroundA.addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                return true;
            }
        });
        pixmap.dispose();
        tabsGroup.addActor(backgroundA);
        tabsGroup.setSize(getWidth() * .9f, getHeight() / 10);
        tbl.add(tabsGroup);
    }

    private void fillTable() {
        // The tab control is handed the stack that addStack created, which is why the table must
        // already be built.
        SettingsTabs tabs = new SettingsTabs(stack);

        rankingTab = new RankingListTab(stackGroup.getWidth(), stackGroup.getHeight());
        friendsTab = new FacebookRankingListTab(stackGroup.getWidth(), stackGroup.getHeight());
        clansTab = new ClansRankingContainer(stackGroup.getWidth(), stackGroup.getHeight());
        legendaryRankingTab = new LegendaryRankingListTab(stackGroup.getWidth(), stackGroup.getHeight());

        // Only the top players tab gets a notification component; the rest pass null.
        tabs.addTab(LocalizationManager.getCurrentData().TOP_PLAYERS, rankingTab, ESettingsTabs.TOP_PLAYER, new RankingsNotificationComponent(), null);
        tabs.addTab(LocalizationManager.getCurrentData().TOP_FRIENDS, friendsTab, ESettingsTabs.TOP_FRIENDS, null, null);
        tabs.addTab(LocalizationManager.getCurrentData().TOP_CLANS, clansTab, ESettingsTabs.TOP_CLANS, null, null);
        tabs.addTab(LocalizationManager.getCurrentData().LEGENDARY, legendaryRankingTab, ESettingsTabs.LEGENDARY, null, null);

        tabs.pack();
        // Centres the packed tabs horizontally, with their top half a unit below the strip's top
        // edge.
        tabs.setPosition(tabsGroup.getWidth() / 2, tabsGroup.getHeight() - .5F, Align.top);

        // Index 0 is the top players tab, the first one added.
        tabs.setTabSelectedByIndex(0);

        tabsGroup.addActor(tabs);
    }

    private void setTable() {
        tbl = new Table();
        addStackGroup();
        addTabsGroup();
        tbl.pack();
        // Places the table's top edge 130 units below the container's top, centred horizontally.
        tbl.setPosition(getWidth() / 2, getHeight() - 130f, Align.top);
        addActor(tbl);
    }

    /**
     * Releases the event bus registration, both textures and each tab's own resources; the
     * textures cannot be drawn after this.
     */
    public void clearTabBeforeRemove() {
        EventBus.unregister(this);
        if (backgroundATexture != null) {
            backgroundATexture.dispose();
        }
        if (backgroundBTexture != null) {
            backgroundBTexture.dispose();
        }
        if (rankingTab != null) {
            rankingTab.clearTabBeforeRemove();
        }
        if (friendsTab != null) {
            friendsTab.clearTabBeforeRemove();
        }
        if (clansTab != null) {
            clansTab.clearTabBeforeRemove();
        }
        if (legendaryRankingTab != null) {
            legendaryRankingTab.clearTabBeforeRemove();
        }
    }

}
