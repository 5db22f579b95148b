package com.raldaren.orcania.perets.Models;

/**
 * Holds collection timestamps. The boxed field stays null until it is assigned.
 */
public class LastCollected {

    /**
     * timestamp of the last gems collection
     */
    public Long gemsLastCollected;
}
