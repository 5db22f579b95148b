/*
 * Base class for loading steps that forwards progress events to an optional LoadingCallback.
 * Subclasses override start and update to do their work and call onStepDone when done, which marks
 * the step finished and notifies the callback. showError and onFinish are forwarded the same way,
 * and every forward is skipped while the callback is null.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;

public abstract class LoadingStep implements LoadingCallback{

    protected boolean started = false;
    protected boolean finished = false;
    protected boolean silent;
    public LoadingStep() {
        this(null,false);
    }
    public LoadingStep(LoadingCallback listener) {
        this(listener,false);
    }
    public LoadingStep(LoadingCallback listener, boolean silent) {
        this.listener = listener;
        this.silent = silent;
    }

    protected LoadingCallback listener;

    /**
     * Only the first call acts: it forwards onFinish to the callback and then sets started, so
     * repeated calls do nothing.
     */
    public void start() {
        if(!started) {
            onFinish();
            started = true;
        }
    }

    public abstract String getLoadingMessage();

    public void update() {

    }

    public void setListener(LoadingCallback listener) {
        this.listener = listener;
    }

    public abstract String getStepName();

    @Override public void showError(String message, String reason) {
        if(listener != null) {
            listener.showError(message, reason);
        }
    }

    protected float getProgress() {
        return -1;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override public void onFinish() {
        if(listener != null) {
            listener.onFinish();
        }
    }

    @Override public void onStepDone() {
        Logger.logMessage("BBB","onStepFinished: " + this.getStepName());
        finished = true;
        if(listener != null) {
            listener.onStepDone();
        }
    }
}
