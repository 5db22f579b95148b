/*
 * Builds a special-offer tile for one product id: a title, an optional value badge, an optional
 * countdown, a spinning glow, the prize group, a price label and a click that buys the offer. The
 * constructor registers the tile on the event bus, and setStage keeps it registered only while it
 * is on a stage, using registeredOnBus so register and unregister alternate. While registered, an
 * inventory-loaded event replaces the price text with the purchases manager's price for this id.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.ActiveSpecialOfferTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.SpecialOfferTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.InventoryLoadedEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.SpecialOfferResources;
import com.raldaren.orcania.perets.Perets;

public class StoreSpecialOfferContainer extends ActorBaseContainer {
    private final String id;
    private SpecialOfferResources offerPrizes;
    private Label priceLbl;
    /**
     * Starts true because the constructor registers on the bus; setStage keeps it matching the
     * real registration state.
     */
    private boolean registeredOnBus = true;

    public StoreSpecialOfferContainer(String id, SpecialOfferResources offerPrizes, boolean itsActiveTimer) {
        this(id, offerPrizes, itsActiveTimer, false);
    }

    /**
     * hideOtherSpecialOffers becomes the flag that closes the current popup after a purchase
     * click.
     */
    public StoreSpecialOfferContainer(String id, SpecialOfferResources offerPrizes, boolean itsActiveTimer, boolean hideOtherSpecialOffers) {
        super(Assets.textures.specialOfferBackground);

        this.id = id;
        this.offerPrizes = offerPrizes;

        // Draw order follows call order, so the prizes and the price lie over the glow, and the
        // glow lies over the timer row.
        addSpecialOfferLabel();
        addValueLabel();
        addTimerIfNeeded(itsActiveTimer);
        addGlow();
        addPrizesGroup();
        addPrice();
        addClickAction(id, hideOtherSpecialOffers);

        EventBus.register(this);
    }

    private void addClickAction(final String id, final boolean shouldCloseAfterClick) {
        ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                StoreHelper.purchaseItem(id);
                if (shouldCloseAfterClick) {
                    PopupHelper.closePopup();
                }
            }
        });
    }

    private void addGlow() {
        final Image glow = new Image(Assets.textures.glow);
        glow.setOrigin(Align.center);

        glow.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        // Rotate the image
        glow.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
                // At 10 degrees a second a full turn takes 36 seconds; the rotation resets to 0
                // once it reaches 360 so the value stays bounded. Returning true ends each pass,
                // and Actions.forever restarts it, so the spin never stops.
                glow.rotateBy(10 * delta);

                if (glow.getRotation() / 360f >= 1f) {
                    glow.setRotation(0);
                }

                return true;
            }
        }));

        addActor(glow);

    }

    private void addPrice() {
        String price = StoreHelper.getItemPrice(id);

        Label.LabelStyle lblStyle = new Label.LabelStyle(Assets.textures.priceFont, Color.WHITE);
        priceLbl = new Label(price, lblStyle);
        // The price is centred at 12% of the tile's height.
        priceLbl.setPosition(getWidth() / 2, getHeight() * 0.12f, Align.center);

        addActor(priceLbl);
    }

    private void addPrizesGroup() {
        // The prize group fills 90% of the tile's width and 70% of its height, centred on the
        // tile.
        SpecialOfferGroup group = new SpecialOfferGroup(getWidth() * 0.9f, getHeight() * 0.7f, offerPrizes);
        group.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(group);
    }

    private void addSpecialOfferLabel() {
        String text = ((Perets.StaticProductsData.getTitle(id)));

        Label.LabelStyle lblStyle = new Label.LabelStyle(Assets.textures.titleFont, Color.YELLOW);
        Label specialOfferLabel = new Label(text, lblStyle);
        specialOfferLabel.setPosition(getWidth() / 2, getHeight() * 0.87f, Align.center);
        addActor(specialOfferLabel);
    }

    private void addTimerIfNeeded(boolean itsActiveTimer) {
        boolean timerNeeded = id.equals(Perets.staticSpecialOffers.activeOfferSku) && itsActiveTimer;

        // timerNeeded can be true only when itsActiveTimer is, so the timer row is added exactly
        // when itsActiveTimer is true.
        if (itsActiveTimer || timerNeeded) {
            HorizontalGroup timerGroup = new HorizontalGroup();

            timerGroup.addActor(new Image(Assets.textures.timerBackground));

            // The ActiveSpecialOfferTimer is used only when this id is also the active offer sku;
            // every other timed tile gets a SpecialOfferTimer.
            Actor timerActor = timerNeeded ? new ActiveSpecialOfferTimer() : new SpecialOfferTimer();
            timerGroup.addActor(timerActor);
            timerGroup.pack();
            timerGroup.setPosition(getWidth() * 0.5f, getHeight() * 0.22f, Align.center);
            addActor(timerGroup);

        }
    }

    private void addValueLabel() {
        String amount = StoreHelper.getSpecialString(id);

        // An empty special string adds no badge. Otherwise the first two characters are shown, so
        // a string such as "50%" yields "50".
        if (!amount.isEmpty()) {
            String percent = amount.substring(0, 2); // Sub only the value
            // and not the
            // percentage sign

            Label.LabelStyle labelStyleTitle = new Label.LabelStyle(Assets.textures.titleFont, Color.WHITE);
            Label title = new Label(LocalizationManager.getCurrentData().VALUE, labelStyleTitle);

            Label.LabelStyle labelStyleNumber = new Label.LabelStyle(Assets.textures.priceFont, Color.WHITE);
            Label numberLabel = new Label(percent, labelStyleNumber);

            title.pack();
            numberLabel.pack();

            // The title's right edge sits at 90% of the width, vertically centred at 75% of the
            // height.
            title.setPosition(getWidth() * 0.90f, getHeight() * 0.75f, Align.right);
            // The number is centred under the title, with its top edge 10 px above the title's
            // bottom, so the two overlap by 10 px.
            numberLabel.setPosition(title.getX(Align.center), title.getY(Align.bottom) + 10, Align.top);

            addActor(title);
            addActor(numberLabel);
        }
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Leaving the stage unregisters the tile and returning to one registers it again, so
        // off-stage tiles receive no price events. The flag stops a second unregister or register.
        if (stage == null && registeredOnBus) {
            EventBus.unregister(this);
            registeredOnBus = false;
        } else if (stage != null && !registeredOnBus) {
            EventBus.register(this);
            registeredOnBus = true;
        }
    }

    @Subscribe
    public void onRealPricesUpdatedEvent(InventoryLoadedEvent inventoryLoadedEvent) {
        // The label shows the purchases manager's price for this id in place of the StoreHelper
        // price set at build time.
        priceLbl.setText(GameHolder.instance.getPurchasesManager().GetItemPrice(id));
    }

}
