/*
 * Returns one when the interactions manager has an active pack offer that can be shown, otherwise
 * zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;

public class ShopNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		int ret = 0;
		
		// A missing game holder or interactions manager leaves the result at zero.
		if(GameHolder.instance != null && GameHolder.instance.getInteractionsManager() != null)
		{
			InteractionModel activePackOffer = GameHolder.instance.getInteractionsManager().getActivePackOffer();
			if(activePackOffer != null && activePackOffer.isCanShow()) 
			{
				ret = 1;
			}
		}
		
		return ret;
	}
}
