/*
 * Keeps a shared static map of screen types whose HUD notifications are disabled. The presence of
 * a key, not its stored value, decides isToDisable.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.app.popup.ScreenType;

import java.util.HashMap;

public class NotificationDisabler
{
	public static HashMap<ScreenType,Boolean> mapDisableHUDs = new HashMap<>();
	
	public static boolean isToDisable(ScreenType name){
		return mapDisableHUDs.containsKey(name);
	}
	
	public static void setDisable(ScreenType name){
		// Repeated calls for the same screen leave the map unchanged.
		if(!mapDisableHUDs.containsKey(name)){
			mapDisableHUDs.put(name, true);
		}
	}
	
}
