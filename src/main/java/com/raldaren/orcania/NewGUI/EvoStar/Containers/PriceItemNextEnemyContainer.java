/*
 * Small blue price button showing the gold cost of looking for the next enemy and keeping that
 * price current. Once built it registers itself on the event bus, and when a building event for
 * the main building of the defence camp arrives it recomputes the arena battle cost and passes it
 * as text to updatePrice. It also overrides the price font, the icon and the extra height the
 * parent uses for the price.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.localization.LocalizationManager;

public class PriceItemNextEnemyContainer extends AbstractPriceItem
{
    public PriceItemNextEnemyContainer()
    {
        super(new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE));
        
        setItem();
        
        // Registration comes after setItem, so an event cannot reach this object before the item
        // has been set up.
        EventBus.register(this);
    }

    @Override
    protected String getTitle()
    {
        return LocalizationManager.getCurrentData().NEXT_ENEMY;
    }
    
    @Override
    protected BitmapFont getFont()
    {
        return GameHolder.instance.resourceManager.titleFont;
    }
    
    @Override
    protected Currency getCurrency()
    {
        return Currency.gold;
    }
    
    @Subscribe
    public void onFortressUpdate(BuildingEvent building){
        // Only a Defence camp whose building is the main one triggers a recompute; every other
        // building event is ignored.
        if(building.building.camp.getType().equals(PeretsCampType.Defence) && building.building.getBuilding().isMainBuilding()){
            updatePrice(CalcHelper.arenaBattleCost().toString());
        }
    }
    
    @Override
    protected void setFontsAndIcons(Currency curr)
    {
        // The currency argument is only passed on; the price label font is always valueFont here.
        priceLblFont = GameHolder.instance.resourceManager.valueFont;
        icon         = getIcon(curr);
    }
    
    @Override
    protected Image getIcon(Currency curr)
    {
        // The currency is ignored: the icon is always the gold texture, scaled to 65% about origin
        // 1, which is Align.center in libGDX.
        Image newIcon = new Image(Assets.Textures.goldIcon);
        newIcon.setOrigin(1);
        newIcon.setScale(0.65f);
        return newIcon;
    }
    
    @Override
    protected float getPriceExtraHeight()
    {
        return 15f;
    }
}
