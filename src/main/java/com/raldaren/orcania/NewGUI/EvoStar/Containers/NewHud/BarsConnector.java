/*
 * Holds three IconableBar references, for gold, gems and food, passed in together through the
 * constructor and kept as public mutable fields.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconableBar;

public class BarsConnector {
    public IconableBar    goldBar;
    public IconableBar    gemsBar;
    public IconableBar    foodBar;

    public BarsConnector(IconableBar goldBar, IconableBar gemsBar, IconableBar foodBar) {
        this.goldBar = goldBar;
        this.gemsBar = gemsBar;
        this.foodBar = foodBar;
    }
}
