/*
 * Shows a loading bar whose fill image is scaled across its width to show progress, with the base
 * image added as a second actor.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MainLoadingBarContainer extends BaseContainer
{

	public MainLoadingBarContainer()
	{
		super(new Image(new Texture("data/GUI/Loading/WaitingBarFill.png")));
		
        addActor(new Image(new Texture("data/GUI/Loading/WaitingBarBase.png")));
	}
	
	/**
	 * The fill's horizontal scale is the progress value, so 0.5 means half full.
	 */
	public float getPercentage()
	{
		return base.getScaleX();
	}
	
	/**
	 * In the range of 0 -> 1, aka. 0% to 100%
	 * Values above 1 are clamped to 1, negative values are ignored.
	 */
	public void updatePercentage(float percentage){
	        // For example, 1.4 becomes 1, 0.35 stays 0.35, and -0.2 leaves the bar as it was.
	        if (percentage >= 0)
	        {
	        	if (percentage > 1){
	        		base.setScaleX(1);
	        	}
	        	else{
	        		base.setScaleX(percentage);
	        	}
	        }
	}
}
