/*
 * Forwards temporary text messages to the current screen only when it is a BaseScreen. On any
 * other screen the show calls do nothing and isMessageShown returns false.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;

/**
 * Shows temporary text messages on the current screen when it is a BaseScreen
 */
public class TempTextMessageHelper {
	

	public static boolean isMessageShown() {
		Screen s = GameHolder.instance.getScreen();
		if (s instanceof BaseScreen) {
			return ((BaseScreen) s).isMessageShown();
		} else {
			return false;
		}
	}

	public static void showMessage(String message) {
		// Messages shown without a colour default to red.
		showMessage(message,Color.RED);
	}
	
	public static void showMessage(String message,Color color) {		
		Screen s = GameHolder.instance.getScreen();
		if (s instanceof BaseScreen) {
			((BaseScreen) s).showTempTextMessage(message,color);
		}
	}

	/**
	 * Same as the colour overload, but the caller also sets how many seconds the message stays
	 * visible.
	 */
	public static void showMessage(String message,Color color, float seconds) {		
		Screen s = GameHolder.instance.getScreen();
		if (s instanceof BaseScreen) {
			((BaseScreen) s).showTempTextMessage(message,color, seconds);
		}
		
	}

	
}
