/*
 * Keeps one static TrainingWarriorsBuilding shared program-wide, where null means none is held.
 * Callers set and clear it. hasCompatibleTrainingBuilding additionally requires the building's
 * warrior type to pass UnitType.isSpecial.
 */
package com.raldaren.orcania.battle.ui;

import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class TrainingBuildingHolder {

    private static TrainingWarriorsBuilding trainingBuilding;

    public static void clear()
    {
        trainingBuilding = null;
    }

    public static void set(TrainingWarriorsBuilding building)
    {
        trainingBuilding = building;
    }

    public static TrainingWarriorsBuilding get()
    {
        return trainingBuilding;
    }

    public static boolean hasTrainingBuilding()
    {
        return trainingBuilding != null;
    }
    public static boolean hasCompatibleTrainingBuilding()
    {
        // The && short-circuits, so getWarriorType is never called when no building is held.
        return hasTrainingBuilding() && UnitType.isSpecial(trainingBuilding.getWarriorType());
    }


}
