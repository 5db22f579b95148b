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

        for (int i = 0; i < orderedOffers.size(); i++) {
            ProductData productData = orderedOffers.get(i);
            if (!productData.specialOffer) {

                final String id = productData.skuId;
                Cell returnedCell = table.add(new StoreItemContainer(id)).padRight(40);

                // Both checks use the index into the full list, so skipped special offers still
                // count toward the row breaks and the bottom padding.
                if (i < 3) {
                    returnedCell.padBottom(20);
                }

                // Indices 0, 3, 6 end a row, so the first row holds one item and later rows three.
                if (i % 3 == 0) {
                    returnedCell.row();
                }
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
