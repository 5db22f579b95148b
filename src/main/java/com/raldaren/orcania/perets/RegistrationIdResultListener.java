/*
 * Only logs the outcome of sending a registration id under the "Perets" tag, writing the boolean
 * result on success and the error message on failure, and no listener is notified.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class RegistrationIdResultListener implements IPeretsActionCompleteListener<BooleanResult> {
	public void onComplete(BooleanResult result) { Logger.logMessage("Perets", "sendRegistrationId result: " + result.result); }

	public void onFail(PeretsError result) { Logger.logMessage("Perets", "sendRegistrationId error: " + result.getMessage()); }
}
