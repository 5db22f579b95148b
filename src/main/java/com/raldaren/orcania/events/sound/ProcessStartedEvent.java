/*
 * Field-less event; its arrival is all a subscriber learns.
 */
package com.raldaren.orcania.events.sound;

public class ProcessStartedEvent {
}
