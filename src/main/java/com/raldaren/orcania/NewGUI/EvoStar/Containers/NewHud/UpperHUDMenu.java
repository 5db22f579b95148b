/*
 * Builds the top HUD strip as one Table that fills this group. The table holds the player's name
 * and level container, then the trophy, builders and shield bars aligned left, then the gold, food
 * and gems bars aligned right. The bars take their starting values from Perets.gameData() at
 * construction. After that, only the gems amount is refreshed, through an EventBus subscription.
 * Callers switch the resource bars and trophy clickability on and off through the visibility
 * methods.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.AmountBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.FoodBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.GoldBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconBuildersBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconFoodBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconGemsBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconGoldBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconShieldBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconTrophyBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconableBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.ShieldTimeBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.TrophyBar;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.aa.battle.FightingScreen;

public class UpperHUDMenu extends Group {
    private final Table table;
    private IconableBar foodBar;
    private IconGoldBar goldBar;
    private IconGemsBar gemsBar;
    private IconBuildersBar buildersBar;
    private IconTrophyBar trophyBar;
    private IconShieldBar shieldBar;
    private FightingScreen screen;

    /**
     * The order of the three add calls fixes the column order: name and level first, then the
     * left-aligned bars, then the right-aligned ones.
     */
    public UpperHUDMenu(float scrollRowWidth, FightingScreen screen) {
        this.screen = screen;
        this.table = new Table();

        createUserLevel();
        addRightBars();
        addLeftBars();

        table.setFillParent(true);
        table.padTop(10);
        // Width comes from the caller; height is the table's preferred height, including the
        // 10-unit top pad.
        setSize(scrollRowWidth, table.getPrefHeight());
        addActor(table);

        // Registration is needed for onResourceEvent to receive ResourcesChangedEvent.
        EventBus.register(this);
        // With transform off, scene2d draws the children without applying this group's own
        // rotation or scale.
        this.setTransform(false);
    }

    private void addLeftBars() {
        foodBar = new IconFoodBar(new FoodBar(Perets.gameData().getFoodCapacity(), Perets.gameData().resources.food));
        gemsBar = new IconGemsBar();
        goldBar = new IconGoldBar(new GoldBar(Perets.gameData().getGoldCapacity(), Perets.gameData().resources.gold));
        // expand gives the gold cell the spare width, which with right alignment pushes gold, food
        // and gems to the right edge.
        table.add(goldBar).padRight(10).align(Align.right).expand();
        table.add(foodBar).padRight(10).align(Align.right);
        table.add(gemsBar).padRight(30).align(Align.right);
    }

    private void addRightBars() {
        trophyBar = new IconTrophyBar(new TrophyBar(Perets.gameData().resources.getNewTrophies()));
        shieldBar = new IconShieldBar(new ShieldTimeBar());
        buildersBar = new IconBuildersBar(screen);
        table.add(trophyBar).padLeft(20).align(Align.left);
        table.add(buildersBar).padLeft(10).align(Align.left);
        table.add(shieldBar).padLeft(10).align(Align.left);
    }

    private void createUserLevel() {
        UserNameLevelContainer userNameLevelContainer = new UserNameLevelContainer(Perets.gameData().name, Perets.gameData().level.toString(), Perets.getUserId(),
                Perets.gameData().clan);
        table.add(userNameLevelContainer).padLeft(10).align(Align.left);
    }

    /**
     * Only the gold, gems, food and builders bars change; the trophy and shield bars are left as
     * they are. invalidateHierarchy makes the table lay itself out again.
     */
    private void showBars(boolean visible) {
        goldBar.setVisible(visible);
        gemsBar.setVisible(visible);
        foodBar.setVisible(visible);
        buildersBar.setVisible(visible);
        table.invalidateHierarchy();
    }

    public IconableBar getFoodBar() {
        return foodBar;
    }

    public IconableBar getGemsBar() {
        return gemsBar;
    }

    public IconableBar getGoldBar() {
        return goldBar;
    }

    @Subscribe
    public void onResourceEvent(ResourcesChangedEvent resourcesChangedEvent) {
        // The amount is read from the global game data rather than from the event, and the cast
        // expects the gems bar to wrap an AmountBar.
        Resources resources = Perets.gameData().resources;
        if (gemsBar != null) {
            ((AmountBar) gemsBar.getBar()).setCurrentAmount(resources.gems);
        }
    }

    /**
     * Trophy clickability follows the builders bar, so hiding the builders bar also stops the
     * trophy bar from acting.
     */
    public void setBuildersBarVisibility(boolean visible) {
        buildersBar.setVisible(visible);
        trophiesClickability(visible);

    }

    /**
     * visible controls the whole menu, while b controls only the four bars handled by showBars.
     */
    public void setVisible(boolean visible, boolean b) {
        super.setVisible(visible);
        showBars(b);
        table.invalidateHierarchy();
    }

    public void trophiesClickability(boolean shouldAct) {
        trophyBar.getBar().shouldAct = shouldAct;
    }
}
