/*
 * The states a unit can be in; Soldier.updateAnimation picks its visuals from them.
 */
package com.raldaren.orcania.battle.unit;

public enum UnitState {
	NORMAL, WALK, ATTACK, DEFLECT, DODGE, GET_HIT, CHARGE_ARROW, SHOOT_ARROW, RUN, DEAD, VICTORY
}
