/*
 * Asks the user to confirm finishing the given chest now, reusing the finish-now popup with a
 * small icon of that chest and its own title and question text; side is passed through unchanged.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.SmallChestIcon;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;

/**
 * Approval for the user to finish the current chest now
 */
public class FinishCurrentChestPopup extends ChestFinishNowPopup {

	public FinishCurrentChestPopup(ChestSlotData currChest, int side) {
		super(new SmallChestIcon(currChest), side);
	}
	
	@Override
    protected String getTitleString() {
    	return LocalizationManager.getCurrentData().ASK_OPEN;
    }
    
	@Override
    protected String getDescriptionString() {
    	return LocalizationManager.getCurrentData().SHOULD_FINISH;
    }
}
