/*
 * Keeps one shared building target and an active flag in static state; hasTarget needs both, while
 * isTarget and getTarget ignore the flag.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.battle.buildings.BuildingActor;

public class ActiveReplayHolder {

	private static BuildingActor activeTarget;
	private static boolean isActive;

	public static void setTarget(BuildingActor p_activeTarget, boolean p_isActive) {
		activeTarget = p_activeTarget;
		isActive = p_isActive;
	}

	public static boolean hasTarget() {
		return activeTarget != null && isActive;
	}

	public static boolean isTarget(BuildingActor p_building) {
		// With no target set this is false, even for a null argument.
		return activeTarget == null ? false : activeTarget.equals(p_building);
	}

	public static BuildingActor getTarget() {
		return activeTarget;
	}

	public static void activateTarget(BuildingActor p_building) {
		setTarget(p_building, true);
	}
}
