package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

/***
 * Event letting tiers indicator know which tier should scale.
 */
public class ScaleTierEvent {
	
	// Private properties. 
	private int tierIndex;
	
	/***
	 * Constructor.
	 */
	public ScaleTierEvent(int tierIndex) {
		// Values 1 to 3 are acted on, and any other value is ignored.
		this.tierIndex = tierIndex;
	}
	
	/***
	 * Get the tier which we want to scale.
	 */
	public int getTierIndex() {
		return tierIndex;
	}
	
}
