/*
 * Carries one flag, fixed at construction, saying whether the menu was clicked on the defense
 * screen.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

public class MenuClickedEvent {
    private boolean isMenuOnDefenseScreen;
    
    public MenuClickedEvent(boolean isMenuOnDefenseScreen) {
       this.isMenuOnDefenseScreen=isMenuOnDefenseScreen;
    }
    
    public boolean isMenuOnDefenseScreen() {
        return isMenuOnDefenseScreen;
    }

}
