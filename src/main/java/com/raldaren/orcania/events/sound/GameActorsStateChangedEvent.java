/*
 * Data-free event; its class is the whole message to subscribers.
 */
package com.raldaren.orcania.events.sound;

public class GameActorsStateChangedEvent {
}
