/*
 * Adapts the referrer-ready callback to an ISuccessHandler, turning a referrer's arrival into a
 * bare signal.
 */
package com.raldaren.orcania.perets;

import talreTor.request.model.ReferrerModel;
import talreTor.request.model.ReferrerReadyListener;
import talreTor.responseHandler.ISuccessHandler;

// When the referrer is ready 
final class AppsFlyerReferrerListener implements ReferrerReadyListener {
	/**
	 * Signals the handler with null once the referrer arrives; the model itself is ignored.
	 */
	final ISuccessHandler listener;

	/**
	 * The handler is used without a null check, so it must be non-null.
	 */
	AppsFlyerReferrerListener( ISuccessHandler handler ) {
		listener = handler;
	}

	@Override
	public void onReferrerModelReceived( ReferrerModel model ) {
        // The handler must accept a null argument.
        listener.handle( null );
		
	}

}
