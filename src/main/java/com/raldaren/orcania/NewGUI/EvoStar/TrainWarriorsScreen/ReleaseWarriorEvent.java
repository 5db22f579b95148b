/*
 * Holds a release position. wasPositionChosen is true only when both coordinates are strictly
 * positive.
 */
package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

public class ReleaseWarriorEvent {

	public int x;
	public boolean wasPositionChosen;
	public int y;

	public ReleaseWarriorEvent(int x, int y) {
		this.y = y;
		this.x = x;
		this.wasPositionChosen = (x > 0 && y > 0);
	}
}
