/*
 * A boolean outcome that also carries a text value in str.
 */
package com.raldaren.orcania.perets.Results;

public class BooleanWithStringResult extends BooleanResult
{
    public String str;


    public BooleanWithStringResult(boolean result, String text)
    {
        super(result);
        this.str = text;
    }
}
