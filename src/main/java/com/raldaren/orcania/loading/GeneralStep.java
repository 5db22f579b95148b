/*
 * A step sequence that reports to the given callback and also holds the loading screen.
 */
package com.raldaren.orcania.loading;

class GeneralStep extends LoadingStepSequence {
	final LoadingScreen controller;
	
	GeneralStep(LoadingScreen lh, LoadingCallback listener) {
		super(listener);
		this.controller = lh;
	}

	@Override
	public String getStepName() {
		return "steps";
	}
}
