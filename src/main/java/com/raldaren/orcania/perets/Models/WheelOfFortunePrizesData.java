/*
 * Versioned map of wheel prize results keyed by string.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup.WheelPrizeResult;

import java.util.HashMap;

public class WheelOfFortunePrizesData
{
    public HashMap<String, WheelPrizeResult> items;
    public Double version;
}
