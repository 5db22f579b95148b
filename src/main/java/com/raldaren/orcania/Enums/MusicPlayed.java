/*
 * Plain constants for the menu, pre-battle and battle music tracks.
 */
package com.raldaren.orcania.Enums;

/**
 * Which music track is playing.
 */
public enum MusicPlayed {
	MENU,
	PRE_BATTLE,
	BATTLE
}
