package com.raldaren.orcania.assets;

/**
 * Base class for socket action handlers.
 */
public abstract class ActionTask {

    /**
     * Both overloads do nothing by default; subclasses override the one their caller uses.
     */
    public void run() {
    }

    public void run(Object... args) {
    }
}
