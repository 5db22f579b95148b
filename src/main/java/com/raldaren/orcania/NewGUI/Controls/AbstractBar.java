/*
 * A base for scene2d bars. It builds a frame and a tinted fill from shared assets and scales them.
 * Optional left and right icons are placed on the frame's edges. Subclasses supply rendering and
 * percentage updates. The overridden setPosition centres the frame on a point and resets the fill
 * to 10% of the frame width. The constructor therefore has to create both buttons before it calls
 * setPosition.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.ButtonFactory;
import com.raldaren.orcania.ui.text.TextLabelActor;

public abstract class AbstractBar extends Group
{
	/**
	 * Fraction of the frame the fill covers, kept in [0.1, 1] by fixPercentage.
	 */
	protected float percentage;

	public ButtonGame barFrame;
	protected ButtonGame bar;
	protected ButtonGame leftIcon;
	protected ButtonGame rightIcon;

	protected TextLabelActor textTip;
	protected ButtonGame animatedIcon;

	/**
	 * Leaves every part null, so a subclass using this constructor must create barFrame and bar
	 * before calling setPosition or any icon setter.
	 */
	public AbstractBar()
	{
	}

	public AbstractBar(float xPos, float yPos, float scale, float yScale, Color barColor)
	{
		Assets fontStyles = GameHolder.instance.resourceManager;
		barFrame = ButtonFactory.createPositionedButtonGame(fontStyles.barFrame, 0, 0, null, null);
		bar = ButtonFactory.createPositionedButtonGame(fontStyles.barFill, 0, 0, null, null);
		
		// resize:
		barFrame.setSize(barFrame.getWidth() * scale, barFrame.getHeight() * yScale);
		// Only the fill's height is scaled here; its width is set from the frame width in
		// setPosition.
		bar.setHeight(bar.getHeight() * yScale);
		
		bar.setColor(barColor);
		// The tip label is sized to the frame, with 10 extra units of height.
		textTip = new TextLabelActor("", Color.WHITE, fontStyles.tipFont, 1, true, barFrame.getWidth(), barFrame.getHeight() + 10,0, 0, 0, 0);
		setPosition(xPos, yPos);
	}

	public AbstractBar(float xPos, float yPos, float scale, Color barColor)
	{
		this(xPos, yPos, scale, 1, barColor);
		
	}

	/**
	 * Clamps to [0.1, 1]: 0.05 becomes 0.1, 1.3 becomes 1, and 0.5 is unchanged, so the fill never
	 * drops below a tenth of the frame.
	 */
	protected float fixPercentage(float percentage)
	{
		float fixedPercent = percentage;
		if(fixedPercent < 0.1) fixedPercent = 0.1f;
		else if(fixedPercent > 1) fixedPercent = 1;

		return fixedPercent;
	}

	public ButtonGame getAnimatedIcon()
	{
		return animatedIcon;
	}

	public ButtonGame getBarFrame()
	{
		return barFrame;
	}

	public TextLabelActor getTipActor()
	{
		return textTip;
	}

	/**
	 * launches a little animation to catch the player's attention ...
	 */
	public void makeBarAnimation()
	{
		// Each part grows by 10 units in both dimensions over 0.2s and then shrinks back over
		// 0.2s, for a 0.4s pulse.
		barFrame.addAction(Actions.sequence(Actions.sizeBy(10, 10, 0.2f), Actions.sizeBy(-10, -10, 0.2f)));
		bar.addAction(Actions.sequence(Actions.sizeBy(10, 10, 0.2f), Actions.sizeBy(-10, -10, 0.2f)));
		if(leftIcon != null) leftIcon.addAction(Actions.sequence(Actions.sizeBy(10, 10, 0.2f), Actions.sizeBy(-10, -10, 0.2f)));
		if(rightIcon != null) rightIcon.addAction(Actions.sequence(Actions.sizeBy(10, 10, 0.2f), Actions.sizeBy(-10, -10, 0.2f)));
	}

	public void removeLeftIcon()
	{
		// Requires a prior setLeftIcon, since leftIcon is not assigned otherwise.
		leftIcon.remove();
	}

	public abstract void render(float dt);

	public void setAnimatedIconLeft()
	{
		animatedIcon = leftIcon;
	}

	public void setAnimatedIconRight()
	{
		animatedIcon = rightIcon;
	}

	public void setBarColor(Color color)
	{
		bar.setColor(color);
	}

	public void setLeftIcon(ButtonGame leftIconIdle)
	{
		leftIcon = leftIconIdle;
		// Centres the icon vertically on the frame, with its centre at frame x plus width/2.7 from
		// the left edge. Setting a left icon also makes it the animated icon, which setRightIcon
		// does not do.
		leftIcon.setPosition(barFrame.getX() + (leftIcon.getWidth() / 2.7f), barFrame.getY(Align.center), Align.center);
		setAnimatedIconLeft();
		this.addActor(leftIcon);
	}

	@Override
	public void setPosition(float x, float y)
	{

		// Always passes 0.1, so each call resets the fill to the 10% minimum whatever the current
		// percentage is.
		float fixedPercent = fixPercentage(0.1f);
		bar.setWidth(barFrame.getWidth() * fixedPercent);
		percentage = fixedPercent;

		// Moves the frame's centre to (x, y); the group's own position is not changed.
		barFrame.setPosition(x, y, Align.center);

		// The fill is aligned to the frame's bottom-left corner.
		bar.setPosition(barFrame.getX(), barFrame.getY());
	}

	public void setRightIcon(ButtonGame rightIcon)
	{
		this.rightIcon = rightIcon;
		// Centres the icon at the frame's right edge minus width/4.8, at the frame's vertical
		// middle.
		this.rightIcon.setPosition(barFrame.getX() + barFrame.getWidth() - (this.rightIcon.getWidth() / 4.8f), barFrame.getY(Align.center),
		    Align.center);
		this.addActor(this.rightIcon);
	}

	public void setTextColor(Color color)
	{
		textTip.setColor(color);
	}

	public abstract void updatePercentage();
}
