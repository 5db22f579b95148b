/*
 * Keeps a map from action name to ActionTask; subscribe replaces any task under the same name and
 * returns the router for chaining, and unknown names get a new UnsubscribedEventHandler.
 */
package com.raldaren.orcania.assets;

import java.util.HashMap;

/**
 * Maps socket action names to the tasks that handle them.
 */
public class SocketEventRouter {
	private HashMap<String, ActionTask> handlers;

	public SocketEventRouter() {
		handlers = new HashMap<String, ActionTask>();
	}

	public SocketEventRouter subscribe(String action,
			ActionTask task) {
		handlers.put(action, task);
		return this;
	}

	public ActionTask getHandler(String action) {
		return handlers.keySet().contains(action) ? handlers.get(action)
				: new UnsubscribedEventHandler(this, action);
	}

}
