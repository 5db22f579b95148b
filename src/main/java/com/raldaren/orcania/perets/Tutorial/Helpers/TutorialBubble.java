/*
 * Builds a speech bubble with wrapped, centred text. The background image, and any optional
 * content placed at its centre, sit in an inner group that can be mirrored horizontally, while the
 * text label stays outside that group and is never mirrored. The outer group takes its size from
 * the bubble image. While the tutorial is active, a localized tap-to-continue label is added near
 * the bottom.
 */
package com.raldaren.orcania.perets.Tutorial.Helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;

public class TutorialBubble extends Group
{
	private Image bubble;
	private final Label label;
	private Group bubbleGroup;

	/**
	 * Constructs a tutorial bubble
	 * @param text
	 *            the text that will be on the bubble
	 * @param bubbleFacingLeft
	 *            when TRUE the bubble will face to the Left. FALSE - to the right
	 * @param textColor
	 *            the color of the text on the bubble.
	 * @param bubbleCenteredImage
	 *            optional group shown in the middle of the bubble, may be null
	 */
	public TutorialBubble(String text, boolean bubbleFacingLeft, Color textColor, WidgetGroup bubbleCenteredImage)
	{
		// Must run first: the size and the label layout below are taken from bubbleGroup.
		createBubbleGroup(bubbleFacingLeft, bubbleCenteredImage);

		setSize(bubbleGroup.getWidth(), bubbleGroup.getHeight());

		label = new Label(text, new Label.LabelStyle(Assets.Textures.bubbleFont, textColor));
		// The label is 20 narrower than the bubble so wrapped text stays inside its edges.
		label.setSize(getWidth() - 20, getHeight());
		label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		label.setWrap(true);
		label.setAlignment(Align.center);
		// Overrides the y from the centring above. The x stays at w/2 - (w-20)/2 = 10.
		label.setY(50);
		label.setTouchable(Touchable.disabled);

		this.addActor(bubbleGroup);
		// Added after bubbleGroup, so the text draws over the image.
		this.addActor(label);
		bubbleGroup.setTouchable(Touchable.childrenOnly);

		// Add the tap-to-continue label only while the tutorial is active
		if(GameHolder.instance.isTutorialActive())
		{
			this.addActor(labelTap());
		}
	}

	/**
	 * Creates the entire bubble group
	 * @param facingLeft mirrors the bubble horizontally when true
	 * @param bubbleCenteredImage optional group shown in the middle of the bubble, may be null
	 */
	private void createBubbleGroup(boolean facingLeft, WidgetGroup bubbleCenteredImage)
	{
		bubbleGroup = new Group();

		bubble = new Image(Assets.Textures.speechBubble);
		bubbleGroup.setSize(bubble.getWidth(), bubble.getHeight());

		bubbleGroup.setOrigin(Align.center);
		// The origin is at the centre, so scaleX -1 flips the bubble in place instead of shifting
		// it left.
		bubbleGroup.setScaleX(facingLeft ? -1 : 1);

		bubbleGroup.addActor(bubble);

		if(bubbleCenteredImage != null)
		{
			// Centred horizontally and raised 40 above the bubble's centre.
			bubbleCenteredImage.setPosition(bubbleGroup.getWidth() / 2, bubbleGroup.getHeight() / 2 + 40, Align.center);
			bubbleCenteredImage.setOrigin(Align.center);
			// Applies the same scale as the parent, so when the bubble is flipped the two -1
			// scales cancel and the content shows unmirrored.
			bubbleCenteredImage.setScaleX(facingLeft ? -1 : 1);
			bubbleGroup.addActor(bubbleCenteredImage);
		}
	}
	
	private Actor labelTap() 
	{
		Label tapToContinue = new Label(LocalizationManager.getCurrentData().TAP_CONTINUE ,new Label.LabelStyle(Assets.Textures.tapFont, Color.LIGHT_GRAY));
		// Relies on the size already set in the constructor: bottom-centred at a quarter of the
		// bubble height.
		tapToContinue.setPosition(getWidth()/2, getHeight()/4,Align.bottom);
		return tapToContinue;
	}
}
