package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

/**
 * Empty event telling the popup that the wheel stopped rolling.
 */
public class WheelStopRollEvent {
}
