/*
 * Wraps one Long value as a server result.
 */
package com.raldaren.orcania.perets.Results;

public class LongResult extends PeretsResult {
    public Long result;

    /**
     * Takes the value from another LongResult, so a null argument throws NullPointerException.
     */
    public LongResult(LongResult result) {
    	super();
        this.result = result.result;
    }

    public LongResult(Long result) {
        super();
        this.result = result;
    }
}
