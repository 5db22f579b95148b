package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BaseContainer;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.PackOfferModel;

/**
 * Offer popup built on the black overlay; none of the constructor arguments are read here.
 */
public class PackSpecialOfferBox extends BaseContainer
{
    /**
     * Public flag for the offer's "don't show again" choice, starting as false.
     */
    public boolean isDontShowChecked = false;

    public PackSpecialOfferBox(PackOfferModel data, String moduleName , long endTime, boolean allowRestore)
    {
        super(new Image(GameHolder.instance.resourceManager.blackOverlay));
    }
}
