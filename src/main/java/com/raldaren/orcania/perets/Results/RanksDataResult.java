/*
 * Wraps RanksData as a server result.
 */
package com.raldaren.orcania.perets.Results;

public class RanksDataResult extends PeretsResult {
    public RanksData result;
}
