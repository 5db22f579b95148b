/*
 * Lays out the HUD's buttons in a padded table that fills this group. The first row holds an
 * expanding scrolled-items container on the left and the clans button on the right. The second row
 * holds an empty spacer cell followed by the wheel-of-fortune button. The scrolled-items button
 * carries four secondary buttons (inbox, ranking, collectibles and settings), each opening its own
 * popup or screen. Every button gets a NotificationIcon fed by one or more NotificationComponents.
 * The group's height comes from the table's preferred height, so all three add methods must run
 * before setSize.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.CollectiblesPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FightingActivityLogPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ScrolledItemsContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.CollectiblesNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.FacebookInvitesNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.InboxNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.InfoInboxNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.MainSettingsNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NewNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.RankingsNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.SettingsNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Perets;

/**
 * Container that holds the HUD buttons and lays them out in a table
 */
public class HUDIconsContainer extends Group {
    private final Table table;
    private ClansButton clans;
    private WheelOfFortuneButton wheelOfFortune;
    private boolean isDefenseScreen;
    
    public HUDIconsContainer(float totalParentWidth, boolean isDefenseScreen) {
        // This must be assigned before addScrolledItemsButton runs, because that method passes it
        // to the ScrolledItemsContainer.
        this.isDefenseScreen = isDefenseScreen;
        table = new Table().pad(20f);
        // With fillParent set, the table takes this group's size, which setSize fixes below.
        table.setFillParent(true);

        addScrolledItemsButton();
        addClansBtn();
        addWheelOfFortuneBtn();

        // The height is the table's preferred height after both rows exist; calling this earlier
        // would size the group to fewer rows.
        setSize(totalParentWidth, table.getPrefHeight());
        addActor(table);
        // With transform off, children are drawn without this group's own matrix, so any rotation
        // or scale set on the group itself is not applied to them.
        setTransform(false);
    }

    private void addClansBtn(){
        clans = new ClansButton();

        // notification
        NewNotificationComponent attackerNC = new NewNotificationComponent("ncjrn");
        NewNotificationComponent clanNC = new NewNotificationComponent("nccm", true);

        NotificationIcon ni = new NotificationIcon();
        ni.addComponent(attackerNC);
        ni.addComponent(clanNC);
        ni.setPosition(clans.getWidth() / 2f - 35f, clans.getHeight() / 2f + 20f, Align.center);
        clans.addActor(ni);
        clans.addActor(ni);

        // row() closes the first row, which puts the wheel-of-fortune cells in a new row below.
        table.add(clans).align(Align.right).row();
    }

    private void addScrolledItemsButton() {
        final ActorCenterTextContainer scrolledItemsButton = new ActorCenterTextContainer(new HUDSmallButton(GameHolder.instance.resourceManager.buttonPatch), new Image(GameHolder.instance.resourceManager.scrolledItemsIcon), 0.8f);

        // The scrolled-items button is handed to the container, together with the defense-screen
        // flag given to this class.
        final ScrolledItemsContainer smallHudContainer = new ScrolledItemsContainer(scrolledItemsButton, isDefenseScreen);

        final ActorCenterTextContainer settingsButton = new ActorCenterTextContainer(new HUDSmallButton(GameHolder.instance.resourceManager.smallButtonPatch), new Image(GameHolder.instance.resourceManager.settingsIcon));
        ClickableFactory.setClick(settingsButton, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                MainHUDHelper.showSettings();
            }
        });

        final ActorCenterTextContainer rankingButton = new ActorCenterTextContainer(new HUDSmallButton(GameHolder.instance.resourceManager.smallButtonPatch), new Image(GameHolder.instance.resourceManager.rankingsIcon));
        ClickableFactory.setClick(rankingButton, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                MainHUDHelper.showRanking();
            }
        });

        final ActorCenterTextContainer inboxButton = new ActorCenterTextContainer(new HUDSmallButton(GameHolder.instance.resourceManager.smallButtonPatch), new Image(GameHolder.instance.resourceManager.inboxIcon));
        ClickableFactory.setClick(inboxButton, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                PopupHelper.showPopup((Actor) new FightingActivityLogPopup());
            }
        });

        // cache the stored "new item" flag
        Perets.staticNewNotificationAvailable.put("sp_nim", PreferencesStore.getBoolean("sp_nim", false));

        final ActorCenterTextContainer collectiblesButton = new ActorCenterTextContainer(new HUDSmallButton(GameHolder.instance.resourceManager.smallButtonPatch), new Image(
                GameHolder.instance.resourceManager.collectiblesIcon), 0.8f);
        ClickableFactory.setClick(collectiblesButton, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                PopupHelper.showPopup((Actor) new CollectiblesPopup());
            }
        });

        // add notifications

        // 1st button ranking
        NotificationIcon ni = new NotificationIcon();
        ni.addComponent(new RankingsNotificationComponent());
        // The icon's left edge is set half its width before the button's right edge, so it
        // straddles that edge: with a 70-wide button and a 30-wide icon, x = 70 - 15 = 55.
        ni.setX(rankingButton.getWidth() - ni.getWidth() / 2f);
        rankingButton.addActor(ni);
        
        // 2nd button inbox
        ni = new NotificationIcon();
        ni.addComponent(new InboxNotificationComponent());
        ni.setX(inboxButton.getWidth() - ni.getWidth() / 2f);
        inboxButton.addActor(ni);
        
        // 3rd button collectibles
        ni = new NotificationIcon();
        ni.addComponent(new CollectiblesNotificationComponent());
        ni.setX(collectiblesButton.getWidth() - ni.getWidth() / 2f);
        collectiblesButton.addActor(ni);
        
        // 4th button settings
        ni = new NotificationIcon();
        // The settings icon combines three components, so one badge can report settings, Facebook
        // invites and info-inbox items together.
        ni.addComponent(new MainSettingsNotificationComponent());
        ni.addComponent(new FacebookInvitesNotificationComponent());
        ni.addComponent(new InfoInboxNotificationComponent());
        ni.setX(settingsButton.getWidth() - ni.getWidth() / 2f);
        settingsButton.addActor(ni);
        
        // scrolledItemsButtons
        ni = new NotificationIcon();
        // The trigger button's icon combines components matching the inbox, ranking and
        // collectibles buttons, plus Facebook invites and a SettingsNotificationComponent, so it
        // can signal what its secondary buttons hold.
        ni.setX(scrolledItemsButton.getWidth() - ni.getWidth() / 2f);
        ni.addComponent(new InboxNotificationComponent());
        ni.addComponent(new FacebookInvitesNotificationComponent());
        ni.addComponent(new CollectiblesNotificationComponent());
        ni.addComponent(new SettingsNotificationComponent());
        ni.addComponent(new RankingsNotificationComponent());
        scrolledItemsButton.addActor(ni);

        // The secondary buttons are passed in this order: inbox, ranking, collectibles, settings.
        smallHudContainer.addSecondaryItems(inboxButton, rankingButton, collectiblesButton, settingsButton);

        // expand() lets this cell take all spare width in the row, which pushes the clans cell to
        // the right edge.
        table.add(smallHudContainer).align(Align.left).expand();
    }
    
    private void addWheelOfFortuneBtn(){
        wheelOfFortune = new WheelOfFortuneButton();

        NotificationIcon ni = new NotificationIcon();
        ni.addComponent(new NotificationComponent(){
            @Override
            public int update() {
                // A null luckyCoins value counts as zero, so the badge gets 0 instead of a
                // NullPointerException from intValue.
                int luckyCoinsCount = Perets.gameData().resources.luckyCoins == null ? 0 : Perets.gameData().resources.luckyCoins.intValue();

                return luckyCoinsCount;
            }
        });
        // The icon gets the same offset used for the clans badge: 35 units left of and 20 units
        // above the button's centre.
        ni.setPosition(wheelOfFortune.getWidth() / 2f - 35f, wheelOfFortune.getHeight() / 2f + 20f, Align.center);
        wheelOfFortune.addActor(ni);

        // The empty spacer fills the first column and is 20 units taller than the wheel button, so
        // an 80-high button gives the second row a height of at least 100.
        table.add().height(wheelOfFortune.getHeight() + 20);
        table.add(wheelOfFortune).align(Align.right);
    }


    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Invalidating the hierarchy makes the table and its ancestors lay out again whenever
        // visibility changes.
        table.invalidateHierarchy();
    }
}
