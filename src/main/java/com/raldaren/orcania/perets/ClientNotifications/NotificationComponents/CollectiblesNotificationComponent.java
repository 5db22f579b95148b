/*
 * Counts collectibles that are newly found or can be updated. It steps through indices up to the
 * size of the static collectibles list and reads the entry at each index from the player's found
 * list.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class CollectiblesNotificationComponent extends NotificationComponent {
	public CollectiblesNotificationComponent() {

	}

	@Override
	public int update() {
		int ret = 0;

		
		// Zero is returned when the static list, its result or its data is missing.
		if((Perets.StaticCollectiblesListData != null) && (Perets.StaticCollectiblesListData.result != null) && (Perets.StaticCollectiblesListData.result.data != null)){
			for (int index = 0; index < Perets.StaticCollectiblesListData.result.data.size(); index++)
			{
				// Null entries in the found list are skipped and add nothing to the count.
				if(Perets.gameData().foundCollectiblesList.get(index) != null){
					if (Perets.gameData().foundCollectiblesList.get(index).isNewlyFound || Perets.gameData().foundCollectiblesList.get(index).canUpdate())
					{
						ret += 1;
					}
				}
			}	
		}
		

		return ret;
	}
}
