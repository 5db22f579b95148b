/*
 * Wraps a single building ID, set in the constructor, as an event payload.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;

public class BuildingProgressEvent {
	
	//Public Models properties
	
	public BuildingID
	buildingID;
	
	//public constructor
	public BuildingProgressEvent(BuildingID buildingID)
	{
		this.buildingID = buildingID;
	}
}
