package com.raldaren.orcania.assets;

public abstract class ActionTask
{
	/**
	 * Both overloads do nothing by default; subclasses override the one they need.
	 */
	public void run(Object...params)
	{}
	
	public void run()
	{}
}
