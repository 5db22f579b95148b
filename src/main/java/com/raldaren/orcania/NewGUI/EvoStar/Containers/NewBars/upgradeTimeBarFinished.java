package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

/**
 * Event for upgrade time finished
 */
public class upgradeTimeBarFinished {
    public upgradeTimeBarFinished() {
    }
}
