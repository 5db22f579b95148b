/*
 * Congratulates the player on a store purchase, showing the item's icon. The subtitle comes from
 * YOU_BOUGHT, formatted with the item's value and the localized ambrosia name.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.orcania.localization.LocalizationManager;

/**
 * a pop up controller to inform the user about an "In game" congrats message including image
 */
public class ShopCongratsMessage extends CongratsMessage
{
    public ShopCongratsMessage(String itemId)
    {
        super(new Image(StoreHelper.getStoreItemIcon(itemId)),
              LocalizationManager.format(LocalizationManager.getCurrentData().YOU_BOUGHT, StoreHelper.getItemValue(itemId) , LocalizationManager.getCurrentData().AMBROSIA_NAME));
    }

    /**
     * Stacks the parts in one centred column: title, subtitle, amount, the optional bottom label,
     * then the group passed as the last row.
     */
    @Override
    protected void setTable(Label titleLabel, Label subTitleLabel, Group amountGroup, Group group, Label bottomLabel)
    {
        Table table = new Table();
        table.add(titleLabel).row();
        table.add(subTitleLabel).padBottom(20).row();
        table.add(amountGroup).padBottom(30).row();
        if(bottomLabel != null)
        {
            table.add(bottomLabel).padBottom(20f).row();
        }

        table.add(group).row();
        table.setFillParent(true);
        this.addActor(table);
    }
}
