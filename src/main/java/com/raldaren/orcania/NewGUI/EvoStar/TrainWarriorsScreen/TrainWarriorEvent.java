/*
 * An event naming the buildings a training update concerns, plus whether training finished.
 * Buildings are keyed by BuildingID.toString().
 */
package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;

import java.util.HashMap;

public class TrainWarriorEvent {

	public boolean wasTrainFinished = false;
	private HashMap<String, BuildingID> relevantBuildings;

	public TrainWarriorEvent() {
		super();
		this.relevantBuildings = new HashMap<String, BuildingID>();
	}

	public TrainWarriorEvent(BuildingID buildingID) {
		this();
		this.add(buildingID);
	}

	public TrainWarriorEvent(BuildingID buildingID, boolean wasTrainFinished) {
		this();
		this.wasTrainFinished = wasTrainFinished;
		this.add(buildingID);
	}

	/**
	 * Keyed by string, so adding a BuildingID with the same string again replaces the earlier
	 * entry.
	 */
	public void add(BuildingID buildingID) {
		this.relevantBuildings.put(buildingID.toString(), buildingID);
	}

	/**
	 * Matches any BuildingID whose toString equals a stored key, even a different instance.
	 */
	public boolean isRelevant(BuildingID buildingID) {
		return this.relevantBuildings.get(buildingID.toString()) != null;
	}
}
