/*
 * Shows a pack offer in a table that fills the overlay container. It looks up the pack image by
 * id, shows the old price in gray beside the offer price, and reuses ImagePopUp.addButtons for
 * accept, "not now" and "don't show again". Accepting reports the offer to the interactions
 * manager under the given module name as Accept. It then runs a BuyItem action whose parameter is
 * the pack's SKU id.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.InteractionState;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.ActionHelper;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.ActionType;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionActionModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.PackOfferModel;

/**
 * Pack offer popup on the black overlay: the offer's title, its image, the old and the offer
 * price, a buy button that buys the pack's SKU as an interaction's BuyItem button does, and a
 * "don't show again" box.
 */
public class PackSpecialOfferBox extends BaseContainer
{
    public boolean isDontShowChecked = false;

    public PackSpecialOfferBox(final PackOfferModel data, final String moduleName , long endTime, boolean allowRestore)
    {
        super(new Image(GameHolder.instance.resourceManager.blackOverlay));

        // White label style for the offer price. The old price reuses its font in gray, so the two
        // prices differ only by colour.
        LabelStyle style = new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE);
        Table table = new Table();
        table.add(new Label(data.title, new LabelStyle(GameHolder.instance.resourceManager.titleFont, Color.WHITE))).colspan(2).row();
        // img_id names one of the product images; an unknown one shows none
        TextureRegion image = GameHolder.instance.resourceManager.productRegions.get(data.img_id);
        if (image != null)
        {
            table.add(new Image(image)).colspan(2).row();
        }
        // Each price is followed by a space and the localized currency word, so a price of 4.99
        // reads "4.99 " followed by that word.
        String currency = " " + LocalizationManager.getCurrentData().CURRENCY;
        table.add(new Label(data.tempHighPrice + currency, new LabelStyle(style.font, Color.GRAY))).pad(20);
        table.add(new Label(data.tempPrice + currency, style)).pad(20).row();

        SpartaniaButton buy = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.GREEN, LocalizationManager.getCurrentData().DO_WANT);
        ImagePopUp.addButtons(table, buy, new AfterMethod()
        {
            @Override
            public void after()
            {
                GameHolder.instance.getInteractionsManager().interactionHandled(data.id, moduleName, InteractionState.Accept);
                // Builds the action by hand instead of taking it from the model: type BuyItem and
                // the SKU id as its parameter.
                InteractionActionModel action = new InteractionActionModel();
                action.type = ActionType.BuyItem;
                action.parameter = data.sku_id;
                ActionHelper.doAction(action);
            }
        });
        table.setFillParent(true);
        addActor(table);
    }
}
