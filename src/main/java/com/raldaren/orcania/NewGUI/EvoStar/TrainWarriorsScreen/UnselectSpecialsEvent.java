/*
 * An event type with no fields, so its type alone signals subscribers.
 */
package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

public class UnselectSpecialsEvent {
}
