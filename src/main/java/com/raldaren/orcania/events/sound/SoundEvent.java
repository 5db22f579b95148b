/*
 * Marker event with no payload; subscribers match by its class.
 */
package com.raldaren.orcania.events.sound;

public class SoundEvent {
}
