/*
 * Contract for raffle entries that can be flagged or cleared as winner.
 */
package com.raldaren.orcania.NewGUI.Animations;

public interface Raffle {
	void setWinner(boolean currentWinner);
	Object id();
	void setWinnerOff();
}
