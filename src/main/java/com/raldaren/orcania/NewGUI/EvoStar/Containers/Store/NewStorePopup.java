/*
 * Shows the shop as a big popup: a themed background built from generated textures, a scroll list
 * of store cards and a lucky-coins counter. Construction runs D.storeClicked, then initStore sets
 * up background, scroll and cards in that order, since fillScroll adds to the scroll that
 * setScroll creates. When special offers exist the popup registers on the EventBus, and each
 * ItemsChangedEvent empties and refills the list. The three textures belong to the popup and are
 * disposed in clearPopupBeforeRemove.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup.LuckyCoinsTable;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ItemsChangedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.ProductData;
import com.raldaren.orcania.perets.Models.SpecialOfferResources;
import com.raldaren.orcania.perets.Perets;

public class NewStorePopup extends BigPopup
{
    /**
     * Generated textures for the background; created in createBackground and disposed in
     * clearPopupBeforeRemove.
     */
    private Texture backgroundUpperPart;
    private Texture backgroundLowerPart;
    private Texture blueRow;
    private ScrollContainer scroll;
    private Group titleGroup;

    public NewStorePopup()
    {
        D.storeClicked();
        initStore();
    }

    private void addLuckyCoinsAmount()
    {       
        // Add the coins table
        LuckyCoinsTable coinsTable = new LuckyCoinsTable(true);
        // assign name for collecting screen coins here
        coinsTable.setName("coinActorToCollectTo");

        // Align.right puts the table's right edge at 85% of the popup width, 10.1% of the height
        // up from the bottom.
        coinsTable.setPosition(getWidth() * 0.85f, getHeight() * 0.101f, Align.right);
        this.addActor(coinsTable);

    }

    private void addStoreCards()
    {
        fillScroll();
        addLuckyCoinsAmount();
    }

    private void createBackground()
    {
        // The background is 80% of the popup width; the blue row is 10% of its height and each
        // middle part 35%. For a 1000x800 popup the rows are 800 wide and 80, 280, 280 and 80
        // tall, 720 in total.
        int backGroundWidth = (int) (getWidth() * 8.0f / 10.0f);
        int backGroundHeight = (int) (getHeight() / 10.0f);

        // Create blue row pixmap

        Pixmap pixmap = RectPixmapFactory.createBox(backGroundWidth, backGroundHeight, new Color(46f / 255f, 109f / 255f, 131f / 255f, 1), false);
        blueRow = new Texture(pixmap);

        backGroundHeight = (int) (getHeight() * 0.35f);

        // Create upper and lower part pixmaps

        Pixmap upperPixmap = RectPixmapFactory.createBox(backGroundWidth, backGroundHeight, getUpperPartColor(), false);
        backgroundUpperPart = new Texture(upperPixmap);

        Pixmap lowerPixmap = RectPixmapFactory.createBox(backGroundWidth, backGroundHeight, getLowerPartColor(), false);
        backgroundLowerPart = new Texture(lowerPixmap);

        // Pixmaps are freed once their data is in the textures; the textures themselves live until
        // clearPopupBeforeRemove.
        pixmap.dispose();
        upperPixmap.dispose();
        lowerPixmap.dispose();
    }

    private void emptyScroll()
    {
        scroll.clearItems();
    }

    private void fillScroll()
    {
        // Offer cards are built only when special offers exist, and registration for
        // ItemsChangedEvent happens only in this branch.
        if(Perets.staticSpecialOffers != null && Perets.staticSpecialOffers.hasOffer())
        {
            EventBus.register(this);


            // Store offer items count while their expiry is at or after Perets.now().
            if(Perets.staticSpecialOffers.storeItemsExpiry>= Perets.now())
            {
                for(int i=0;i<Perets.staticSpecialOffers.storeItemsSkus.size();i++)
                {
                    // Each lookup level is null-checked before use, and the active offer SKU is
                    // skipped here because it gets its own card below.
                    if( Perets.staticSpecialOffers.storeItemsSkus.get(i)!=null && Perets.StaticProductsData != null && Perets.StaticProductsData.items != null&&  Perets.StaticProductsData.items.get((Perets.staticSpecialOffers.storeItemsSkus.get(i)))!=null  &&  Perets.StaticProductsData.items.get((Perets.staticSpecialOffers.storeItemsSkus.get(i))).result!=null &&  Perets.StaticProductsData.items.get((Perets.staticSpecialOffers.storeItemsSkus.get(i))).result.resources!=null && !Perets.staticSpecialOffers.storeItemsSkus.get(i).equals(Perets.staticSpecialOffers.activeOfferSku))
                    {
                        SpecialOfferResources specialRes =  Perets.StaticProductsData.items.get((Perets.staticSpecialOffers.storeItemsSkus.get(i))).result.resources;
                        scroll.addItem(new StoreSpecialOfferContainer(Perets.staticSpecialOffers.storeItemsSkus.get(i), specialRes, true));
                        // Leaves a 20-unit gap after each card.
                        scroll.space(20);
                    }

                }
            }

            // The active offer is added after the store offer items when its SKU is non-empty, it
            // has not expired and its product data has resources.
            if(Perets.staticSpecialOffers.activeOfferSku != null && !Perets.staticSpecialOffers.activeOfferSku.isEmpty() &&  Perets.staticSpecialOffers.activeItemExpiry >= Perets.now()&& Perets.StaticProductsData.items.get((Perets.staticSpecialOffers.activeOfferSku))!=null && Perets.StaticProductsData.items.get((Perets.staticSpecialOffers.activeOfferSku)).result!=null&& Perets.StaticProductsData.items.get((Perets.staticSpecialOffers.activeOfferSku)).result.resources!=null)
            {
                SpecialOfferResources specialRes = Perets.StaticProductsData.items.get((Perets.staticSpecialOffers.activeOfferSku)).result.resources;
                scroll.addItem(new StoreSpecialOfferContainer(Perets.staticSpecialOffers.activeOfferSku, specialRes, true));
                scroll.space(20);
            }


        }




        // Regular products follow in getSortedArray order; products flagged specialOffer are left
        // out, as offers appear only through the special-offer cards above.
        for( ProductData data:Perets.StaticProductsData.getSortedArray() )
        {
            if( !data.specialOffer )
            {
                String key = data.skuId;
                StoreItemContainer storeItemContainer = new StoreItemContainer(key);
                scroll.addItem(storeItemContainer);
                scroll.space(20);
            }
        }
    }

    private Color getLowerPartColor()
    {
        Color result = new Color(233f / 255f, 221f / 255f, 197f / 255f, 1f);

        // A non-light theme swaps in a darker tone for the lower part; getUpperPartColor follows
        // the same rule.
        if( !ThemeSettings.isLightTheme() )
        {
            result = new Color(57 / 255f, 54 / 255f, 48 / 255f, 1f);
        }

        return result;
    }

    /**
     * Title row for the dark theme: an empty group of the blue row's size, so the space is kept
     * but nothing is drawn.
     */
    private Group getTitleRow()
    {
        titleGroup = new Group();
        titleGroup.setSize(blueRow.getWidth(), blueRow.getHeight());
        // setTransform(false) lets the group draw its children without pushing a transform, which
        // holds only while it is not rotated or scaled.
        titleGroup.setTransform(false);

        return titleGroup;
    }
    /**
     * Light-theme title row: the blue strip with the localized SHOP text centred on it.
     */
    private Group getTitleRowLight() 
    {
        Group group = new Group();
        group.setSize(blueRow.getWidth(), blueRow.getHeight());
        
        Image blue = new Image(blueRow);
        group.addActor(blue);
        
        Label shop = new Label(LocalizationManager.getCurrentData().SHOP, new LabelStyle(Assets.Textures.largeFont, Color.WHITE));
        shop.setPosition(group.getWidth()/2, group.getHeight()/2, Align.center);
        group.addActor(shop);
        
        group.setTransform(false);
        return group;
    }

    private Color getUpperPartColor()
    {
        Color result = new Color(198f / 255f, 185f / 255f, 167f / 255f, 1f);

        if( !ThemeSettings.isLightTheme() )
        {
            result = new Color(48 / 255f, 45 / 255f, 41 / 255f, 1f);
        }

        return result;
    }

    private void initStore()
    {
        setBackground();
        setScroll();
        addStoreCards();
    }

    private void setBackground()
    {
        createBackground();

        // Stacks title row, upper part, lower part and a closing blue strip into one table centred
        // in the popup, then calls columnsToFront after adding it.
        Table t = new Table();

        t.add(ThemeSettings.isLightTheme() ? getTitleRowLight() : getTitleRow()).row();
        t.add(new Image(backgroundUpperPart)).row();
        t.add(new Image(backgroundLowerPart)).row();
        t.add(new Image(blueRow));

        t.pack();

        t.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(t);
        columnsToFront();
    }

    private void setScroll()
    {
        // The scroll is 78% of the width, inside the 80% background, and 80% of the height plus
        // 200; it is centred 7 left of and 10 below the popup's centre.
        scroll = new ScrollContainer(getWidth() * 7.8f / 10.0f, getHeight() * 0.8f + 200.0f, true);
        scroll.setPosition(getWidth() / 2 - 7, getHeight() / 2 - 10, Align.center);
        addActor(scroll);
    }

    @Override
    protected Color getTitleColor()
    {
        return Color.YELLOW;
    }

    @Override
    protected String getTitleString()
    {
        return LocalizationManager.getCurrentData().SHOP;
    }

    /**
     * Clears the scroll and runs addStoreCards again, which refills the list and adds a
     * lucky-coins table.
     */
    @Subscribe
    public void onItemsChangedInStore(ItemsChangedEvent event)
    {
        emptyScroll();
        addStoreCards();
    }

    public void scrollToRight()
    {
        scroll.scrollToRight();
    }

    @Override
    public void clearPopupBeforeRemove()
    {
        super.clearPopupBeforeRemove();
        // Disposed after the parent's cleanup; the Image actors still reference these textures, so
        // this must run only on removal.
        blueRow.dispose();
        backgroundUpperPart.dispose();
        backgroundLowerPart.dispose();
    }
}
