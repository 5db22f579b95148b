package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;

/**
 * Result of the current special offer query from the server
 */
public class SpecialOfferResult extends PeretsResult {

    /**
     * The Sku of the current active special offer
     */
    public String activeOfferSku;
    /**
     * When the current active item special offer expires
     */
    public Long activeItemExpiry;

    /**
     * The SKUs of the current store items
     */
    public ArrayList<String> storeItemsSkus;
    /**
     * When the current store items special offer expires
     */
    public Long storeItemsExpiry;


    @SuppressWarnings("unused")
    public SpecialOfferResult() {
        // Capacity 3 is only a sizing hint; the list still grows past three SKUs.
        this.storeItemsSkus = new ArrayList<String>(3);
    }

    public SpecialOfferResult(SpecialOfferResult copy ) {
        this.activeOfferSku = copy.activeOfferSku;
        // The list is shared with the source, not copied, so changing one result's SKUs changes
        // the other's.
        this.storeItemsSkus = copy.storeItemsSkus;
        this.storeItemsExpiry = copy.storeItemsExpiry;
        this.activeItemExpiry = copy.activeItemExpiry;
    }

    /**
     * Do we have a special offer available
     */
    public boolean getHasSpecialOffers() {
        // Unboxing throws when the SKU is set but activeItemExpiry is null. An offer counts only
        // while its expiry is still ahead of Perets.now().
        boolean hasActiveOffer = (activeOfferSku != null && !activeOfferSku.equals("") && activeItemExpiry > Perets.now());
        boolean hasStoreItems = (storeItemsSkus != null && storeItemsSkus.size() > 0 && storeItemsExpiry > Perets.now());

        return hasActiveOffer || hasStoreItems;
    }

    public boolean hasOffer(){
        // Unlike getHasSpecialOffers, expiry is ignored here, so a lapsed offer still returns
        // true.
        return (activeOfferSku != null && !activeOfferSku.isEmpty()) || (storeItemsSkus != null && storeItemsSkus.size() > 0);
    }
}
