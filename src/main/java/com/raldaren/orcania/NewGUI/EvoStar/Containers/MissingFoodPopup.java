/*
 * Popup offering two ways to buy food with gems: one button for the amount passed as
 * resourcesForSlotPrice and one for five times foodNeeded. The buttons, their gem prices and the
 * amount labels are laid out once in the constructor, and the OK and cancel hooks of
 * ApprovalBoxContainer are stubbed out. A click charges the precomputed gem price through
 * TakeResourceHelper.Take with the stored ResourcesUses; on success it logs the spend, gives the
 * food and notifies the listener, and on failure it only notifies the listener.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.badlogic.gdx.math.Vector2;
import com.raldaren.orcania.perets.Models.User.DataHelper;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Models.User.Profile.SpentGemsLog;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Popup to buy missing food
 */
public class MissingFoodPopup extends ApprovalBoxContainer {

    /**
     * Notified with null after either purchase succeeds or fails; it may be null, in which case
     * nobody is told.
     */
    IPeretsActionCompleteListener listener;
    /**
     * Reason passed to TakeResourceHelper.Take and used to pick the SpentGemsLog entry.
     */
    ResourcesUses use;

    public MissingFoodPopup(Long resourcesForSlotPrice, Long foodNeeded, ResourcesUses use, IPeretsActionCompleteListener listener) {
        super();
        this.listener = listener;
        this.use = use;
        // Positions are taken from this box's size at this moment, so a later resize does not move
        // the buttons or labels.
        createMissingFoodGui(resourcesForSlotPrice, foodNeeded);
    }

    private void createMissingFoodGui(final Long resourcesForSlotPrice, Long foodNeeded) {
        final ResourcesEnum re = ResourcesEnum.food;
        final Long foodForRealPice = resourcesForSlotPrice;
        // The big offer is five times the need, so a need of 200 gives 1000 food; a null
        // foodNeeded throws NullPointerException on unboxing.
        final Long bigFoodAmount = foodNeeded * 5;

        final SpartaniaButton buyFoodBtn = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GRAY);
        final SpartaniaButton buyFoodBtnBig = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE);

        // Both buttons sit at 31% of the box height, centred at 28% and 70% of its width.
        buyFoodBtn.setPosition(this.getWidth() * 0.28f, this.getHeight() * 0.31f, Align.center);
        buyFoodBtnBig.setPosition(this.getWidth() * 0.7f, this.getHeight() * 0.31f, Align.center);

        buyFoodBtn.setName("BTN_BUY_MISSING_FOOD");
        buyFoodBtnBig.setName("BTN_BUY_MISSING_FOOD_MORE");
        
        this.addActor(buyFoodBtn);
        this.addActor(buyFoodBtnBig);

        addIcons(buyFoodBtn, re, foodForRealPice);
        addIcons(buyFoodBtnBig, re, bigFoodAmount);

        // The amount labels sit higher, at 52% of the height, centred at 32% and 68% of the width
        // above their buttons.
        addHowMuchToBuy(re, foodForRealPice, new Vector2(this.getWidth() * 0.32f, this.getHeight() * 0.52f));
        addHowMuchToBuy(re, bigFoodAmount, new Vector2(this.getWidth() * 0.68f, this.getHeight() * 0.52f));
    }

    private void addHowMuchToBuy(ResourcesEnum re, Long bigFoodAmount, Vector2 position) {
        // The parameter holds whichever amount the caller passes, small or big; it is printed with
        // Long.toString, unformatted, unlike the price, which goes through NumberFormatter.
        IconText howMuchElixirToBuy2 = new IconText(new Image(ResourcesEnum.getResourceIcon(re)), new Label(bigFoodAmount.toString(), new LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE)));

        // With touches disabled, the label does not take clicks meant for what lies beneath it.
        howMuchElixirToBuy2.setTouchable(Touchable.disabled);
        howMuchElixirToBuy2.setPosition(position.x, position.y, Align.center);
        this.addActor(howMuchElixirToBuy2);
    }

    private void addIcons(Group actor, final ResourcesEnum re, final Long amount) {
        // The gem price is computed once when the popup is built, so the charge on click is the
        // price shown on the button.
        final Long realPriceToPay = DataHelper.getFillResourcePrice(amount, re);

        IconText totalAddResourcePrice = new IconText(new Image(ResourcesEnum.getResourceIcon(ResourcesEnum.gems)), new Label(NumberFormatter.format(realPriceToPay), new LabelStyle(GameHolder.instance.resourceManager.buttonFont,
                Color.WHITE)));
        totalAddResourcePrice.setPosition(actor.getWidth() / 2, actor.getHeight() / 2, Align.center);
        actor.addActor(totalAddResourcePrice);

        ClickableFactory.setClick(actor, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                // Gems are taken first; the food is given and the spend logged only in the success
                // callback, so a failed payment gives nothing.
                TakeResourceHelper.Take(realPriceToPay, ResourcesEnum.gems, use, new IPeretsActionCompleteListener() {
                    @Override
                    public void onComplete(Object result) {
                        D.gemsOutComeReportLog(realPriceToPay,SpentGemsLog.getByReasonAndResource(use));

                        TakeResourceHelper.Give(amount, re);
                        if (listener != null) {
                            // Success reports null rather than the result of Take.
                            listener.onComplete(null);
                        }
                    }

                    @Override
                    public void onFail(PeretsError error) {
                        if (listener != null) {
                            // The PeretsError is dropped, and the listener receives onFail(null).
                            listener.onFail(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected ActionRunnable actionCancel() {
        // The OK and cancel hooks return null and addButtons adds nothing, so no OK or cancel
        // button is supplied here and the buy buttons carry the actions.
        return null;
    }

    @Override
    protected String getDescriptionString() {
        // Title and description share the MISSING_RECOURCES text.
        return LocalizationManager.getCurrentData().MISSING_RECOURCES;
    }

    @Override
    protected String getTitleString() {
        return LocalizationManager.getCurrentData().MISSING_RECOURCES;
    }

    @Override
    protected ActionRunnable actionOk() {
        return null;
    }

    @Override
    protected SpartaniaButton getButtonOK() {
        return null;
    }

    @Override
    protected SpartaniaButton getButtonCancel() {
        return null;
    }

    @Override
    protected void addButtons() {
        // do nothing
    }
}
