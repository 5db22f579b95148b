package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BaseContainer;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;

/**
 * Popup built on a full black overlay image; the data argument is not read here.
 */
public class ImagePopUp extends BaseContainer
{
    public String TAG = this.getClass().getSimpleName();
    /**
     * Public flag for the popup's "don't show again" choice, false by default.
     */
    public boolean isDontShowChecked = false;

    public ImagePopUp(InteractionModel data)
    {
        super(new Image(GameHolder.instance.resourceManager.blackOverlay));
    }
}
