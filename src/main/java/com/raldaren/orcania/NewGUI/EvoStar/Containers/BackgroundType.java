/*
 * Two background kinds, defence and offence, carrying integer codes 0 and 1.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

public enum BackgroundType 
{
	defence(0),
	offence(1);

	private final int value;

	private BackgroundType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
