/*
 * Draws a player's remaining clan war attacks as a background, an optional fill image and a frame,
 * each stacked in that order. setBar clears the group and adds them again. A value from 1 to 3
 * picks the matching fill; for example, 2 adds warProgress2 from index 1. A value of 0, a negative
 * value or one above 3 shows only the background and frame.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.assets.Assets;

public class ClanWarProgressBar extends Group {

	
	private Image[] progressArray = new Image[3];
	private Image frameImg , backgrounImg;

	
	public ClanWarProgressBar(){
		
		progressArray[0] = new Image(Assets.Textures.warProgress1);
		progressArray[1] = new Image(Assets.Textures.warProgress2);
		progressArray[2] = new Image(Assets.Textures.warProgress3);
		
		frameImg = new Image(Assets.Textures.warProgressFrame);
		backgrounImg = new Image(Assets.Textures.warProgressBackground);
		
	}
	
	public void setBar(int warAttacksLeft){
		
		this.clear();
		
		backgrounImg.setY(-15);
		backgrounImg.setScale(0.75f);
		this.addActor(backgrounImg);
		
		if(warAttacksLeft <= progressArray.length && warAttacksLeft > 0){
			progressArray[warAttacksLeft - 1].setY(-15);
			progressArray[warAttacksLeft - 1].setX(1);
			progressArray[warAttacksLeft - 1].setScale(0.75f);
			this.addActor(progressArray[warAttacksLeft - 1]);
		}
		
		frameImg.setY(-27);
		// Width is taken from the frame's unscaled image width, set before the 0.75 scale is
		// applied.
		this.setWidth(frameImg.getImageWidth());
		
		frameImg.setScale(0.75f);
		
		this.addActor(frameImg);
		
	}
	
}
