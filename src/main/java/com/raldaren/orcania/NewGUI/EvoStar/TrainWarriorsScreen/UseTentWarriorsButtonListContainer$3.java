package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;

/**
 * Badge source: it reports how many buildings of this type are left.
 */
class UseTentWarriorsButtonListContainer$3 extends NotificationComponent
{

	final /* synthetic */UseTentWarriorsButtonListContainer container;

	UseTentWarriorsButtonListContainer$3(UseTentWarriorsButtonListContainer container)
	{
		this.container = container;
	}

	@Override
	public int update()
	{
		return this.container.wbc.getAmountOfBuildingsOfType(this.container.type);
	}
}
