/*
 * Builds one store tile for an item id, taking its name, value, icon, price, deal data and ribbon
 * text from StoreHelper. The name goes at the top, the currency icon and item value below it, the
 * icon in the centre, an optional price row at the bottom and an optional ribbon on the right
 * edge. A discounted ambrosia price gets an AmbrosiaDealTimer whose finish calls
 * refreshDiscountPrice(null) to rebuild the plain price. The tile registers on the event bus:
 * inventory-loaded events update the real price text, and deal events rebuild the price of the
 * tile the deal targets. A click buys the item and hands over the actor named coinActorToCollectTo
 * found on the current screen's stages.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.AmbrosiaDealTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AmbrosiaDealInfo;
import com.raldaren.orcania.events.sound.InventoryLoadedEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Results.AmbrosiaDealType;

import java.util.ArrayList;

public class StoreItemContainer extends ActorBaseContainer {
    /**
     * Set only by addItemPrice, which replaces it each time it runs; both bus handlers and
     * refreshDiscountPrice read it.
     */
    PriceWithDiscountLabel price;
    private final String id;

    public StoreItemContainer(String id) {
        this(id, true);
    }

    /**
     * Children are added in this order and scene2d draws them in that order, so the ribbon is
     * drawn over the price row. With notSpecialOffer false no price row is built and price is left
     * unset.
     */
    public StoreItemContainer(String id, boolean notSpecialOffer) {
        super(GameHolder.instance.resourceManager.itemBackground);

        this.id = id;

        addItemName(id);
        addItemTitle(id);
        addItemIcon(id);

        if (notSpecialOffer) {
            addItemPrice(id);
        }

        addSpecialAttribute(id);
        addClickAction(id);

        // Registered only after the price is built, since both handlers read price.
        EventBus.register(this);
    }

    private void addItemIcon(final String id) {
        Image itemImage = new Image(StoreHelper.getStoreIconById(id));

        itemImage.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(itemImage);

    }

    private void addItemName(final String id) {
        String text = StoreHelper.getItemTitle(id);
        Label.LabelStyle lblStyle = new Label.LabelStyle(GameHolder.instance.resourceManager.nameFont, Color.WHITE);
        Label titleLbl = new Label(text, lblStyle);
        // The label's top edge sits 5 px below the tile's top, centred horizontally.
        titleLbl.setPosition(getWidth() / 2, getHeight() - 5, Align.top);
        addActor(titleLbl);

    }

    private void addItemPrice(final String id) {

        // Price
        Image priceImage = new Image(Assets.textures.priceIcon);

        // Uses the same centre point as the price row, 5% of the height up, so the row is drawn
        // over this image.
        priceImage.setPosition(getWidth() / 2, getHeight() * 0.05f, Align.center);
        addActor(priceImage);

        // Current price
        if (StoreHelper.isRealMoneyPaid(id)) {
            // Real-money items never get a deal timer (third argument false), and their label is
            // placed directly on the tile.
            price = new PriceWithDiscountLabel(StoreHelper.getItemPrice(id), StoreHelper.getDiscountItemPrice(id), false) {
                @Override
                protected BitmapFont getFont() {
                    return GameHolder.instance.resourceManager.priceFont;
                }
            };

            setPriceByMoney();
        }
        else {
            // A discount entry for this id decides both whether the label shows a discount and
            // whether a countdown timer is added.
            boolean addAmbrosiaDealTimer = StoreHelper.getDiscountByItemId(id) != null;

            price = new PriceWithDiscountLabel(StoreHelper.getItemPrice(id), StoreHelper.getDiscountItemPrice(id), addAmbrosiaDealTimer) {
                @Override
                protected BitmapFont getFont() {
                    return GameHolder.instance.resourceManager.priceFont;
                }
            };

            setPriceByAmbrosia();

            if (addAmbrosiaDealTimer) {
                AmbrosiaDealTimer ambrosiaDealTimer = new AmbrosiaDealTimer() {
                    @Override
                    protected void doOnFinish() {
                        // The null argument takes the branch of refreshDiscountPrice that drops
                        // the discount and rebuilds the plain ambrosia row.
                        refreshDiscountPrice(null);

                    }

                    @Override
                    public AmbrosiaDealType getDealType() {
                        return StoreHelper.getDealTypeByItemId(id);
                    }
                };

                // Centred on y -1, so the timer hangs on the tile's bottom edge.
                ambrosiaDealTimer.setPosition(getWidth() / 2, -1, Align.center);
                addActor(ambrosiaDealTimer);
            }
        }
    }

    private void addItemTitle(final String id) {
        // Real-money items show the gems region and all others the luckyCoins region, beside the
        // item's value.
        Currency currency = StoreHelper.isRealMoneyPaid(id) ? Currency.gems : Currency.luckyCoins;
        TextureRegion region = AtlasManager.getCurrencyRegion(currency);
        region.flip(true, false);

        Image image = new Image(region);
        Label.LabelStyle with = new Label.LabelStyle(GameHolder.instance.resourceManager.priceFont, Color.WHITE);
        Label value = new Label("" + StoreHelper.getItemValue(id), with);

        Table table = new Table();

        // The icon cell is 70% of the region's size; pack then sizes the table to its cells so the
        // centred placement below uses the real size.
        table.add(image).width(image.getWidth() * 0.7f).height(image.getHeight() * 0.7f);
        table.add(value);
        table.pack();

        table.setPosition(getWidth() / 2, getHeight() * 0.80f, Align.center);

        addActor(table);
    }

    private void addSpecialAttribute(final String id) {
        if (StoreHelper.hasSpecialRibbon(id)) {
            String text = StoreHelper.getSpecialString(id);

            Label.LabelStyle with = new Label.LabelStyle(GameHolder.instance.resourceManager.ribbonFont, Color.WHITE);
            Label ribbonLabel = new Label(text, with);
            ribbonLabel.setAlignment(Align.center);
            ribbonLabel.pack();

            Image image = new Image(Assets.textures.ribbon);

            Group group = new Group();
            group.setSize(image.getWidth(), image.getHeight());

            // The label's centre sits 15 px right of and 5 px above the ribbon image's centre.
            ribbonLabel.setPosition((group.getWidth() / 2) + 15, (group.getHeight() / 2) + 5, Align.center);

            group.addActor(image);
            group.addActor(ribbonLabel);
            // The ribbon's right edge lines up with the tile's right edge, vertically centred at
            // 65% of the height.
            group.setPosition(getWidth(), getHeight() * 0.65f, Align.right);

            addActor(group);
        }
    }

    /**
     * Walks the current screen's relevant stages in order and returns the first actor with this
     * name, or null when the list is null or no stage holds one. The current screen must be a
     * BaseScreen for the cast to succeed.
     */
    final Actor getActor(final String name) {
        BaseScreen baseScreen = (BaseScreen) GameHolder.instance.getScreen();
        ArrayList<Stage> stages = baseScreen.getRelevantStages();

        Actor actor = null;

        if (stages != null) {
            for (Stage s : stages) {
                actor = s.getRoot().findActor(name);
                if (actor != null) {
                    break;
                }
            }
        }

        return actor;
    }

    private void setPriceByAmbrosia() {
        // The icon and the label share one row so refreshDiscountPrice can detach both through the
        // label's parent.
        HorizontalGroup priceGroup = new HorizontalGroup();
        priceGroup.addActor(new Image(Assets.textures.ambrosiaIcon));
        priceGroup.addActor(price);

        priceGroup.pack();
        priceGroup.setPosition(getWidth() / 2, getHeight() * 0.05f, Align.center);

        addActor(priceGroup);
    }

    private void setPriceByMoney() {
        price.setPosition(getWidth() / 2, getHeight() * 0.05f, Align.center);
        addActor(price);
    }

    /**
     * The target actor and its stage are looked up when the click completes, not when the tile is
     * built.
     */
    protected void addClickAction(final String id) {
        ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                Actor collectionActor = getActor("coinActorToCollectTo");
                StoreHelper.purchaseItem(id, collectionActor.getStage(), collectionActor);
            }
        });
    }

    @Subscribe
    public void onRealPricesUpdatedEvent(InventoryLoadedEvent inventoryLoadedEvent) {
        // Once the inventory has loaded, the normal price text becomes the purchases manager's
        // price for this id.
        price.updateNormalPriceText(GameHolder.instance.getPurchasesManager().GetItemPrice(id));
    }

    @Subscribe
    public void refreshDiscountPrice(AmbrosiaDealInfo ambrosiaDealInfo) {
        // Taken before any rebuild, so the old row can be detached even after the label moves to a
        // new row.
        Group relatedGroup = (price.getParent());

        // Null comes from this tile's own deal timer finishing: the discount is removed, the old
        // row detached and the label placed in a fresh ambrosia row.
        if (ambrosiaDealInfo == null) {
            price.removeDiscountPrice();

            if (relatedGroup != null) {
                relatedGroup.remove();
            }

            setPriceByAmbrosia();
        }
        else {
            // Check if the items is a coin item
            if (ambrosiaDealInfo.dealType.equals(AmbrosiaDealType.COIN)) {
                // Change the price of the correct item
                String newDiscountItemId = StoreHelper.getItemIdByDiscountIndex(ambrosiaDealInfo.amount);
                // For COIN deals the amount is used as a discount index. Only the tile whose id it
                // maps to rebuilds, and addItemPrice then reads the new discount and may add a new
                // timer. Other deal types leave the tile unchanged.
                if (newDiscountItemId.equals(id)) {
                    if (relatedGroup != null) {
                        relatedGroup.remove();
                    }

                    addItemPrice(newDiscountItemId);
                }
            }
        }
    }
}
