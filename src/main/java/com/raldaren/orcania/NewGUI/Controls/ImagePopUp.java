/*
 * Shows an interaction popup built from the ImagePopUpModel carried by an InteractionModel, in a
 * table that fills the overlay container. The picture cell is added empty and receives its
 * drawable when DynamicImageLoader reports the image. The buttons come from the static addButtons,
 * which PackSpecialOfferBox also uses; both buttons close through close(). Accepting reports the
 * interaction as Accept, then runs the model's button action through ActionHelper.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.InteractionState;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaCheckBox;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.DynamicImageLoader;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ImageLoadListener;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.ActionHelper;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.ImagePopUpModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;

/**
 * Popup on the black overlay: the interaction's title, the picture at its url (shown once it has
 * loaded), its button, run by ActionHelper, a "not now" button and a "don't show again" box.
 */
public class ImagePopUp extends BaseContainer
{
    /**
     * Log tag taken from the runtime class, so SpecialDiscountPopUp logs under its own name.
     */
    public String TAG = this.getClass().getSimpleName();
    public boolean isDontShowChecked = false;

    public ImagePopUp(final InteractionModel data)
    {
        super(new Image(GameHolder.instance.resourceManager.blackOverlay));

        final ImagePopUpModel model = data.getDataObject(ImagePopUpModel.class);
        Table table = new Table();
        table.add(new Label(model.title, new LabelStyle(GameHolder.instance.resourceManager.titleFont, Color.WHITE))).colspan(2).row();
        // The Image starts with no drawable so its cell holds its place in the layout. The
        // loader's callback fills it in later.
        final Image picture = new Image();
        table.add(picture).colspan(2).row();
        new DynamicImageLoader(model.url, new ImageLoadListener()
        {
            @Override
            public void imageLoaded(TextureRegion loaded)
            {
                picture.setDrawable(new TextureRegionDrawable(loaded));
            }

            @Override
            public void loadFailed()
            {
                // A failed load is only logged, and the picture cell stays empty.
                Logger.logMessage(TAG, "picture not loaded: " + model.url);
            }
        });

        // A button without a text of its own is labelled as an offer's buy button.
        SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.GREEN, model.button.text != null ? model.button.text : LocalizationManager.getCurrentData().DO_WANT);
        addButtons(table, button, new AfterMethod()
        {
            @Override
            public void after()
            {
                // The interaction type number is passed as a string in the same argument slot
                // where PackSpecialOfferBox passes its module name. The interaction is marked
                // handled before its action runs.
                GameHolder.instance.getInteractionsManager().interactionHandled(data.getId(), String.valueOf(data.getTypeNum()), InteractionState.Accept);
                ActionHelper.doAction(model.button);
            }
        });
        // Filling the parent makes the table span the whole container, so its rows are centred
        // over the overlay.
        table.setFillParent(true);
        addActor(table);
    }

    /**
     * Adds an interaction popup's buttons: the accept button, whose action runs once the popup has
     * closed, a "not now" button and a "don't show again" box, which is stored with the
     * interactions when it is ticked as the popup closes.
     */
    static void addButtons(Table table, SpartaniaButton accept, final AfterMethod onAccept)
    {
        final SpartaniaCheckBox dontShow = new SpartaniaCheckBox(LocalizationManager.getCurrentData().DONT_SHOW_AGAIN);
        ClickableFactory.setClick(accept, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                // Closes first, recording the checkbox, and only then calls onAccept, so the
                // caller's action runs with the popup already closed.
                close(dontShow);
                onAccept.after();
            }
        });
        SpartaniaButton notNow = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.ORANGE, LocalizationManager.getCurrentData().NOT_NOW);
        ClickableFactory.setClick(notNow, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
        {
            @Override
            public void after()
            {
                close(dontShow);
            }
        });
        // Accept and "not now" share the first row. The checkbox spans both columns on the row
        // below.
        table.add(accept).pad(20);
        table.add(notNow).pad(20).row();
        table.add(dontShow).colspan(2);
    }

    /**
     * A ticked box calls setSpecialOfferDontShow before closing, whichever popup called it. An
     * unticked box just closes the popup.
     */
    private static void close(SpartaniaCheckBox dontShow)
    {
        if (dontShow.isChecked())
        {
            GameHolder.instance.getInteractionsManager().setSpecialOfferDontShow();
        }
        PopupHelper.closePopup();
    }
}
