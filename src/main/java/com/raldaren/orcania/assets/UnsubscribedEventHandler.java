/*
 * Fallback task SocketEventRouter returns for an unknown action name; running it only logs an
 * error naming that action.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.logging.Logger;

class UnsubscribedEventHandler extends ActionTask {
	final SocketEventRouter	router;
	final String			action;

	UnsubscribedEventHandler(SocketEventRouter router, String action)
	{
		this.router = router;
		this.action = action;
	}

	@Override
	public void run(Object... arg0)
	{
		Logger.logError("SocketLikeEventSystem", "action " + action + " is not subscribed");
	}
}
