/*
 * Totals the free training slots across the supplied warrior training buildings that can start
 * training now, skipping specials buildings. It does this only while the given actor is visible.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

import java.util.concurrent.ConcurrentHashMap;

public class TrainAllNotificationComponent extends NotificationComponent
{
	private Actor btn;
	/**
	 * The map reference is kept from the caller, so entries it adds or removes later are seen on
	 * the next update. Iterating a ConcurrentHashMap tolerates concurrent changes without
	 * throwing.
	 */
	private ConcurrentHashMap<Integer,PeretsTile> warriorsBuildings;
	
	public TrainAllNotificationComponent(Actor btn, ConcurrentHashMap<Integer,PeretsTile> warriorsBuildings){
		this.btn = btn;
		this.warriorsBuildings = warriorsBuildings;
	}
	
	@Override
	public int update()
	{
		int ret = 0;
		
		// A hidden button returns -1, the IMPORTANT_NOTIFICATION value, instead of a slot count.
		if(this.btn.isVisible())
		{
			for (PeretsTile currBuilding : this.warriorsBuildings.values())
			{
				if(!currBuilding.isSpecialsBuilding() && currBuilding.isWarriorTrainingBuilding())
				{
					TrainingWarriorsBuilding warriorBuilding = currBuilding.getAsWarriorTrainingBuilding();
					// Buildings that cannot start training add nothing. For example, two ready
					// buildings with 2 and 3 free slots give 5.
					if (warriorBuilding.getAsPeretsBuilding().canStartTrainingProgress())
					{
						ret += warriorBuilding.getFreeSlotsAmount();
					}
				}
			}
		}
		else
		{
			ret = -1;
		}
		
		return ret;
	}
}
