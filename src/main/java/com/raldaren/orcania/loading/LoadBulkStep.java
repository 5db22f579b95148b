/*
 * Gives a LoadingStepSequence the step name loadingBulk1 and keeps the loading screen; all other
 * behavior is inherited.
 */
package com.raldaren.orcania.loading;

class LoadBulkStep extends LoadingStepSequence {
    final LoadingScreen loader;

    LoadBulkStep(final LoadingScreen loader, LoadingCallback listener) {
        super(listener);
        this.loader = loader;
    }

    @Override public String getStepName() {
        return "loadingBulk1";
    }
}
