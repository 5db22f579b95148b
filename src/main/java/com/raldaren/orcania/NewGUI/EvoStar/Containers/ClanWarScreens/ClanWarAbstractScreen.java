/*
 * Builds the shared clan war popup: an animated background, a title, each clan's flag on a pole
 * and two spear fans, then posts a sound. The constructor runs these steps in a fixed order.
 * Subclasses change the title text, title colour, enemy flag and sound by overriding the protected
 * hooks. The flag and spear groups stay in protected fields so subclasses can reorder them after
 * construction.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FocusContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.WinningRotationActor;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Results.ClanModel;

public class ClanWarAbstractScreen extends FocusContainer
{
	private Label title;

	protected ClanModel myClan;
	protected ClanModel enemyClan;
	protected ClanWarSpears spearsLeft;
	protected ClanWarSpears spearsRight;
	private TextureRegion pole;
	protected Group enemyBigFlag;
	protected Group myBigFlag;

	/**
	 * The hooks called here run inside this constructor, before any subclass field initializer or
	 * constructor body, so overrides must not depend on subclass fields.
	 */
	public ClanWarAbstractScreen(ClanModel myClan, ClanModel enemyClan)
	{
		super(new Image());
		
		this.myClan = myClan;
		this.enemyClan = enemyClan;
		setBackground();
		setTitle();
		setFlags();
		setSpears();

		postSound();
	}

	/**
	 * Needs pole to be assigned first. The pole is drawn at 1.3 times its size, so the group is as
	 * tall as the scaled pole and as wide as the flag, and the flag hangs with its top at 95% of
	 * that height. Transform is off, so scaling or rotating the returned group leaves its children
	 * unaffected.
	 */
	private Group getFlagOnPole(ClanFlag flag)
	{
		Image poleImage = new Image(pole);
		Group flagOnGroup = new Group();
		poleImage.setOrigin(Align.center);
		poleImage.setScale(0.65f * 2);
		flagOnGroup.setSize(flag.getWidth(), poleImage.getHeight() * poleImage.getScaleY());
		poleImage.setPosition(flagOnGroup.getWidth() / 2, flagOnGroup.getHeight() / 2, Align.center);
		flagOnGroup.addActor(poleImage);
		flag.setPosition(flagOnGroup.getWidth() / 2, flagOnGroup.getHeight() * 0.95f, Align.top);
		flagOnGroup.addActor(flag);
		flagOnGroup.setTransform(false);
		
		return flagOnGroup;
	}
	
	private void setBackground()
	{
		WinningRotationActor background = new WinningRotationActor();
		addActor(background);
		
	}

	/**
	 * The own clan's indices are passed straight through and unboxed, so they must be non-null,
	 * while the enemy's go through getEnemyClanFlag's defaults. pole is loaded before either group
	 * is built because getFlagOnPole reads it.
	 */
	private void setFlags()
	{
		// me
		ClanFlag myFlag = new ClanFlag(myClan.flagColorIndex, myClan.emblemIndex, myClan.emblemColorIndex, 1.3f);
		// enemy
		ClanFlag enemyFlag = getEnemyClanFlag();
		// pole
		pole = TextureCache.getClanWarPoleRegion();
		// finish flags
		myBigFlag = getFlagOnPole(myFlag);
		enemyBigFlag = getFlagOnPole(enemyFlag);
		// place on screen
		myBigFlag.setPosition(getWidth() * 0.1f, 0, Align.bottom);
		enemyBigFlag.setPosition(getWidth() * 0.9f, 0, Align.bottom);
		addActor(myBigFlag);
		addActor(enemyBigFlag);
		
	}

	private void setSpears()
	{
		spearsLeft = new ClanWarSpears(false);
		spearsRight = new ClanWarSpears(true);
		
		// Both rows use the left group's height for the y offset, so their tops line up four spear
		// heights below the origin, in the same 10% and 90% columns as the flags.
		spearsLeft.setPosition(getWidth() * 0.1f, -spearsLeft.getHeight() * 4, Align.top);
		spearsRight.setPosition(getWidth() * 0.9f, -spearsLeft.getHeight() * 4, Align.top);
		
		addActor(spearsLeft);
		addActor(spearsRight);
	}

	protected ClanFlag getEnemyClanFlag()
	{
		// A null index on the enemy clan falls back to 0 for that part of the flag.
		int flagColorIndex = enemyClan.flagColorIndex == null ? 0 : enemyClan.flagColorIndex;
		int emblemIndex = enemyClan.emblemIndex == null ? 0 : enemyClan.emblemIndex;
		int emblemColorIndex = enemyClan.emblemColorIndex == null ? 0 : enemyClan.emblemColorIndex;
		return new ClanFlag(flagColorIndex, emblemIndex, emblemColorIndex, 1.3f);
	}

	protected Color getTitleColor()
	{
		return Color.GREEN;
	}

	protected String getTitleText()
	{
		return "";
	}

	protected void postSound()
	{
		EventBus.postOnMainThread(new PlaySoundEvent(Sounds.victory));
	}

	protected void setTitle()
	{
		title = new Label(getTitleText(), new LabelStyle(Assets.Textures.titleFont, getTitleColor()));
		title.setPosition(getWidth() / 2, getHeight() * 0.9f, Align.center);
		addActor(title);
		
	}

	protected void takeFlagsAndSpearsToFront()
	{
		// Each toFront call lifts its actor above everything before it, so the spears end up drawn
		// over both flags.
		myBigFlag.toFront();
		enemyBigFlag.toFront();
		spearsLeft.toFront();
		spearsRight.toFront();		
	}

}
