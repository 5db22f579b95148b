/*
 * Describes one store product: identifiers, texts, USD and ambrosia prices, display order, type,
 * purchase result and special-offer flags. Both price methods prefer the price string reported by
 * the purchases manager on GameHolder. When that returns null, they fall back to the USD price in
 * Perets.StaticProductsData.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.Enums.StoreItemType;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PurchaseResult;

public class ProductData
{
    public String skuId;
    public String title;
    public String description;
    /**
     * Price in USD
     */
    public Double  priceUSD;
    public Long priceAmbrosia;
    public Integer displayOrder;
    public String discount;
    public StoreItemType type;
    public PurchaseResult result;

    /**
     * fields for special offers.
     */
    public Boolean visibleByDefault = false;
    public Boolean specialOffer = false;
    public Boolean limitedTime = false;
    public String specialAttribute;
    public String originalItemSku;

    public String getDynamicOldPrice()
    {
        String price = "";

        try
        {
            // The static price is read first as the default. Any exception here or below is
            // logged, and the method returns whatever price held at that point, or the empty
            // string if nothing succeeded.
            price = Perets.StaticProductsData.getPrice(originalItemSku).toString();

            if(originalItemSku != null)
            {
                price = GameHolder.instance.getPurchasesManager().GetItemPrice(originalItemSku);
            }

            if(price==null) // fall back to the static products data
            {
                price = Perets.StaticProductsData.getPrice(originalItemSku).toString();
            }
        }
        catch(Exception e)
        {
            Logger.reportError("ProductData", "getDynamicOldPrice",e);
        }

        return price;
    }


    public String getDynamicPrice()
    {
        //Get dynamic price from the purchases manager
        String dynamicPrice = null;

        dynamicPrice = GameHolder.instance.getPurchasesManager().GetItemPrice(this.skuId);

        if(dynamicPrice==null) // fall back to the static products data
        {
            // No catch surrounds this call, so a SKU missing from the static data makes toString
            // throw here.
            dynamicPrice = Perets.StaticProductsData.getPrice(this.skuId).toString();
        }

        return dynamicPrice;
    }
}
