/*
 * Plain constants for the actions a building flag can show.
 */
package com.raldaren.orcania.Enums;

/**
 * Action shown on a building's flag icon.
 */
public enum FlagOptions {
	NONE,
	EMPTY,
	UPGRADE,
	CONVERT,
	RECOVER,
	CAN_TRAIN
}
