/*
 * Holds a collection time and an ambrosia amount as a server result.
 */
package com.raldaren.orcania.perets.Results;

public class FacebookRewardResult extends PeretsResult {

    public Long timeCollected;
    public Integer ambrosia;
}
