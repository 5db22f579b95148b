package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;

public class CollectibleLevelUpEvent
{
	public int serialNumber;

	/**
	 * Constructing the event also posts an open-chest sound event on the bus, so each level-up
	 * event plays that sound once when it is created.
	 */
	public CollectibleLevelUpEvent(int serialNumber)
	{
		EventBus.post(new PlaySoundEvent(Sounds.openChest));
		this.serialNumber = serialNumber;
	}
}
