/*
 * Receives the raw libGDX HTTP response of a server call and turns it into a LoadingActionListener
 * callback. Status 200 becomes onComplete with null, and a transport failure becomes onFail with a
 * PeretsError whose status code is 0. Any other status, or a cancellation, produces no callback.
 */
package com.raldaren.orcania.perets;

import com.badlogic.gdx.Net;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Fires the listener only for status 200; any other status is logged and the listener is never
 * called.
 */
final class InformServerListener implements Net.HttpResponseListener {

   InformServerListener(LoadingActionListener listener) {
		actionCompleteListener = listener;
	}

	final  LoadingActionListener actionCompleteListener;

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
		// Reads the body only to consume it; the content is discarded.
		httpResponse.getResultAsString();

		if (httpResponse.getStatus().getStatusCode() == 200) {

			if (actionCompleteListener != null)
				actionCompleteListener.onComplete(null);
		}
		else {
			Logger.logMessage("Perets", ("Got status: " + httpResponse.getStatus().getStatusCode()));
		}
	}

	@Override
	public void failed(Throwable t) {
		// Status 0 marks an error that produced no HTTP status at all; the message is taken from
		// the throwable.
		Logger.logMessage("Perets", ("Error: " + t.getMessage()));
		if (actionCompleteListener != null)
			actionCompleteListener.onFail(new PeretsError(0,t.getMessage()));
	}

	/**
	 * Cancellation notifies no one.
	 */
	@Override
	public void cancelled() {
	}
}
