/*
 * Wraps a single string as a PeretsResult, set through the constructor.
 */
package com.raldaren.orcania.perets.Results;

public class StringResult extends PeretsResult
{
	public String result;
	
	public StringResult(String result)
	{
		this.result = result;
	}
}
