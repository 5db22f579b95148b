package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

/**
 * Empty event posted when the wheel popup stops its sounds.
 */
public class StopWheelMusicEvent {
}
