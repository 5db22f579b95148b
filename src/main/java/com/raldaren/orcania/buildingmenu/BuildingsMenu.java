/*
 * Builds and shows a modal building picker over a dimmed full-stage backdrop: a row of tabs
 * (troops always, defence and resources in the defense state, specials in the offense state), each
 * tied to a scrolling row of MenuBuildingItem entries for the selected tile. The constructor does
 * all the work in order: it creates tabs and panes into an insertion-ordered map, stacks the panes
 * over a background strip, adds the tab bar beneath, shows only the checked tab's pane and hands
 * the root container to PopupHelper. Tab listeners call back into updateTabVisibility, and
 * CloseCallback later reads the root container and the three textures kept here to close the popup
 * and free GPU memory.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.aa.battle.BattleClock;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.BuildingHolder;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;

import java.util.LinkedHashMap;

public class BuildingsMenu extends Table
{
    BattleClock campModel;
    private ActorBaseContainer backdrop;
    private BuildingHolder campState;
    private BattleView campPanel;
    private AfterMethod closeCallback;
    /**
     * Maps each tab group to its pane, in insertion order, so tab order, stacking order and
     * ButtonGroup order all match; every key group must keep its TextButton as the last child,
     * because the code reads it with getChildren().peek().
     */
    LinkedHashMap<Group, ScrollPane> tabPanes;
    /**
     * Holds the backdrop with this table on top; CloseCallback checks whether it still has a
     * parent before closing the popup.
     */
    ActorBaseContainer rootContainer;
    /**
     * These textures stay alive while the menu is shown and are disposed only by CloseCallback.
     */
    Texture dimmerTexture;
    Texture contentTexture;
    Texture tabBarTexture;
    boolean convertMode = false;

    /**
     * Building order matters: the optional convert label must be the first table row, tabs must
     * exist before the content stack and tab bar can read tabPanes, and visibility can only be set
     * once the panes exist.
     */
    public BuildingsMenu(final BuildingHolder campState, final BattleView campPanel, BattleClock campModel, boolean convertMode)
    {
        this.campState = campState;
        this.campPanel = campPanel;
        this.campModel = campModel;
        this.convertMode = convertMode;

        // A single callback instance is shared by the backdrop click and by every
        // MenuBuildingItem, so every way out disposes the same textures.
        this.closeCallback = new CloseCallback(this, campPanel);

        this.setFillParent(true);
        this.align(Align.bottom);

        this.tabPanes = new LinkedHashMap<>();

        if(convertMode)
            this.addConvertLabel();

        this.createTabs(convertMode);

        this.buildContentStack();

        this.buildTabBar();

        // The ButtonGroup built in createTabs checks the first tab added (troops), so right after
        // construction only the troops pane is visible.
        this.updateTabVisibility();

        // create dimmer backdrop
        Pixmap backgroundRect = RectPixmapFactory.createBox(Float.valueOf(GameHolder.instance.messageStage.getWidth()).intValue(),
                Float.valueOf(GameHolder.instance.messageStage.getHeight()).intValue(), new Color(0, 0, 0, 0.35f), true);
        // The Pixmap can be disposed after this, because the Texture has its own copy of the
        // pixels; the Texture itself must live until close.
        this.dimmerTexture = new Texture(backgroundRect);

        this.backdrop = new ActorBaseContainer(new Image(new TextureRegion(dimmerTexture)));

        // The back button is added as a child of the backdrop, the actor that gets the close click
        // below; during the tutorial no back button is added.
        if (!GameHolder.instance.isTutorialActive())
        {
            SpartaniaButton back = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.RED, LocalizationManager.getCurrentData().BACK);
            back.setPosition((backdrop.getWidth() * 0.99f), (backdrop.getHeight() * 0.87f), Align.topRight);
            this.backdrop.addActor(back);
        }

        backgroundRect.dispose();
        ClickableFactory.setClick(this.backdrop, null, Sounds.guiSound1, closeCallback);

        this.rootContainer = new ActorBaseContainer(this.backdrop);
        this.rootContainer.addActor(this);

        // The root container is made 80 units shorter than the backdrop-derived size before it is
        // shown.
        this.rootContainer.setSize(this.rootContainer.getWidth(), this.rootContainer.getHeight() - 80);

        PopupHelper.showPopupInternal(rootContainer, false, false);

        // This runs after the popup is shown and can switch the selected tab from troops to
        // specials.
        showSpecialsDescriptionIfNeeded();
    }

    /**
     * Builds the full menu first and can then force the troops tab; for example, if the oracle
     * step had selected specials, this loop reselects troops and refreshes the panes.
     */
    public BuildingsMenu(boolean showTroopsTab, final BuildingHolder campState, final BattleView campPanel, BattleClock campModel)
    {
        this(campState, campPanel, campModel, false);

        if (showTroopsTab)
        {
            String troopsTabName = LocalizationManager.getCurrentData().TROOPS;
            for(Group group : this.tabPanes.keySet())
            {
                // Tabs are matched by their localized caption, so this depends on the troops tab
                // text equalling the TROOPS string.
                boolean isTroopTab = ((TextButton)group.getChildren().peek()).getText().toString().equals(troopsTabName);
                if(isTroopTab)
                    ((TextButton)group.getChildren().peek()).setChecked(true);
                else
                    ((TextButton)group.getChildren().peek()).setChecked(false);

                this.updateTabVisibility();
            }
        }
        else
        {
            System.out.println("no");
            System.out.println("That's not how it works");
            System.out.println("That's not how any of this works");
        }
    }

    /**
     * Returns a Group wrapping one styled TextButton, with a notification icon on it for each
     * known category; any other category gets a button with no text and no icon.
     */
    private Group createTab(NotificationCategory category)
    {
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(new TextureRegionDrawable(Assets.instance.tabUp), null, new TextureRegionDrawable(Assets.instance.tabChecked), Assets.instance.tabFont);
        TextButton tabButton = new TextButton("", buttonStyle);
        tabButton.setName("BuildingsMenuTab" + category);
        Group tabContainer = new Group();
        // The wrapper is 50 wider and 10 taller than the button, and the button is placed
        // top-centred, leaving 25 on each side and 10 below.
        tabContainer.setSize(tabButton.getWidth() + 50 , tabButton.getHeight() + 10);

        float tabPosX = tabContainer.getWidth() / 2;
        float tabPosY = tabContainer.getHeight();

        tabButton.setPosition(tabPosX, tabPosY, Align.top);
        tabContainer.addActor(tabButton);

        // Both listeners sit on the wrapper group, so clicks on the padding around the button also
        // select the tab.
        TabCheckListener checkListener = new TabCheckListener(this, tabContainer);
        TabClickListener clickListener = new TabClickListener(this, tabButton);
        tabContainer.addListener(checkListener);
        tabContainer.addListener(clickListener);

        switch (category)
        {
            case troops:
                tabButton.setText(LocalizationManager.getCurrentData().TROOPS);
                NotificationIcon troopsIcon = new NotificationIcon();
                troopsIcon.addComponent(new TroopsNotificationComponent(this));
                troopsIcon.setScale(0.6f);
                // Each icon is scaled to 0.6 and centred 40 units from the button's right edge at
                // half its height; it is added to the button and not the group, so the button
                // stays the group's last child.
                troopsIcon.setPosition(tabButton.getWidth()- 40, tabButton.getHeight() / 2, Align.center);
                troopsIcon.toFront();
                tabButton.addActor(troopsIcon);

                break;
            case defence:

                tabButton.setText(LocalizationManager.getCurrentData().DEFENSE);
                NotificationIcon defenceIcon = new NotificationIcon();
                defenceIcon.addComponent(new DefenceNotificationComponent(this));
                defenceIcon.setScale(0.6f);
                defenceIcon.setPosition(tabButton.getWidth()- 40, tabButton.getHeight() / 2, Align.center);
                defenceIcon.toFront();
                tabButton.addActor(defenceIcon);

                break;

            case resources:

                tabButton.setText(LocalizationManager.getCurrentData().RESOURCES);
                NotificationIcon resourcesIcon = new NotificationIcon();
                resourcesIcon.addComponent(new ResourcesNotificationComponent(this));
                resourcesIcon.setScale(0.6f);
                resourcesIcon.setPosition(tabButton.getWidth()- 40, tabButton.getHeight() / 2, Align.center);
                resourcesIcon.toFront();
                tabButton.addActor(resourcesIcon);

                break;

            case specials:
                tabButton.setText(LocalizationManager.getCurrentData().SPECIALS_BTN_TEXT);
                NotificationIcon specialsIcon = new NotificationIcon();

                specialsIcon.addComponent(new SpecialsNotificationComponent(this));


                specialsIcon.setScale(0.6f);
                specialsIcon.setPosition(tabButton.getWidth()- 40, tabButton.getHeight() / 2, Align.center);
                specialsIcon.toFront();
                tabButton.addActor(specialsIcon);

                break;

            default:
                break;
        }



        return tabContainer;
    }

    /**
     * Builds one horizontal row of items, 20 apart and centred, inside a ScrollPane with an empty
     * style; the troops tab gets 7 items, defence and resources 2 each, specials 3 or none.
     */
    private ScrollPane createTabPane(NotificationCategory category, boolean convertingMode)
    {
        HorizontalGroup itemContainer = new HorizontalGroup();
        itemContainer.space(20);

        MenuBuildingItem item;

        switch (category)
        {
            case troops:
                // Each item gets a new PeretsBuilding on the selected tile index with the camp's
                // type and the current building's presentation level, or level 0 when the tile has
                // no building.
                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.soldier, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.archer, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.mage, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.lasher, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.tank, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.horseman, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.griffin, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                break;

            case defence:
                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.fortressArrows, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.fortressCatapults, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                break;

            case resources:
                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.goldCollector, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                        new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                BuildingType.foodCollector, null, null, null, null, this.campState.getCamp()),
                        this.closeCallback, convertingMode));

                break;

            case specials:
                // In a defence camp the specials pane stays an empty row.
                if (!this.campModel.getCampInfo().isDefenceCamp)
                {
                    itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                            new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                    BuildingType.specialsFireball, null, null, null, null, this.campState.getCamp()),
                            this.closeCallback, convertingMode));

                    itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                            new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                    BuildingType.specialsFreeze, null, null, null, null, this.campState.getCamp()),
                            this.closeCallback, convertingMode));

                    itemContainer.addActor(item = new MenuBuildingItem(this.campState, this.campPanel, this.campModel, this.campState.getCamp(),
                            new PeretsBuilding(this.campState.tileIndex, this.campState.getCamp().getType(), this.campState.getBuilding() != null ? this.campState.getBuilding().getPresentationLevel() : 0,
                                    BuildingType.specialsDestroyer, null, null, null, null, this.campState.getCamp()),
                            this.closeCallback, convertingMode));
                }

                break;

            default:
                break;

        }

        itemContainer.align(Align.center);

        ScrollPane scrollPane = new ScrollPane(itemContainer, new ScrollPane.ScrollPaneStyle());
        scrollPane.setFillParent(true);

        return scrollPane;
    }

    private void addConvertLabel()
    {
        // Needs a building on the selected tile, because it reads that building's name and
        // presentation level to fill the CONVERT_TO text.
        String convertFormat = LocalizationManager.format(LocalizationManager.getCurrentData().CONVERT_TO, this.campState.selectedTile.building.getName(), this.campState.selectedTile.building.getPresentationLevel());
        Label convertLabel = new Label(convertFormat,new Label.LabelStyle(Assets.instance.labelFont, Color.WHITE));

        float labelPosX = this.getWidth() / 2;
        float labelPosY = this.getHeight() / 2;

        convertLabel.setPosition(labelPosX, labelPosY, Align.center);

        // The label gets its own row with 30 padding below it, above the content stack.
        this.add(convertLabel).padBottom(30).row();
    }

    /**
     * Puts a tab and its pane in the map for each category the HUD state allows: in the offense
     * state that is troops then specials, in the defense state troops, defence, then resources.
     */
    private void createTabs(boolean converting)
    {
        this.tabPanes.put(this.createTab(NotificationCategory.troops), this.createTabPane(NotificationCategory.troops, converting));

        if (this.campModel.getHud().getState().equals(BattleState.defense))
        {
            this.tabPanes.put(this.createTab(NotificationCategory.defence), this.createTabPane(NotificationCategory.defence, converting));
            this.tabPanes.put(this.createTab(NotificationCategory.resources), this.createTabPane(NotificationCategory.resources, converting));
        }

        if (this.campModel.getHud().getState().equals(BattleState.offense))
        {
            this.tabPanes.put(this.createTab(NotificationCategory.specials), this.createTabPane(NotificationCategory.specials, converting));
        }

        // With a max of one checked button and libGDX's default minimum of one, the group keeps
        // exactly one tab checked: checking a tab unchecks the previous one.
        ButtonGroup tabsGroup = new ButtonGroup<>();
        tabsGroup.setMaxCheckCount(1);

        for(Group group : this.tabPanes.keySet())
        {
            tabsGroup.add((TextButton) group.getChildren().peek());
        }
    }

    /**
     * Package-visible so TabCheckListener can call it; since all panes share one Stack, only the
     * pane of the checked tab is made visible and every other is hidden.
     */
    final void updateTabVisibility()
    {
        for (Group tab : this.tabPanes.keySet())
        {
            Button tabButton = (Button)tab.getChildren().peek();
            if(tabButton.isChecked())
            {
                this.tabPanes.get(tab).setVisible(true);
            }
            else
            {
                this.tabPanes.get(tab).setVisible(false);
            }
        }
    }

    /**
     * Layers a stage-wide background strip 120 tall, then every tab pane, in one Stack so the
     * panes overlap in the same area.
     */
    private void buildContentStack()
    {
        Stack stack = new Stack();

        // The strip colour follows the theme setting: CREAM for the light theme, BASE otherwise.
        Pixmap pix = RectPixmapFactory.createBox((int) GameHolder.instance.messageStage.getWidth(), 120,  ThemeSettings.isLightTheme() ? Colors.CREAM : Colors.BASE, false);
        this.contentTexture  = new Texture(pix);

        ActorBaseContainer content = new ActorBaseContainer(new TextureRegion(contentTexture));
        // This listener reports every event on the background as handled.
        content.addListener(new ConsumeAllListener(this));
        pix.dispose();
        stack.add(content);

        for (ScrollPane pane : this.tabPanes.values())
        {
            Container tabContainer = new Container<>(pane);
            // Each pane sits 20 units above the strip's bottom edge.
            tabContainer.padBottom(20);
            stack.add(tabContainer);
        }

        this.add(stack).row();
    }

    /**
     * Adds the tab bar as the next table cell after the content row, on a stage-wide opaque strip
     * as tall as the packed tabs.
     */
    private void buildTabBar()
    {
        // create tab bar
        HorizontalGroup tabsContainer = new HorizontalGroup();
        tabsContainer.setFillParent(true);
        // The negative spacing of 65 makes neighbouring tab groups overlap.
        tabsContainer.space(-65);


        for (Group group : this.tabPanes.keySet())
        {
            tabsContainer.addActor(group);
        }

        tabsContainer.align(Align.top);
        // Packing first gives the row its real height, which sizes the background strip below.
        tabsContainer.pack();

        Pixmap backgroundRect = RectPixmapFactory.createBox((int)GameHolder.instance.messageStage.getWidth(), (int)tabsContainer.getHeight(),  new Color(0.07450981f, 0.54509807f, 0.7254902f, 1),false);
        this.tabBarTexture = new Texture(backgroundRect);
        Image tabBarBG = new Image(tabBarTexture);


        Container tabBar = new Container<>(tabsContainer);
        tabBar.setBackground(tabBarBG.getDrawable());

        backgroundRect.dispose();

        this.add(tabBar);
    }

    /**
     * Selects the specials tab once, when the camp is an Attack camp, its main building's level
     * data allows at least one of the three specials, the smo_v2 preference is still true, and a
     * tutorial object exists but is not running.
     */
    private void showSpecialsDescriptionIfNeeded()
    {
        int specialFireballAmount;
        int specialFreezeAmount;
        int specialDestroyerAmount;
        boolean hasSpecials = false;

        try
        {
            specialFireballAmount = this.campModel.getCampInfo().getCamp().mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.availableBuildings.getAllowedAmount(BuildingType.specialsFireball);
            specialFreezeAmount = this.campModel.getCampInfo().getCamp().mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.availableBuildings.getAllowedAmount(BuildingType.specialsFreeze);
            specialDestroyerAmount = this.campModel.getCampInfo().getCamp().mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.availableBuildings.getAllowedAmount(BuildingType.specialsDestroyer);

            // For example, allowed amounts of 0, 0 and 2 still give true; only all three at 0 turn
            // it off.
            hasSpecials = specialFireballAmount > 0 || specialFreezeAmount > 0 || specialDestroyerAmount > 0;

            if (this.campModel.getCampInfo().getCamp().getType().equals(PeretsCamp.PeretsCampType.Attack) && hasSpecials && PreferencesStore.getBoolean("smo_v2", true) &&
                    GameHolder.instance.tutorial != null && !GameHolder.instance.tutorial.isInTutorial())
            {
                // create Smol Oracle Helper
                CallCharacterStep openSmolOracleMessageStep = new CallCharacterStep(LocalizationManager.getCurrentData().NEW_SPELLS,
                        SpineFactory.unitRenderer.randomAttackAnimation(), CallCharacterStep.AfterStep.NEXT);
                CallCharacterStep closeSmolOracleMessageStep = new CallCharacterStep(LocalizationManager.getCurrentData().TO_USE_SPELLS,
                        SpineFactory.unitRenderer.randomAttackAnimation(), CallCharacterStep.AfterStep.CLOSE);
                // Builds a two-step character helper: the NEW_SPELLS line moves on to the next
                // step, and the TO_USE_SPELLS line closes it.
                CallCharacterHelper smolOracleHelper = new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, openSmolOracleMessageStep, closeSmolOracleMessageStep);

                String specialsTabName = LocalizationManager.getCurrentData().SPECIALS_BTN_TEXT;
                // Specials is matched by its SPECIALS_BTN_TEXT caption; checking it makes the
                // ButtonGroup uncheck the troops tab.
                for (Group group : this.tabPanes.keySet())
                {
                    boolean isSpecialsTab = ((TextButton)group.getChildren().peek()).getText().toString().equals(specialsTabName);
                    if(isSpecialsTab)
                        ((TextButton)group.getChildren().peek()).setChecked(true);
                    else
                        ((TextButton)group.getChildren().peek()).setChecked(false);

                    this.updateTabVisibility();
                }

                // Clearing the flag keeps this from running again while the stored preference
                // stays false.
                PreferencesStore.putBoolean("smo_v2", false);
            }
        }
        catch (Exception ignore)
        {
            // Any exception in the long lookup chain, such as a missing main building, only logs
            // and leaves the current tab as it is.
            Logger.logError("showSpecialsDescriptionIfNeeded", "Error getting data for showing oracle this time");
        }
    }

}
