/*
 * Pairs a game id with whether that level was won, both set by the constructor.
 */
package com.raldaren.orcania.perets.Models.Fighting;

public class FinishedLevel 
{
	public String gameId;
	public boolean isWon;
	
	public FinishedLevel(String id, boolean win)
	{
		gameId = id;
		isWon = win;
	}
}
