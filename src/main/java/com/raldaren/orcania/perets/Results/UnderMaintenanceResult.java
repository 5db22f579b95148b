/*
 * Holds a maintenance flag with its message and button text, all three stored by the constructor.
 */
package com.raldaren.orcania.perets.Results;

public class UnderMaintenanceResult extends PeretsResult
{
	public boolean result;
	public String message;
	public String button;
	
	public UnderMaintenanceResult(boolean result, String message, String button)
	{
		this.result=result;
		this.message=message;
		this.button=button;
	}
}
