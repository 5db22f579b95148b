/*
 * Groups a camp's warrior training buildings by the unit type they produce and hands them out from
 * the front of each group. The constructor gives every UnitType a list, fills the lists from the
 * camp, adds a commander building with one unit, then sorts each list by tile position. peek
 * returns the front building; pop also removes it, so the next call moves on to the following
 * building.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

/**
 * Helper class for the client, to help in moving the warriors from the buildings to the fight.
 * This class mimics a few behaviors of a de-queue.
 */
public class WarriorsBuildingsCollection
{
	HashMap<UnitType, ArrayList<TrainingWarriorsBuilding>> warriorBuildingsCollection;

	Comparator<TrainingWarriorsBuilding> comparator;

	public WarriorsBuildingsCollection(PeretsCamp camp)
	{
		this.createComparator();

		this.warriorBuildingsCollection = new HashMap<UnitType, ArrayList<TrainingWarriorsBuilding>>();

		// Every UnitType gets a list up front, so getByType never returns null for a valid type,
		// and the key set holds every type, even empty ones.
		for(UnitType warriorType : UnitType.values())
		{
			this.warriorBuildingsCollection.put(warriorType, new ArrayList<TrainingWarriorsBuilding>());
		}

		for(PeretsTile tileInCamp : camp.getBuildingsAsArray())
		{
			if(tileInCamp.isWarriorTrainingBuilding())
			{
				TrainingWarriorsBuilding breedingWarriorsBuilding = tileInCamp.getAsWarriorTrainingBuilding();

				// skip buildings with no warriors available, unless it is a specials building
				if((breedingWarriorsBuilding != null && breedingWarriorsBuilding.getAmountAvailable() > 0) || tileInCamp.isSpecialsBuilding())
				{
					// The unit type is derived from the building's type, so each building lands in
					// the list of the warriors it trains.
					PeretsBuilding baseBuilding = breedingWarriorsBuilding.getAsTile().getAsPeretsBuilding();
					UnitType unitTypeByBuildingId = baseBuilding.getWarriorTypeByBuildingType(baseBuilding.getBuildingType());
					this.warriorBuildingsCollection.get(unitTypeByBuildingId).add(breedingWarriorsBuilding);
				}
			}
		}

		// Add the commander

		PeretsBuilding commanderBuilding = new PeretsBuilding(-1, PeretsCampType.Attack,camp.mainBuilding.presentationLevel, BuildingType.commander,null,null,null,null,camp);

		// The commander is built here rather than taken from the camp's tiles. It uses the main
		// building's presentation level and gets exactly one available unit.
		TrainingWarriorsBuilding commanderTrainingBuilding = new TrainingWarriorsBuilding(commanderBuilding);

		commanderTrainingBuilding.setAmountAvailable(1);

		commanderTrainingBuilding.getAsTile().isMale = camp.isCommanderMale();

		// The commander's list is chosen from the camp's commander gender, matching the isMale
		// flag set on its tile just above.
		this.warriorBuildingsCollection.get(camp.isCommanderMale() ? UnitType.commander_male:UnitType.commander_female).add(commanderTrainingBuilding);

		// Sort each group by position on the map
		for(UnitType warriorType : UnitType.values())
		{
			Collections.sort(this.warriorBuildingsCollection.get(warriorType), this.comparator);
		}
	}

	private void createComparator()
	{
		this.comparator = new Comparator<TrainingWarriorsBuilding>()
		{
			@Override
			public int compare(TrainingWarriorsBuilding o1, TrainingWarriorsBuilding o2)
			{
				// Orders by tileIndex modulo 7 from highest to lowest, and within the same
				// remainder by tileIndex from highest to lowest. Example: tiles 3, 10 and 5 have
				// remainders 3, 3 and 5, so they are ordered 5, 10, 3.
				if(((o1.getAsTile().tileIndex  % 7 ) == (o2.getAsTile().tileIndex  % 7)))
				{
					return o2.getAsTile().tileIndex - o1.getAsTile().tileIndex;
				}
				else
				{
					return ((o2.getAsTile().tileIndex  % 7)+1) - (( 1+ o1.getAsTile().tileIndex  % 7));
				}
			}
		};

	}
	
	private TrainingWarriorsBuilding getFirstBuildingByType(UnitType type, boolean delete)
	{
		TrainingWarriorsBuilding building = null;
		
		ArrayList<TrainingWarriorsBuilding> warriorBuildings = this.getByType(type);
		
		// An empty group yields null instead of throwing, for both peek and pop.
		if(warriorBuildings.size() > 0)
		{
			building = warriorBuildings.get(0);
			
			if(delete == true)
			{
				warriorBuildings.remove(building);
			}
			
		}
		return building;
	}

	public int getAmountOfBuildingsOfType(UnitType type)
	{
		return this.getByType(type).size();
	}
	
	public int getAmountOfWarriorsType()
	{
		// Counts map keys, which include every UnitType even when its list is empty, so this
		// always equals UnitType.values().length.
		return this.warriorBuildingsCollection.keySet().size();
	}
	
	public ArrayList<TrainingWarriorsBuilding> getByType(UnitType type)
	{
		return this.warriorBuildingsCollection.get(type);
	}
	
	/**
	 * Returns only the types with at least one building, in the HashMap's iteration order.
	 */
	public ArrayList<UnitType> getWarririorsTypesList()
	{
		ArrayList<UnitType> sortedList = new ArrayList<UnitType>();
		
		Set<UnitType> warriorsTypesSet= this.warriorBuildingsCollection.keySet();
		
		for(UnitType warriorType : warriorsTypesSet)
		{
			if(this.warriorBuildingsCollection.get(warriorType).size() > 0)
			{
				sortedList.add(warriorType);
			}
		}
		return sortedList;
	}

	/**
	 * Checks if there are any soldiers left in this camp. Returns true if there are, false otherwise.
	 */
	public boolean isAnySoldiersLeft()
	{
		boolean isAnySoldiers = false;

		// Stops at the first non-empty group; the added commander keeps this true until it is
		// popped.
		for(UnitType warriorType : UnitType.values())
		{
			if(this.getAmountOfBuildingsOfType(warriorType) > 0)
			{
				isAnySoldiers = true;
				break;
			}
		}

		return isAnySoldiers;
	}
	
	public TrainingWarriorsBuilding peek(UnitType type)
	{
		return this.getFirstBuildingByType(type, false);
	}

	public TrainingWarriorsBuilding pop(UnitType type)
	{
		return this.getFirstBuildingByType(type, true);
	}
}
