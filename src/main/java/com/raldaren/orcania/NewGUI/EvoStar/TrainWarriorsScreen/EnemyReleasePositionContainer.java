/*
 * A round button tied to one fixed vertical position. Subclasses define what releasing at a given
 * y position does through releaseMethod.
 */
package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.RoundButton;

public abstract class EnemyReleasePositionContainer extends RoundButton{
	
	public int yPosition;
	
	public EnemyReleasePositionContainer(Image base, float scalePercent, int yPosition)
	{
		super(base, scalePercent);
		
		this.yPosition = yPosition;
	}
	
	public abstract void releaseMethod(int yPosition);
}
