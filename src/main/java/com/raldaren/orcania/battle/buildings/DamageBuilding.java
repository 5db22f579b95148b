/*
 * Warrior-training building that trains nothing. Spawning and type-view setup are both no-ops, and
 * its damage is read from the level stats at construction and returned by getDamage.
 */
package com.raldaren.orcania.battle.buildings;

import com.raldaren.orcania.aa.battle.BattleClock;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class DamageBuilding extends WarriorTrainingView {

    private Double damage;

    public DamageBuilding(BattleClock screen, boolean enemy, TrainingWarriorsBuilding trainingBuilding, float x, float y, BattleView panel) {
        super(screen, enemy, x, y, panel, trainingBuilding);

       initDamage();
    }

    private void initDamage() {
        // Read once from building's current level data, with no bonus applied.
        damage = building.getLevelData().buildingStats.dmg;
    }

    @Override
    protected void spawnWarriorAt(int angle, int dir) {
        // Overridden as a no-op so this building never spawns warriors.
        return;
    }

    @Override
    protected void initBuildingTypeView() {
        return;
    }

    @Override
    public Double getDamage() {
        return damage;
    }

}
