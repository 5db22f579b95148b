/*
 * Names a building and carries instant and free flags, with a test for whether another building ID
 * matches it.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;

public class BuildingEvent
{
	public BuildingID 
	building;
	
	public boolean 
	instant,
	free;

	// public constructor
	public BuildingEvent(BuildingID building, boolean instant, boolean free) {
		super();
		this.instant = instant;
		this.free = free;
		this.building = building;
	}

	/**
	 * Returns true when the IDs are equal, when this event's building is the main building, or
	 * when both share a building type, so an event for the main building matches every ID.
	 */
	public boolean sharesTypeWith(BuildingID buildingID)
	{
		return this.building.equals(buildingID) || 
			   this.building.getBuilding().isMainBuilding() ||
			   this.building.getBuilding().getBuildingType().equals(buildingID.getBuilding().getBuildingType());
	}

}
