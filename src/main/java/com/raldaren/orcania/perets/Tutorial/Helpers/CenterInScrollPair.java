package com.raldaren.orcania.perets.Tutorial.Helpers;

/**
 * Pairs a scroll container's tag with the tag of the item to be centred in it.
 */
public class CenterInScrollPair
{
	public String m_scrollTag; //the one that scrolls
	public String m_centerByTag;  //the one that stays at the center
	/**
	 * True scrolls horizontally, false vertically.
	 */
	public boolean m_isXScroll;
	
	public CenterInScrollPair(String _scrollTag, String _centerByTag, boolean isXScroll)
	{
		m_scrollTag = _scrollTag;
		m_centerByTag = _centerByTag;
		m_isXScroll = isXScroll;
	}
}
