/*
 * Plain mutable holder for one ranked player's place, id, name, level and trophies.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

public class RankPlayer{
	public int place = 1;
	public String id = "IAmPotato";
	public String name = "tomato";
	public Long level = 5L;
	public Long trophies = 120L;
}
