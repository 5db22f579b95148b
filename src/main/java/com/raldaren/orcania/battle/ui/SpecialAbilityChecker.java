/*
 * Decides whether a special ability (lightning, fireball or freeze) may be used on a given battle
 * entity. canUseSpecial dispatches on the special type to a private check for each ability. Each
 * check casts entities that report isTargetable() to BuildingActor and all others to AiUnit, then
 * compares building or unit types. Special types with no branch return false.
 */
package com.raldaren.orcania.battle.ui;

import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.battle.buildings.BuildingActor;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.units.AiUnit;

public class SpecialAbilityChecker
{

    /**
     * Freeze is allowed on fortressArrows or fortressCatapults buildings only while they are not
     * flashing, and on archer, horseman or griffin units only while they are not already frozen.
     * For example, a frozen archer gives false.
     */
    private static boolean canUseFreeze(BattleEntity battleEntity)
    {
        boolean res;

        // Relies on every targetable entity being a BuildingActor and every other entity being an
        // AiUnit; otherwise the cast throws ClassCastException.
        if(battleEntity.isTargetable()){
            BuildingActor ent = (BuildingActor)battleEntity;
            res = (ent.building.getBuildingType().equals(BuildingType.fortressArrows) || ent.building.getBuildingType().equals(BuildingType.fortressCatapults)) && !((BuildingActor)battleEntity).isFlashing();
        }
        else{
            AiUnit entity = (AiUnit)battleEntity;
            res = (entity.getUnitType().equals(UnitType.archer) || entity.getUnitType().equals(UnitType.horseman) || entity.getUnitType().equals(UnitType.griffin)) && !entity.frozen;
        }

        return res;
    }

    /**
     * Any specialType without a branch, including ordinary unit types, leaves res false.
     */
    public static boolean canUseSpecial(UnitType specialType, BattleEntity battleEntity) {
        boolean res = false;

        if (specialType.equals(UnitType.specialsLighting)) {
            res = canUseLightning(battleEntity);
        } else if(specialType.equals(UnitType.specialsFireball)){
            res = canUseFireball(battleEntity);
        } else if(specialType.equals(UnitType.specialsFreeze)){
            // Allow freezing archers, griffins, horsemen (offense units) and fortress_arrows, fortress_catapults (defenses)
            res = canUseFreeze(battleEntity);
        }

        return res;
    }

    /**
     * Fireball starts as allowed and excludes a fixed list. The excluded buildings are griffin,
     * horseman, fortressCatapults, fortressArrows, tank and fortress; the excluded units are
     * griffin, horseman and tank. A soldier unit therefore returns true.
     */
    private static boolean canUseFireball(BattleEntity battleEntity) {
        boolean res = true;

        if(battleEntity.isTargetable()){
            BuildingActor ent = (BuildingActor)battleEntity;
            if(ent.building.getBuildingType().equals(BuildingType.griffin) ||
                ent.building.getBuildingType().equals(BuildingType.horseman) ||
                ent.building.getBuildingType().equals(BuildingType.fortressCatapults) ||
                ent.building.getBuildingType().equals(BuildingType.fortressArrows) ||
                ent.building.getBuildingType().equals(BuildingType.tank) ||
                ent.building.getBuildingType().equals(BuildingType.fortress)){
                res = false;
            }
        } else{
            AiUnit entity = (AiUnit)battleEntity;
            if(entity.getUnitType().equals(UnitType.griffin) ||
                entity.getUnitType().equals(UnitType.horseman) ||
                entity.getUnitType().equals(UnitType.tank)){
                res = false;
            }
        }

        return res;
    }

    /**
     * Lightning is an allow-list, the reverse of fireball's approach: it returns true only for
     * fortressCatapults or fortressArrows buildings and griffin or tank units, which are exactly
     * targets that fireball refuses.
     */
    private static boolean canUseLightning(BattleEntity battleEntity) {
        boolean res = false;

        if(battleEntity.isTargetable()){
            BuildingActor ent = (BuildingActor)battleEntity;
            if(ent.building.getBuildingType().equals(BuildingType.fortressCatapults) || ent.building.getBuildingType().equals(BuildingType.fortressArrows)){
                res = true;
            }
        } else{
            AiUnit entity = (AiUnit)battleEntity;
            if(entity.getUnitType().equals(UnitType.griffin) || entity.getUnitType().equals(UnitType.tank)){
                res = true;
            }
        }


        return res;
    }
}
