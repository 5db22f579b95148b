/*
 * Has one public float scale, which stays zero until the caller assigns it.
 */
package com.raldaren.orcania.events.sound;

public class VolumeChangeEvent {
	public float scale;
}
