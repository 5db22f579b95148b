/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

public class DailyQuestUpdateEvent {

}
