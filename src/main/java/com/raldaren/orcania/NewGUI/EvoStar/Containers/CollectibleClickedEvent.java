package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;

/**
 * Event object carrying the data model of a clicked collectible; its package-private field is
 * readable only inside this package.
 */
public class CollectibleClickedEvent
{

    CollectiblesDataModel collectiblesDataModel;

    public CollectibleClickedEvent(CollectiblesDataModel collectiblesDataModel)
    {
        this.collectiblesDataModel = collectiblesDataModel;
    }
}
