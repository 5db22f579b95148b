/*
 * Event carrying the battle's elapsed time in milliseconds, set when built.
 */
package com.raldaren.orcania.events.sound;

public class BattleEndEvent {
	public long elapsedMillis;

	public BattleEndEvent(long elapsedMillis) {
		this.elapsedMillis = elapsedMillis;
	}
}
