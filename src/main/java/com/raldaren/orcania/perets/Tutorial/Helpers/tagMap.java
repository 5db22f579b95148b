/*
 * Pairs a tutorial tag name with the step to go to next. The one-argument constructor sets that
 * step to -3.
 */
package com.raldaren.orcania.perets.Tutorial.Helpers;

public class tagMap 
{
	/**
	 * Tag name
	 */
	public String m_tag;
	/**
	 * Next step in tutorial chain
	 */
	public int m_nextStep;
	
	
	/**
	 * c'tor with the default next step (-3)
	 * @param tagName the tag name
	 */
	public tagMap(String tagName)
	{
		m_tag = tagName;
		m_nextStep = -3;
	}
	
	/**
	 * c'tor
	 * @param tagName the tag name
	 * @param step the next step in the tutorial chain
	 */
	public tagMap(String tagName, int step)
	{
		m_tag = tagName;
		m_nextStep = step;
	}
}
