/*
 * Shows the player's lucky-coin count next to a coin icon, with an optional localized title row
 * above them. The table subscribes to the event bus when it is built. On every
 * ResourcesChangedEvent it rereads the count from game data and plays a short scale pulse.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

public class LuckyCoinsTable extends Table {
    private Group amountGroup;
    private Label amount;
    private Image coin;

    public LuckyCoinsTable() {
        this(false);
    }

    public LuckyCoinsTable(boolean noTitle) {
        // The title spans both columns, so it sits above the icon and the amount.
        if (!noTitle) add(getUpperLabel()).colspan(2).row();

        add(getCoinsImage()).right().padRight(10);
        add(getCoinsAmount()).left();
        this.pack();

        // Registration is what lets onLuckyCoinsChange receive resource events.
        EventBus.register(this);
    }

    private Actor getCoinsAmount() {
        amount = new Label("x" + Perets.gameData().resources.luckyCoins, new Label.LabelStyle(Assets.textures.labelFont, Color.WHITE));
        amount.pack();
        // The label is wrapped in a group sized to it, with a centered origin. The pulse therefore
        // scales the amount around its middle.
        amountGroup = new Group();
        amountGroup.setSize(amount.getWidth(), amount.getHeight());
        amountGroup.addActor(amount);
        amountGroup.setOrigin(Align.center);
        return amountGroup;
    }

    private Actor getCoinsImage() {
        coin = new Image(Assets.textures.luckyCoinIcon);

        return coin;
    }

    private Actor getUpperLabel() {
        return new Label(LocalizationManager.getCurrentData().AVAILABLE_COINS, new Label.LabelStyle(Assets.textures.labelFont, Color.WHITE));
    }

    /**
     * Exposes the icon built in the constructor, so other actors can refer to it.
     */
    public Actor getCoinImage(){
        return coin;
    }

    @Subscribe
    public void onLuckyCoinsChange(ResourcesChangedEvent event){
        // This runs on any ResourcesChangedEvent, even one that left the coin count unchanged. The
        // pulse grows to 1.2 over 0.1 s and shrinks back over 0.1 s. The text is updated
        // immediately.
        amountGroup.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f),
                                               Actions.scaleTo(1f, 1f, 0.1f)));
        amount.setText("x" + Perets.gameData().resources.luckyCoins);
    }
}
