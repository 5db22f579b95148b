/*
 * Holds no data, so an instance stands only for its type.
 */
package com.raldaren.orcania.events.sound;

public class PrivateMessageReadEvent {
}
