/*
 * Holds a flag for each reason a clan action failed, plus a wait time.
 */
package com.raldaren.orcania.perets.Results;

public class FailedClanResult {

    public Boolean failedBecauseIllegalName;
    public Boolean failedBecauseTrophies;
    public Boolean failedBecauseLevel;
	public Long timeToWait;

}
