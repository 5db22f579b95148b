/*
 * Group that holds a base image as its first child and takes that image's size, so children added
 * later draw on top. The size-only constructor uses an empty Image set to the given width and
 * height.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BaseContainer extends LargeBoundsContainer 
{
	protected Image base;
	
	public BaseContainer(float width, float height)
	{
		super(width,height);
		
		Image drawableImage = new Image();
		
		drawableImage.setWidth(width);
		drawableImage.setHeight(height);
		
		Init(drawableImage);
	}
	
	public BaseContainer(TextureRegion textureRegion)
	{
		this(new Image(textureRegion));
	}
	
	public BaseContainer(Image drawableImage)
	{
		super(drawableImage);
		
		Init(drawableImage);
	}
	
	private void Init(Image drawableImage)
	{
		base =  drawableImage;
		
		setSize(drawableImage.getWidth(), drawableImage.getHeight());

		addActor(drawableImage);
	}
	
	public Image getImage()
	{
		return base;
	}
}
