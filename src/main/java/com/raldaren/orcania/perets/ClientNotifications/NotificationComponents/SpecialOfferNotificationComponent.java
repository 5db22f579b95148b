/*
 * Counts the special offers to show. It takes the number of store item SKUs while they have not
 * expired, plus one for an unexpired active offer SKU that is not already among them.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class SpecialOfferNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		int amount = 0;
		
		if(Perets.staticSpecialOffers != null && Perets.staticSpecialOffers.hasOffer())
		{
			// Expiry is compared inclusively against now, so an offer expiring exactly now still
			// counts.
			if(Perets.staticSpecialOffers.storeItemsExpiry >= Perets.now())
			{
				amount = Perets.staticSpecialOffers.storeItemsSkus.size();
			}
			else
			{
				amount = 0;
			}
			
			// With no live store items, the active offer alone can give a result of 1.
			if(amount == 0)
			{
				if(Perets.staticSpecialOffers.activeOfferSku != null && !Perets.staticSpecialOffers.activeOfferSku.isEmpty())
				{
					if(Perets.staticSpecialOffers.activeItemExpiry >=  Perets.now())
					{
						amount = 1;
					}
				}
			}
			else
			{
				
				if(Perets.staticSpecialOffers.activeOfferSku != null && !Perets.staticSpecialOffers.activeOfferSku.isEmpty())
				{
					// For example, three live store SKUs and a live active SKU outside that list
					// gives 4. If the active SKU is one of the three, the result stays 3.
					if(Perets.staticSpecialOffers.activeItemExpiry >=  Perets.now() && !Perets.staticSpecialOffers.storeItemsSkus.contains(Perets.staticSpecialOffers.activeOfferSku))
					{
						amount++;
					}
				}
			}
			
		}
		return amount;
	}
}
