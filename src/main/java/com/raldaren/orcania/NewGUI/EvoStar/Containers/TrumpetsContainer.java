/*
 * Animates two copies of the trumpet image. Each starts rotated -135 degrees, swings up into place
 * over 0.3 seconds, then pulses its scale forever. The lower copy is offset and starts 0.1 seconds
 * later, and the whole group can be mirrored horizontally.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;

public class TrumpetsContainer extends Group{

	private Image trumpetUpper;
	private Image trumpetLower;
	
	public TrumpetsContainer(boolean rightToLeftTrumpet) {
		trumpetUpper =  new Image(GameHolder.instance.resourceManager.trumpetRegion);
		trumpetLower =  new Image(GameHolder.instance.resourceManager.trumpetRegion);
		
		setSize(trumpetUpper.getWidth(), trumpetUpper.getHeight());
		
		setOrigin(Align.center);
		
		// The pivot sits at one fifth of the width and 90% of the height, so the rotation swings
		// about that point.
		trumpetUpper.setOrigin(0 + trumpetUpper.getWidth()*1/5, 0 + trumpetUpper.getHeight()*0.9f);
		trumpetUpper.rotateBy(-135);
		trumpetUpper.addAction(Actions.sequence(Actions.rotateBy(135, 0.3f),Actions.delay(0.1f),Actions.forever(Actions.sequence(Actions.scaleBy(0.05f,0.05f, 0.5f),Actions.scaleBy(-0.05f,-0.05f, 0.5f)))));
		addActor(trumpetUpper);

		
		trumpetLower.setOrigin(0 + trumpetUpper.getWidth()*1/5, 0 + trumpetUpper.getHeight()*0.9f);
		trumpetLower.rotateBy(-135);

		trumpetLower.setPosition(trumpetUpper.getX()-trumpetUpper.getWidth()/4	, trumpetUpper.getY()-150);
		// Here the delay comes before the swing rather than after it, so the lower trumpet trails
		// the upper one by 0.1 seconds.
		trumpetLower.addAction(Actions.sequence(Actions.delay(0.1f),Actions.rotateBy(135, 0.3f),Actions.forever(Actions.sequence(Actions.scaleBy(0.05f,0.05f, 0.5f),Actions.scaleBy(-0.05f,-0.05f, 0.5f)))));
		
		addActor(trumpetLower);

		// A scale of -1 mirrors the pair about the group's centre origin set above.
		if(rightToLeftTrumpet)
			setScaleX(-1);
	}

}
