package com.raldaren.orcania.loading2;

/**
 * The text and image of one tip. The type is the registry's key; texturePath may be null.
 */
public class TipSource
{
	private final String text;
	private final String texturePath;

	public TipSource(TipType type, String text, String texturePath)
	{
		this.text = text;
		this.texturePath = texturePath;
	}

	public String getText()
	{
		return text;
	}

	public String getTexturePath()
	{
		return texturePath;
	}
}
