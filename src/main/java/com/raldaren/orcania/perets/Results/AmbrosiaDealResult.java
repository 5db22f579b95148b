/*
 * Holds the Ambrosia deals offered to the user, keyed by deal type, and answers whether any exist,
 * which are active and when active ones expire. consumeDeal ties these together: it checks that a
 * deal is active and covers the item, marks it bought locally, posts an event and then passes the
 * purchase to Perets.buyAmbrosiaDeal.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AmbrosiaDealInfo;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;

import java.util.HashMap;

public class AmbrosiaDealResult extends PeretsResult
{
    /**
     * Null or empty when this result contains no deals
     */
    public HashMap<AmbrosiaDealType, AmbrosiaDealDataModel> dealTypeToData;





    /**
     * Smallest expiry among active deals, or 0 if none is active; 0 also marks "nothing found
     * yet", so active expiries 500 then 300 give 500, then 300. The map must be non-null, so check
     * hasDeals first.
     */
    public long getSoonestExpiry()
    {
        long result = 0l;

        for (AmbrosiaDealType ambDeal : dealTypeToData.keySet())
        {
            AmbrosiaDealDataModel data = dealTypeToData.get(ambDeal);

            if (data != null && data.isDealActive() && (data.expiryTime < result || result == 0)) { result = data.expiryTime; }
        }

        return result;
    }



    /**
     * Largest expiry among active deals, or 0 when none is active; the map must be non-null.
     */
    public long getLatestExpiry()
    {
        long result = 0l;

        for (AmbrosiaDealType ambDeal : dealTypeToData.keySet())
        {
            AmbrosiaDealDataModel data = dealTypeToData.get(ambDeal);

            if (data != null && data.isDealActive() && data.expiryTime > result) { result = data.expiryTime; }
        }

        return result;
    }



    public boolean hasDeals()
    {
        return dealTypeToData != null && dealTypeToData.size() > 0;
    }



    public AmbrosiaDealDataModel getDealOfType(AmbrosiaDealType type)
    {
        return dealTypeToData.containsKey(type) ? dealTypeToData.get(type) : null;
    }



    public boolean hasAvailableDealsOfType(AmbrosiaDealType type, int itemIndex)
    {
        // hasDeals runs first so a null map is never dereferenced.
        return
           (
            hasDeals() &&
            dealTypeToData.containsKey(type) &&
            dealTypeToData.get(type) != null &&
            dealTypeToData.get(type).isDealActive() &&
            dealTypeToData.get(type).hasItemIndex(itemIndex)
           );
    }



    public void consumeDeal(final AmbrosiaDealType type, final int itemIndex)
    {
        String eventStr = type.toString();

        if (hasAvailableDealsOfType(type, itemIndex))
        {
            final AmbrosiaDealDataModel data = getDealOfType(type);

            if (data != null)
            {
                // The flag is set before the purchase call and both callbacks below are empty, so
                // the deal stays marked as bought whatever the call reports.
                data.wasPurchased = true;

                EventBus.postOnMainThread(new AmbrosiaDealInfo(type, itemIndex));

                Perets.buyAmbrosiaDeal(eventStr, itemIndex, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {

                            @Override public void onComplete(BooleanResult result) { }

                            @Override
                            public void onFail(PeretsError error){

                            }
                        }));
            }
        }
    }
}
