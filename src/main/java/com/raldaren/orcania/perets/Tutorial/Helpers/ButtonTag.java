/*
 * Pairs a string tag with two flags; m_allowClick is false unless given, and no constructor sets
 * m_forDragging.
 */
package com.raldaren.orcania.perets.Tutorial.Helpers;

public class ButtonTag
{
	public String m_tag;
	public boolean m_allowClick;
	public boolean m_forDragging;
	
	public ButtonTag(String _tag)
	{
		m_tag = _tag;
		m_allowClick = false;
	}
	
	public ButtonTag(String _tag, boolean clickAllowed)
	{
		m_tag = _tag;
		m_allowClick = clickAllowed;
	}
}
