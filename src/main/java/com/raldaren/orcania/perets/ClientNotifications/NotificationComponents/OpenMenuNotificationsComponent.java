/*
 * Builds a menu badge count from two parts. It takes one for the inbox flag and adds each found
 * collectible that is newly found or can be updated. It returns zero when game data is missing.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class OpenMenuNotificationsComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		int numNotifications = 0;
		
		if(Perets.gameData() != null){
			numNotifications = Perets.gameData().inboxUpdated ? 1 : 0;
				if(Perets.gameData().foundCollectiblesList != null){
					for (int i = 0; i < Perets.gameData().foundCollectiblesList.size(); i++) {
					// Null entries are skipped.
					if(Perets.gameData().foundCollectiblesList.get(i) != null){
						// Each entry counts at most once, because canUpdate is only checked when
						// the entry is not newly found. For example, the inbox flag plus two such
						// entries gives 3.
						if(Perets.gameData().foundCollectiblesList.get(i).isNewlyFound)
						{
							++numNotifications;
						}
						else if (Perets.gameData().foundCollectiblesList.get(i).canUpdate())
						{
							numNotifications++;
						}
					}
				}
			}	
		}
		
		
		return numNotifications;
	}
}
