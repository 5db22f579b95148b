/*
 * Names the two states a suit upgrade can be in: normal or sacrifice.
 */
package com.raldaren.orcania.Enums;

public enum SuitUpgradeStates {
	normal,
	sacrifice
}
