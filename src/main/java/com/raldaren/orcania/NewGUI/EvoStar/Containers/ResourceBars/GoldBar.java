package com.raldaren.orcania.NewGUI.EvoStar.Containers.ResourceBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.c.a.l;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.MainGame;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BarContainer;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.perets.Perets;

public class GoldBar extends BarContainer {

    public GoldBar() {
        // The constructor arguments match FoodBar.
        super(MainGame.instance.fontStyles.labelFont, MainGame.instance.fontStyles.labelFont, 0, false, false, true, true);
        EventBus.register(this);
        setTextStyle(new Label.LabelStyle(MainGame.instance.fontStyles.labelFont, Color.WHITE));
        addLeftIcon(new Image(AtlasManager.getCurrencyRegion(Currency.gold)));
        // The maximum is set before the current value so that the fill uses the current gold
        // capacity.
        setMaxCapacity(Perets.LoggedInUser.spartania.getGoldCapacity());
        setCurrentCapacity(Perets.LoggedInUser.spartania.resources.gold.longValue());
    }

    @l
    public void onResourcesEvent(ResourcesChangedEvent e) {
        // Both values are re-read on every resource change because gold capacity can change along
        // with the amount.
        setMaxCapacity(Perets.LoggedInUser.spartania.getGoldCapacity());
        setCurrentCapacity(Perets.LoggedInUser.spartania.resources.gold.longValue());
    }
}
