/*
 * Wraps a PeretsBuilding held in a protected field for subclasses. Each constructor builds that
 * field by passing its arguments to the matching PeretsBuilding constructor: from an id and an
 * existing building, from a camp type and camp, or from a level, a building type and four progress
 * slots.
 */
package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;

public class WarriorRelatedBuilding {
    protected PeretsBuilding building;

    public WarriorRelatedBuilding(Integer id,PeretsBuilding initBuilding){
        building = new PeretsBuilding(id, initBuilding);
    }

    public WarriorRelatedBuilding(Integer id, PeretsCamp.PeretsCampType campType, PeretsCamp camp) {
        building = new PeretsBuilding(id , campType, camp );
    }

    public WarriorRelatedBuilding(Integer id, PeretsCamp.PeretsCampType campType, Integer presentationLevel, BuildingType buildingType, ProgressData firstProgress,
                                  ProgressData secondProgress, ProgressData thirdProgress, ProgressData fourthProgress, PeretsCamp camp) {
        building = new PeretsBuilding( id, campType, presentationLevel, buildingType, firstProgress, secondProgress, thirdProgress, fourthProgress, camp );
    }
}
