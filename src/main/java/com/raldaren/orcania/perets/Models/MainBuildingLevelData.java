/*
 * Per-level main building data: the buildings it makes available and its tile cap.
 */
package com.raldaren.orcania.perets.Models;

public class MainBuildingLevelData 
{
	public AvailableBuildingsLevelData availableBuildings;
	public Integer tilesCap;
}
