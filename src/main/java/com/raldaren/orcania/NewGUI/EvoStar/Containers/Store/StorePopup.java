package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.ProductData;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;

/**
 * Lists every product that is not a special offer, one StoreItemContainer per product, in the
 * sorted order.
 */
public class StorePopup extends BigPopup {
    public StorePopup() {
        Table table = new Table();

        ArrayList<ProductData> orderedOffers = Perets.StaticProductsData.getSortedArray();

        int shown = 0;
        for (int i = 0; i < orderedOffers.size(); i++) {
            ProductData productData = orderedOffers.get(i);
            if (!productData.specialOffer) {

                final String id = productData.skuId;
                Cell returnedCell = table.add(new StoreItemContainer(id)).padRight(40);

                // Both checks use the count of products already shown, so skipped special offers
                // do not affect the row breaks or the bottom padding.
                if (shown < 3) {
                    returnedCell.padBottom(20);
                }

                // Every third shown product ends a row, so each row holds three items.
                if (shown % 3 == 2) {
                    returnedCell.row();
                }
                shown++;
            }
        }

        table.setPosition(getWidth() / 2, (getHeight() / 2) - 20);
        addActor(table);
    }

    @Override
    protected String getTitleString() {
        return LocalizationManager.getCurrentData().SHOP;
    }
}
