/*
 * Reads the profile's light-theme choice and falls back to the game constant when the profile
 * leaves that choice null.
 */
package com.raldaren.orcania.utils.theme;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

public class ThemeSettings {
	
	public static boolean isLightTheme(){
		return Perets.gameData().profile.useLightTheme != null ? Perets.gameData().profile.useLightTheme : GameConstants.getConstsData().USE_LIGHT_THEME;
	}
}
