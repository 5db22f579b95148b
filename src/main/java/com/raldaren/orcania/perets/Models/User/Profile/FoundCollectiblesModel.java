/*
 * Turns a collectible's total found and level into progress figures. totalFound minus the static
 * thresholds of all lower levels is the progress within the current level, and that is compared
 * with the current level's threshold.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import com.raldaren.orcania.perets.Perets;

public class FoundCollectiblesModel
{
	public Integer level;
	public Integer serialNumber;
	public Long totalFound;
	public Boolean isNewlyFound;
	
	public FoundCollectiblesModel(long found, int serialNumber, boolean isNew, int level) {
		this.level = level;
		this.serialNumber = serialNumber;
		this.isNewlyFound = isNew;
		this.totalFound = found;
	}
	
	/**
	 * Requires a non-null level. With thresholds 1, 2 and 4 for levels 0, 1 and 2, totalFound 5
	 * and level 2 give 5 - 1 - 2 = 2.
	 */
	private long getAmountToShow() {
		long amountToShow = totalFound;
		
		for (int i=0; i < level; i ++) {
			amountToShow -= Perets.StaticCollectiblesListData.result.getAmountToCollectForLevelOfType(i);
		}
		
		return amountToShow;
	}
	public boolean canUpdate() {
		boolean ret = false;

		if (level!= null) {
			long amountToShow = totalFound;

			int wantedLevel;
			// After the loop, wantedLevel equals level, so the threshold read next is the current
			// level's one.
			for (wantedLevel=0; wantedLevel < level; wantedLevel ++) {
				amountToShow -= Perets.StaticCollectiblesListData.result.getAmountToCollectForLevelOfType(wantedLevel);
			}

			long amountToUpdate = Perets.StaticCollectiblesListData.result.getAmountToCollectForLevelOfType(wantedLevel);

			if(amountToShow >= amountToUpdate) {
				ret = true;
			}
		}

		return ret;
	}

	/**
	 * Level 1 adds one to both sides, so the difference stays the same. Gives an empty string
	 * when level is null.
	 */
	public String getAmountNeededToUpgrade() {
		if (level == null) {
			return "";
		}
		long needed = Perets.StaticCollectiblesListData.result.getAmountToCollectForLevelOfType(level);
		long have = getAmountToShow();

		if (level != null && level == 1){
			needed += 1;
			have += 1;
		}

		// In the example above, 4 - 2 gives "2". The result is negative when progress passes the
		// threshold.
		return "" + (needed - have);
	}

	public String getCollectibleAmountString() {
		if (level == null) {
			return "";
		}
		long amountToShow = getAmountToShow();
		long amountNeededToUpgrade = Perets.StaticCollectiblesListData.result.getAmountToCollectForLevelOfType(level);
		if (level != null && level == 1)
        {
            amountToShow += 1;
            amountNeededToUpgrade += 1;
        }
		
		// With level 1, threshold 1 for level 0 and 2 for level 1, and totalFound 3, this gives "3
		// / 3".
		return amountToShow + " / " + amountNeededToUpgrade;
	}
	
	public String getName() {
		// Returns an empty string when the list or its data is missing or when no entry matches.
		if (Perets.StaticCollectiblesListData != null && Perets.StaticCollectiblesListData.result != null &&
				Perets.StaticCollectiblesListData.result.data != null) {
			for (CollectiblesDataModel collectible : Perets.StaticCollectiblesListData.result.data) {
				if(collectible.serialNumber != null && collectible.serialNumber.equals(serialNumber)) {
					return collectible.name;
				}
			}
		}
		
		return "";
	}
}
