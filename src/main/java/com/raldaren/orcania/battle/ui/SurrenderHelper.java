/*
 * Holds a single static hook for giving up a battle, which clears TrainingBuildingHolder.
 */
package com.raldaren.orcania.battle.ui;

/**
 * Runs when the player surrenders or leaves a battle.
 */
public class SurrenderHelper
{
    /**
     * Drops the troop chosen for deployment, so no tap releases warriors once the player gives up.
     */
    public static void onSurrender()
    {
        TrainingBuildingHolder.clear();
    }
}
