/*
 * Completion handler for reporting a client log, which ignores success and only logs failure under
 * the "Perets" tag.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class ReportClientLogListener implements IPeretsActionCompleteListener<BooleanResult> {
	public void onComplete(BooleanResult result) {
		// No processing of results of report client log
	}

	public void onFail(PeretsError result) {
		// Nothing is forwarded on failure, so callers get no signal of it.
		Logger.logMessage("Perets", "Cannot report ReportClientLog, error: " + result.getMessage());
	}
}
