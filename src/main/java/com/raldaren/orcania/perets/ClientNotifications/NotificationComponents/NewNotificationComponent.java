/*
 * Reports the count for one named flag in Perets.staticNewNotificationAvailable, or in
 * state-manager mode returns StateManager.newChatMessages instead. The constructor used sets three
 * things: the name, the count returned when the flag is set (one by default), and the mode.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;

public class NewNotificationComponent extends NotificationComponent {
	
	private int numToReturnOnNotification=1;
	private String notificationName;
	private boolean isFromStateMngr;
	
	public NewNotificationComponent(String notificationName){
		this.notificationName=notificationName;
	}
	
	public NewNotificationComponent(String notificationName, int numToReturnOnNotification){
		this.notificationName=notificationName;
		this.numToReturnOnNotification=numToReturnOnNotification;
	}
	
	public NewNotificationComponent(String notificationName,boolean isFromStateMngr){
		this.notificationName=notificationName;
		this.isFromStateMngr=isFromStateMngr;
	}

	@Override
	public int update() {
		Boolean was= Perets.staticNewNotificationAvailable.get(notificationName);

		// The mode check comes first, so a state-manager component ignores the flag. Otherwise a
		// true flag with a count of 3 yields 3, and a false or absent flag yields 0.
		return isFromStateMngr?StateManager.newChatMessages:(was != null && was) ? numToReturnOnNotification : 0;
	}

}
