/*
 * Builds a store card for one collectible. The card has three rows: the collectible's own card,
 * then a green price button with the deal price and a gems icon, then a deal countdown timer or an
 * empty label. Prices and amounts come from the COLLECTIBLE deal in Perets.staticAmbrosiaDeals,
 * while availability is checked against this collectible's serial number. A click charges the
 * price in gems through TakeResourceHelper and, on completion, updates the card and consumes the
 * deal. refreshCollectiblePrice runs when the timer ends or on a matching AmbrosiaDealInfo event;
 * it rebuilds the whole card and greys the price out.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.CollectibleActor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.AmbrosiaDealTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.sound.AmbrosiaDealInfo;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.AmbrosiaDealType;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.HashMap;

public class BuyCollectibleActor extends Table
{
    /**
     * Model of the collectible on sale; its serialNumber is the key for deal checks, the purchase
     * map and event matching.
     */
    CollectiblesDataModel collectiblesDataModel;
    
    /**
     * Created anew by each init call, so after a refresh this points at the rebuilt card.
     */
    CollectibleActor collectibleActor;
    private SpartaniaButton priceButton;
    private Table priceTBL;
    private PriceWithDiscountLabel priceLabel;
    private Image gems;
    /**
     * Scale passed in by the caller; the card itself is built with maxScale, which both the
     * constructor and refreshCollectiblePrice hand to init.
     */
    private float itemScale;
    private float maxScale;
    /**
     * Starts true and turns false once refreshCollectiblePrice has disabled the card.
     */
    private boolean isAvailable;
    
    /**
     * Ctor. Purchase card for a collectible deal
     * @param model The collectible to show
     */
    public BuyCollectibleActor(CollectiblesDataModel model, float itemScale,float maxScale)
    {
        super();
        this.collectiblesDataModel = model;
        this.itemScale = itemScale;
        this.maxScale = maxScale;
        this.isAvailable = true;
        init(maxScale);
    }

    
   

    private void createCollectibleActor(float itemScale)
    {
        collectibleActor = new CollectibleActor(collectiblesDataModel,itemScale);
    }
    
    /**
     * True while a COLLECTIBLE deal is available for this collectible's serial number; read at
     * build time and again at each click, since the deal can be consumed or expire in between.
     */
    final boolean doesCollectibleHaveDeal()
    {
       return Perets.staticAmbrosiaDeals.hasAvailableDealsOfType(AmbrosiaDealType.COLLECTIBLE, collectiblesDataModel.serialNumber);
    }
    
    /**
     * Reads amountToSell from the COLLECTIBLE deal without checking the serial number, so it
     * reflects whichever deal getDealOfType returns.
     */
    private int getAmountToBuy()
    {
        return Perets.staticAmbrosiaDeals.getDealOfType(AmbrosiaDealType.COLLECTIBLE).amountToSell;
    }
    

    private SpartaniaButton getPriceButton()
    {
        SpartaniaButton result = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.GREEN);
        
        Actor priceTable = getPriceContainer();
        // Centres the price table on the button's midpoint so it sits in the middle whatever the
        // text width.
        priceTable.setPosition(result.getWidth() / 2, result.getHeight() / 2, Align.center);
        result.addActor(priceTable);

        // Set listener on the button
        ClickableFactory.setClick(
                result, 
                ActionsFactory.EvoActions.basicGUI, 
                Sounds.changeTabs, 
                onClickAction()
                );

        return result;
    }

    private Actor getPriceContainer()
    {
        priceTBL = new Table();

        boolean hasDiscount = doesCollectibleHaveDeal();
        

            // The price shown is the deal's total from getTotalPriceForIfRelevant, the same value
            // charged on click.
            long price = Perets.staticAmbrosiaDeals.getDealOfType(AmbrosiaDealType.COLLECTIBLE).getTotalPriceForIfRelevant();
                    
            // Built with withDiscount false, so only the first price is laid out and the second
            // argument is never displayed. The override swaps in the large font; because getFont
            // runs inside the superclass constructor, the override can't rely on fields of this
            // anonymous class.
            priceLabel = new PriceWithDiscountLabel(price, 100L, false)
            {
                @Override
                protected BitmapFont getFont()
                {
                    return Assets.Textures.largeFont;
                }
            };
       

        // Add a label with the price
        priceTBL.add(priceLabel);

        // Add the gems icon
        gems = new Image(Assets.Textures.gemsIcon);
        priceTBL.add(gems);

        // Packed so the table has its size before getPriceButton centres it.
        priceTBL.pack();

        return priceTBL;
    }
    
    
    private AfterMethod onClickAction()
    {
        return new AfterMethod() 
        {
            @Override
            public void after()
            {
                // With no deal left for this serial, only the one-time-offer message is shown and
                // nothing is charged.
                if(doesCollectibleHaveDeal() == false)
                {
                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().ONE_TIME_OFFER);
                }
                else
                {
                    // Single entry at key 0 pairing this serial number with the deal's
                    // amountToSell; final because the completion listener captures it.
                    final HashMap<Integer, CollectibleIndexAmount> map = new HashMap<Integer, CollectibleIndexAmount>();
                    map.put(0, new CollectibleIndexAmount(collectiblesDataModel.serialNumber, Perets.staticAmbrosiaDeals.getDealOfType(AmbrosiaDealType.COLLECTIBLE).amountToSell));
                    
                    // Charges the deal's total price in gems, tagged BuyCollectible; the card is
                    // only changed from onComplete.
                    TakeResourceHelper.Take(
                            Perets.staticAmbrosiaDeals.getDealOfType(AmbrosiaDealType.COLLECTIBLE).getTotalPriceForIfRelevant(),
                            ResourcesEnum.gems,
                            ResourcesUses.BuyCollectible,
                            new IPeretsActionCompleteListener() {
                                @Override
                                public void onComplete(Object input)
                                {
                                    D.addCards(map);
                                    // The card refreshes its found amount right after the map is
                                    // handed over, before the effect plays.
                                    collectibleActor.onAmountFoundChanged();
                                    
                                    // The upgrade effect is delayed 0.2 s; the Action returns
                                    // true, so it finishes after its first act call and runs once.
                                    addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.2f, new Action(){
                                        @Override
                                        public boolean act(float arg0) {
                                            collectibleActor.addUpgradeEffect();
                                            return true;
                                        }
                                    }));
                                    
                                    // The deal is consumed for this serial number last, after the
                                    // card has been updated.
                                    Perets.staticAmbrosiaDeals.consumeDeal(
                                            AmbrosiaDealType.COLLECTIBLE,
                                            collectiblesDataModel.serialNumber);                      
                                }

                                @Override
                                public void onFail(PeretsError error) {
                                }
                            }
                            );
                }
            }
        };    
    }
    
    
    /**
     * Fills the table in three rows: collectible card, price button, then timer or placeholder.
     * Callers here pass maxScale as the scale. It adds to whatever cells exist, which is why
     * refreshCollectiblePrice clears children first.
     */
    public void init(float itemScale)
    {
        createCollectibleActor(itemScale);
        collectibleActor.pack();
        // The cell is fixed to the packed card size, so the table keeps the card at its own
        // dimensions.
        add(collectibleActor).width(collectibleActor.getWidth()).height(collectibleActor.getHeight()).row();
        priceButton = getPriceButton();
        add(priceButton).row();
        collectibleActor.setPurchasableAmountLabel(getAmountToBuy());
        // With a deal, a timer for COLLECTIBLE deals is added; when it ends, doOnFinish passes
        // null to refreshCollectiblePrice, which always triggers the disabled rebuild.
        if(doesCollectibleHaveDeal() == true )
        {
            AmbrosiaDealTimer timer = new AmbrosiaDealTimer() {
                @Override
                protected void doOnFinish() 
                {
                  refreshCollectiblePrice(null);
                }
                
                @Override
                public AmbrosiaDealType getDealType()
                {
                    return AmbrosiaDealType.COLLECTIBLE;
                }
            };
    
     add(timer);
        }
        else
        {
            // Without a deal, an empty label takes the timer's slot in the third row.
            Label l = new Label("", new LabelStyle(Assets.Textures.font, Color.WHITE));
            l.pack();
            add(l);
        }
        // Sizes the table to its rows so parents can lay it out.
        pack();
  
        
    }
    
    
    /**
     * Hook run at the end of a refresh; empty here, for subclasses to override.
     */
    protected void onDiscountTimeEnds() {
        
    }
    
    @Subscribe
    public void refreshCollectiblePrice(AmbrosiaDealInfo ambrosiaDealInfo)
    {
        // && binds tighter than ||, so null always passes, while an event passes only for a
        // COLLECTIBLE deal whose amount equals this serial number; for example, serial 7 reacts to
        // amount 7 but ignores amount 8.
        if(ambrosiaDealInfo == null || ambrosiaDealInfo.dealType.equals(AmbrosiaDealType.COLLECTIBLE) && ambrosiaDealInfo.amount == collectiblesDataModel.serialNumber.intValue())
        {
            // Clears every cell and rebuilds through init, which picks timer or placeholder from
            // the current deal state; priceLabel and gems then refer to the new actors, which are
            // greyed and marked unavailable.
            clearChildren();
            init(maxScale);
            priceLabel.setAsDisabled();
            gems.setColor(Color.DARK_GRAY);
            isAvailable=false;
            onDiscountTimeEnds();
        }
    }
    
}
