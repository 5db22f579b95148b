package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

/**
 * When clicked on the clan buttons, an event will be fired using the "EventBus" so this class is a notification of that event
 */
public class ClansClickedEvent {
    
}
