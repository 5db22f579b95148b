/*
 * Copies a maintenance status result into the shared constants object. The flag, message and
 * button value go into ConstsData fields through GameConstants, and then the optional listener
 * receives the original result. Errors are logged under the "Perets" tag and forwarded, leaving
 * the constants as they were.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.UnderMaintenanceResult;

// Get maintenance status
final class UnderMaintenanceListener implements IPeretsActionCompleteListener<UnderMaintenanceResult> {

    /**
     * May be null; it is checked on both paths.
     */
    final LoadingActionListener actionCompleteListener;

   UnderMaintenanceListener(LoadingActionListener listener) {
        actionCompleteListener = listener;
    }

    @Override
    public void onComplete(UnderMaintenanceResult result) {
        // Writes into the current ConstsData object, so constants must already be loaded; a later
        // setConstsData replaces these three fields.
        GameConstants.getConstsData().SHOULD_SHOW_MAINTENANCE_ERROR = result.result;
        GameConstants.getConstsData().MAINTENANCE_ERROR_MASSAGE =result.message;
        GameConstants.getConstsData().MAINTENANCE_BUTTON = result.button;

        // The listener receives the maintenance result only after the constants have been updated.
        if(actionCompleteListener != null)
            actionCompleteListener.onComplete(result);
    }

    @Override
    public void onFail(PeretsError error) {
        Logger.logMessage("Perets", ("Error: " + error));

        if(actionCompleteListener != null)
            actionCompleteListener.onFail(error);
    }
}
