/*
 * Lists the kinds of wheel prize, each with its own slice icon.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

public enum WheelPrizeType {
    ambrosia,
    luckyCoin,
    chest;
}
