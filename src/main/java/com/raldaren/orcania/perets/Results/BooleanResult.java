/*
 * Carries a single true or false outcome as a PeretsResult.
 */
package com.raldaren.orcania.perets.Results;

public class BooleanResult extends PeretsResult
{
    public boolean result;


    public BooleanResult(boolean result)
    {
        this.result = result;
    }
}
