package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

/**
 * Posted when the wheel of fortune popup is opened while the NEW badge is still shown.
 */
public class WheelOpenedEvent {
}
