/*
 * Popup announcing the start of a clan war. On top of the shared flags, spears and title, it
 * slides two commander figures in from the screen edges and grows a glowing VS badge. A click
 * closes it only once more than a second has passed, counted by adding each frame's delta in act.
 * The overridden hooks replace the inherited title and sound.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.fighting.unitart.AnimationPresenter;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.spine.view.HeroView;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Results.ClanModel;

public class ClanWarStartScreen extends ClanWarAbstractScreen
{

	float secondsTillCloseAvailable = 1.0f;
	float secondsSinceCreated = 0f;
	private float COMMANDERS_SCALE = 0.8f;
	private int COMMANDERS_LEVEL = 20;

	public ClanWarStartScreen(ClanModel myClan, ClanModel enemyClan)
	{
		// Field initializers such as anim and the commander constants run after this super call,
		// so init must come after it to see them.
		super(myClan, enemyClan);

		init();

		addCloseAction();
		

	}

	private void addCloseAction()
	{

		addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Until the threshold a click does nothing, and the strict comparison means
				// exactly 1.0 seconds is not enough.
				if (secondsSinceCreated > secondsTillCloseAvailable) PopupHelper.closePopup();
			}

		});
	}
	
	SpineAnimations anim = SpineAnimations.tutorialAnimation2;
	private void addCommanders()
	{
		// Both commanders use the same model at level 20 and scale 0.8. The second is created with
		// its last view flag true and is also flipped horizontally.
		HeroView commander1 = new HeroView(COMMANDERS_LEVEL, COMMANDERS_SCALE, true, new AnimationPresenter(SpineFactory.getAnimationByName("commander_male").getAnimation(anim, false)), SpineFactory.getAnimationByName("commander_male").createView(COMMANDERS_SCALE, false,false), null);
		commander1.setPosition(0, -getHeight() * 0.2f, Align.center);
		HeroView commander2 = new HeroView(COMMANDERS_LEVEL, COMMANDERS_SCALE, true, new AnimationPresenter(SpineFactory.getAnimationByName("commander_male").getAnimation(anim, false)), SpineFactory.getAnimationByName("commander_male").createView(COMMANDERS_SCALE, false,true), null);
		commander2.character.setFlipX(true);
		commander2.setPosition(getWidth(), -getHeight() * 0.2f, Align.center);
		
		// Start positions are set by centre, at the left and right edges, but moveTo targets the
		// bottom-left corner, at 20% and 80% of the width over 1.5 seconds.
		commander1.addAction(Actions.moveTo(getWidth() * 0.2F, -getHeight() * 0.2f, 1.5F));
		commander2.addAction(Actions.moveTo(getWidth() * 0.8F, -getHeight() * 0.2f, 1.5F));
		
		// commander2 is added first, so commander1 draws over it where they overlap.
		addActor(commander2);
		addActor(commander1);
	}
	
	
	private void addVS()
	{
		Group vs = new Group();
		Image glowItem = new Image(TextureCache.getItemGlowRegion());
		vs.setSize(glowItem.getWidth(), glowItem.getHeight());
		glowItem.setPosition(vs.getWidth() / 2 - 10, vs.getHeight() / 2, Align.center);
		vs.addActor(glowItem);
		
		Label text = new Label("VS", new LabelStyle(Assets.Textures.vsFont, new Color(1f, 246f / 255f, 0, 1)));
		text.setPosition(vs.getWidth() / 2, vs.getHeight() / 2, Align.center);
		vs.addActor(text);
		
		vs.setPosition(getWidth() / 2, getHeight() * 0.7f, Align.center);		
		addActor(vs);
		
		// The glow starts transparent and fades in over one second, while the whole badge scales
		// from 0.3 to full size about its centre over the same second.
		glowItem.setOrigin(Align.center);
		glowItem.getColor().a = 0;
		glowItem.addAction(Actions.fadeIn(1));
		
		vs.setOrigin(Align.center);
		vs.setScale(0.3f);
		vs.addAction(Actions.scaleTo(1, 1, 1));
		
	}
	
	private void init()
	{
		addCommanders();
		addVS();
		
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// super.act runs first, so actions advance before the timer, and the timer keeps growing
		// for as long as the popup lives.
		secondsSinceCreated += delta;
	}

	@Override
	protected Color getTitleColor()
	{
		return Color.GREEN;
	}


	@Override
	protected String getTitleText()
	{
		return LocalizationManager.getCurrentData().CLAN_WAR_STARTED;
	}


	@Override
	protected void postSound()
	{
		EventBus.postOnMainThread(new PlaySoundEvent(Sounds.troopsReady));
	}
	
	

}
