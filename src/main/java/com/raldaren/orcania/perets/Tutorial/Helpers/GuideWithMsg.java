/*
 * Builds a tutorial overlay the size of the tutorial stage, holding an animated HeroView guide
 * with a TutorialBubble of text beside it. The two main constructors follow the same order: size
 * the group, create the guide with the given animation or a random attack animation, mirror it and
 * place it at the left or right edge, then call addBubble. addBubble places the bubble relative to
 * the guide's final X, so it must run after the guide is positioned. The two shorter constructors
 * chain down to the main constructor that takes a group, with SpineFactory.unitRenderer as the
 * hero type.
 */
package com.raldaren.orcania.perets.Tutorial.Helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.fighting.unitart.AnimationPresenter;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.assets.spine.UnitAnimations;
import com.raldaren.orcania.spine.view.HeroView;

/**
 * Shows an guide speaking with text, using a {@link TutorialBubble}
 */
public class GuideWithMsg extends Group
{
	public HeroView guide = null;

	private final float GUIDE_PADDING = 60;

	public GuideWithMsg(UnitAnimations heroType, String msgInTutorialBubble, int tazIndex, boolean facingRight, boolean guideOnLeftSide, SpineAnimations startAnimation, Color TutorialBubbleColor, float bottomPadding)
	{
		super();

		// The group covers the whole tutorial stage, so the guide and bubble can be placed in
		// stage coordinates.
		setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());

		// The guide
		guide = new HeroView(tazIndex, bottomPadding, true, new AnimationPresenter(heroType.getAnimation(startAnimation != null ? startAnimation : SpineFactory.unitRenderer.randomAttackAnimation(), false)),
						heroType.createView(bottomPadding, false, !facingRight), null);
		guide.setWidth(300);

		this.addActor(guide);
		// The character is mirrored whenever the guide stands on the right side.
		guide.character.setFlipX(!guideOnLeftSide);

		// position the guide
		if(guideOnLeftSide)
		{
			// With the width fixed at 300, x is 300 - 60 = 240; the y of -22 is the same for both
			// sides.
			guide.setPosition(guide.getWidth() - GUIDE_PADDING, -22);
		}
		else
		{
			// Mirrors the left-side offset from the right edge: on a 1280-wide stage, x = 1280 +
			// 60 - 300 = 1040.
			guide.setPosition(GameHolder.instance.tutorialStage.getWidth() + GUIDE_PADDING - guide.getWidth(), -22);
		}

		this.addActor(guide);
		// Added after the guide, so the bubble draws on top of it.
		addBubble(msgInTutorialBubble, guideOnLeftSide, TutorialBubbleColor, null);
		guide.setTouchable(Touchable.childrenOnly);

	}

	/**
	 * Unlike the first constructor, this one always uses a taz index of 1 and can take a group to
	 * show inside the bubble.
	 */
	public GuideWithMsg(UnitAnimations heroType, String msgInTutorialBubble, String msgInTutorialBubble2, boolean facingRight, boolean guideOnLeftSide, SpineAnimations startAnimation, Color TutorialBubbleColor, WidgetGroup group, float bottomPadding)
	{
		super();

		setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());

		// The guide
		guide = new HeroView(1, bottomPadding, true, new AnimationPresenter(heroType.getAnimation(startAnimation != null ? startAnimation : SpineFactory.unitRenderer.randomAttackAnimation(), false)),
						heroType.createView(bottomPadding, false, !facingRight), null);
		guide.setWidth(300);

		this.addActor(guide);

		guide.character.setFlipX(!guideOnLeftSide);

		// position the guide
		if(guideOnLeftSide)
		{
			guide.setPosition(guide.getWidth() - GUIDE_PADDING, -22);
		}
		else
		{
			guide.setPosition(GameHolder.instance.tutorialStage.getWidth() + GUIDE_PADDING - guide.getWidth(), -22);
		}

		this.addActor(guide);

		addBubble(msgInTutorialBubble, guideOnLeftSide, TutorialBubbleColor, group);
		guide.setTouchable(Touchable.childrenOnly);

	}

	/**
	 * Defaults facingRight to true and passes no centre group.
	 */
	public GuideWithMsg(String msgInTutorialBubble, String msgInTutorialBubble2, boolean guideOnLeftSide, SpineAnimations startAnimation, Color TutorialBubbleColor, float bottomPadding)
	{
		this(msgInTutorialBubble, msgInTutorialBubble2, true, guideOnLeftSide, startAnimation, TutorialBubbleColor, null, bottomPadding);
	}

	public GuideWithMsg(String msgInTutorialBubble, String msgInTutorialBubble2, boolean facingRight, boolean guideOnLeftSide, SpineAnimations startAnimation, Color TutorialBubbleColor, WidgetGroup group, float bottomPadding)
	{
		// Passes "" as the second message while delegating.
		this(SpineFactory.unitRenderer, msgInTutorialBubble, "", facingRight, guideOnLeftSide, startAnimation, TutorialBubbleColor, group, bottomPadding);
	}

	/**
	 * Adds a bubble with text
	 * @param theMessage the text on this bubble
	 * @param guideOnLeftSide if the bubble is facing right or left
	 * @param TutorialBubbleColor text color
	 * @param bubbleCenterGroup optional group shown in the middle of the bubble, may be null
	 */
	private void addBubble(String theMessage, boolean guideOnLeftSide, Color TutorialBubbleColor, WidgetGroup bubbleCenterGroup)
	{
		// A null colour falls back to white.
		TutorialBubble imgWithText = new TutorialBubble(theMessage, guideOnLeftSide, TutorialBubbleColor == null ? Color.WHITE : TutorialBubbleColor, bubbleCenterGroup);
		// A scene2d Group applies its rotation only when transform is enabled, so the rotation
		// below would have no effect without this.
		imgWithText.setTransform(true);
		if(!guideOnLeftSide)
		{
			// On the right side the bubble sits 700 units left of the guide. The bottom-right
			// origin makes it swing around the corner nearest the guide.
			imgWithText.setPosition(guide.getX(Align.left) - 700, 270);
			imgWithText.setOrigin(Align.bottomRight);
		}
		else
		{
			// On the left side the origin stays at the default bottom-left, which is again the
			// corner nearest the guide.
			imgWithText.setPosition(guide.getX(Align.left) + 120, 270);
		}

		// The bubble is turned -130 degrees at once, then bounces back by 130 over 0.5 s, ending
		// at its original rotation.
		imgWithText.addAction(Actions.sequence(Actions.rotateBy(-130), Actions.parallel(Actions.rotateBy(130, 0.5f, Interpolation.bounceOut))));
		this.addActor(imgWithText);
	}

}
