/*
 * Turns a received interaction into what the player sees. showInteraction switches on the model's
 * type and calls one static builder per type, and each builder reads its typed payload from the
 * model with getDataObject. The image, pack-offer and special-discount popups are shown only when
 * the interactions manager allows special offers. Generic and special-offer messages become
 * tap-to-dismiss guide overlays that report acceptance when tapped. Prize interactions report
 * acceptance at once and run their button action without building a popup in this class.
 */
package com.raldaren.orcania.perets.Interactions;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.Enums.InteractionState;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Controls.CustomRankUs;
import com.raldaren.orcania.NewGUI.Controls.ImagePopUp;
import com.raldaren.orcania.NewGUI.Controls.PackSpecialOfferBox;
import com.raldaren.orcania.NewGUI.Controls.SpecialDiscountPopUp;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FloatingBar;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.ActionHelper;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InboxPopupModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionActionModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionDataModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.PackOfferModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.PrizePopupModel;
import com.raldaren.orcania.perets.Tutorial.Helpers.EStepState;
import com.raldaren.orcania.perets.Tutorial.Helpers.GuideWithMsg;
import com.raldaren.orcania.perets.Tutorial.TutorialStep;

public class InteractionView
{
    /**
     * Tag passed to the logger for every message from this class.
     */
    static final String TAG = "InteractionView";

    private static void generateGenericMessage(final InteractionModel model)
    {
        final InteractionDataModel message = model.getDataObject(InteractionDataModel.class);
        // The step's text is the title and content joined by ": ", e.g. "Sale: 50% off"; the guide
        // below receives the same string.
        final TutorialStep step = new TutorialStep(9999, message.title + ": " + message.content, EStepState.NormalGuide,false, GameHolder.instance.tutorial.generateTagToPoint(), GameHolder.instance.tutorial.generateTagMapping());

        // The step and the guide both take the full size of the tutorial stage.
        step.setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());

        GuideWithMsg guide = new GuideWithMsg(message.title + ": " + message.content, LocalizationManager.getCurrentData().JADE, true, SpineAnimations.basicStance, null, 0.6f);
        guide.setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());

        step.addActor(guide);

        // Starts fully transparent, waits 0.4 s, then fades in over 0.4 s.
        step.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.4f), Actions.alpha(1f, 0.4f)));

        step.addListener(new ActorGestureListener()
        {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Acceptance is reported with the type number as a string on touch-down. The step
                // then fades out over 0.4 s and removes itself from its parent.
                super.touchDown(event, x, y, pointer, button);

                //send events
                GameHolder.instance.getInteractionsManager().interactionHandled(model.getId(), String.valueOf(model.getTypeNum()), InteractionState.Accept);
                step.addAction(Actions.sequence(Actions.alpha(0, 0.4f), Actions.removeActor()));
            }
        });
        PopupHelper.showPopup(step);
    }

    private static void generateImagePopUp(InteractionModel model)
    {
        Logger.logMessage(TAG, "generateImagePopUp");
        // When special offers are not allowed, nothing is shown; only the log line above records
        // the call.
        if (GameHolder.instance.getInteractionsManager().isSpecialOfferCanBeShown())
            PopupHelper.showPopup(new ImagePopUp(model));
    }

    private static void generateInboxPopup(InteractionModel model)
    {
        final InboxPopupModel message = model.getDataObject(InboxPopupModel.class);
        // The button's action runs only from the floating bar's after callback, not when the bar
        // appears.
        final InteractionActionModel button = message.button;

        // The bar goes on the message stage, and its text is the inbox title only.
        new FloatingBar().show(message.title, new AfterMethod()
        {
            @Override
            public void after()
            {
                ActionHelper.doAction(button);
            }
        }, GameHolder.instance.messageStage);
    }

    private static void generatePackOffer(InteractionModel model, boolean i_isGameScreen)
    {
        Logger.logMessage(TAG, "generatePackOffer");

        PackOfferModel data = model.getDataObject(PackOfferModel.class);
        // The pack box receives the type number as a string, the interaction's inactive date and
        // the caller's game-screen flag.
        if (GameHolder.instance.getInteractionsManager().isSpecialOfferCanBeShown())
            PopupHelper.showPopup(new PackSpecialOfferBox(data, String.valueOf(model.getTypeNum()), model.inactiveDate, i_isGameScreen));
    }

    private static void generatePrizePopup(InteractionModel model)
    {
        //send events
        GameHolder.instance.getInteractionsManager().interactionHandled(model.getId(), String.valueOf(model.getType()), InteractionState.Accept);

        PrizePopupModel data = model.getDataObject(PrizePopupModel.class);
        ActionHelper.doAction(data.button);
    }

    public static void generateRankUs(InteractionModel model)
    {
        // The model is not read; every rank-us interaction shows the same popup.
        PopupHelper.showPopup(new CustomRankUs());
    }

    private static void generateSpecialDiscountPopup(InteractionModel model)
    {
        Logger.logMessage(TAG, "generateSpecialDiscountPopup");
        if (GameHolder.instance.getInteractionsManager().isSpecialOfferCanBeShown())
            PopupHelper.showPopup(new SpecialDiscountPopUp(model));
    }

    public static void generateSpecialOffer(final InteractionModel model)
    {
        final InteractionDataModel message = model.getDataObject(InteractionDataModel.class);
        // Builds the same fade-in guide overlay as generateGenericMessage, from the same
        // InteractionDataModel fields, and reports acceptance the same way when tapped.
        final TutorialStep step = new TutorialStep(9999, message.title + ": " + message.content, EStepState.NormalGuide,false,GameHolder.instance.tutorial.generateTagToPoint(),GameHolder.instance.tutorial.generateTagMapping());
        
        step.setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());
       
        GuideWithMsg guide = new GuideWithMsg(message.title + ": " + message.content, LocalizationManager.getCurrentData().JADE, true, SpineAnimations.basicStance, null, 0.6f);
        guide.setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());

        step.addActor(guide);
        
        step.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.4f), Actions.alpha(1f, 0.4f)));
        
        step.addListener(new ActorGestureListener()
        {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                super.touchDown(event, x, y, pointer, button);
                
                //send events
                GameHolder.instance.getInteractionsManager().interactionHandled(model.getId(),String.valueOf(model.getTypeNum()), InteractionState.Accept);
                step.addAction(Actions.sequence(Actions.alpha(0, 0.4f), Actions.removeActor()));
            }
        });
        PopupHelper.showPopup(step);
    }

    public static void showInteraction(final InteractionModel model, final boolean i_isGameScreen)
    {
        // A null model is ignored without any log line.
        if(model != null)
        {
            Logger.logMessage(TAG, "showInteraction" + model.getType().toString());

            // Each case delegates to one builder. A type with no case is logged as an error, and
            // nothing is shown for it.
            switch(model.getType())
            {
                case generic:
                    generateGenericMessage(model);
                    break;
                case special_offer:
                    InteractionView.generateSpecialOffer(model);
                    break;
                case rank_us:
                    InteractionView.generateRankUs(model);
                    break;
                case pack_offer:
                    InteractionView.generatePackOffer(model, i_isGameScreen);
                    break;
                case image_pop_up:
                    InteractionView.generateImagePopUp(model);
                    break;
                case special_discount:
                    InteractionView.generateSpecialDiscountPopup(model);
                    break;
                case prize:
                    InteractionView.generatePrizePopup(model);
                    break;
                case inbox:
                    InteractionView.generateInboxPopup(model);
                    break;
                default:
                    Logger.logError(TAG, "Interaction type not supported: " + model.getType());
                    break;
            }
        }
    }
}
