/*
 * Builds a round shop button from a scaled shop icon, three looping bubble images that rise above
 * it and pop, a plus badge and a special-offer notification icon. The constructor's order matters:
 * the bubbles are placed from the shop icon's size, so setImage must run before setBubbles. A
 * click opens a new store popup. The button registers itself on the event bus. Each menu-clicked
 * event for the same screen type (defence or not) toggles the button's visibility with a short
 * fade.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.NewStorePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.SpecialOfferNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;

import java.util.Random;

public class ShopButton extends RoundButton
{
	/**
	 * Number of bubble images setBubbles creates. Each index also sets that bubble's start offset
	 * and timing.
	 */
	private int NUM_BUBBLES = 3;
	private Image shopIcon;
	private Random rand = new Random();
	private boolean isDefenceScreen;
	NotificationIcon notificationIcon;

	public ShopButton(boolean isDefenceScreen)
	{
		super(new Image(Assets.Textures.shopButtonBackground), 1);
		setImage();
		setBubbles();
		addPlus();
		addNotification();
		setClick();
		// Set before registering, so the handler sees the right screen flag once events start
		// arriving.
		this.isDefenceScreen = isDefenceScreen;
		EventBus.register(this);
	}

	/**
	 * Add bubbles one by one with delay.
	 */
	private void addBubbleAction(final Image bubble, final float x, final float y, final int i)
	{
		// Bubble i first waits i seconds, then loops forever. It waits (i+5)/10 s (0.5 s for i=0,
		// 0.7 s for i=2) and shows. It rises for 3 s while wobbling +5, -5, +5 px, ending 5 px
		// right. It swaps to the pop texture for 0.2 s, hides, restores the bubble texture and
		// jumps back to (x, y). Then it waits 2.5*i s. getRandomHeight is called once while the
		// action is built, so a bubble rises the same 20–30 px on every loop.
		Action addBubbles = Actions.sequence(Actions.delay(i), Actions.forever(Actions.sequence(Actions.delay((i + 5) / 10f), Actions.visible(true), Actions.parallel(Actions.moveBy(0, getRandomHeight(), 3),
				Actions.sequence(Actions.moveBy(5, 0, 1f, Interpolation.pow2), Actions.moveBy(-5, 0, 1f, Interpolation.pow2), Actions.moveBy(5, 0, 1f, Interpolation.pow2))),
				new Action()
				{
					@Override
					public boolean act(float delta)
					{
						bubble.setDrawable(new TextureRegionDrawable(Assets.Textures.bubblePop));
						return true;
					}
				}, Actions.delay(0.2f), Actions.visible(false), new Action()
				{
					@Override
					public boolean act(float delta)
					{
						bubble.setDrawable(new TextureRegionDrawable(Assets.Textures.bubble));
						return true;
					}
				}, Actions.moveTo(x, y), Actions.delay((i * 25) / 10f))));
		bubble.addAction(addBubbles);
	}

	private void addNotification()
	{
		notificationIcon = new NotificationIcon();
		notificationIcon.addComponent(new SpecialOfferNotificationComponent());
		notificationIcon.setPosition(26, 80, Align.center);

		addActor(notificationIcon);
	}

	private void addPlus()
	{
		Image plus = new Image(Assets.Textures.plusIcon);
		plus.setPosition(85f, 25f, 1);
		plus.setOrigin(Align.center);
		plus.setScale(0.7f);
		addActor(plus);
	}

	/**
	 * Uniform integer from 20 to 30 inclusive, since nextInt(11) gives 0..10.
	 */
	private int getRandomHeight()
	{
		return rand.nextInt(11) + 20;
	}

	/**
	 * Scale in [0.5, 0.8): 0.5 plus up to 0.3.
	 */
	private float getRandomScale()
	{
		return 0.5f + rand.nextFloat() * (0.3f);
	}

	private void setBubbles()
	{
		for (int i = 0; i < NUM_BUBBLES; i++ )
		{
			Image bubble = new Image(Assets.Textures.bubble);
			bubble.setOrigin(Align.center);
			bubble.setScale(getRandomScale());
			// Bubbles sit 20 px above the icon's height. They start at 70% of its width and step 5
			// px right per index, so i=2 gives +10.
			bubble.setPosition(shopIcon.getWidth() * 0.7f + (i * 50) / 10f, shopIcon.getHeight() + 20);
			addBubbleAction(bubble, bubble.getX(), bubble.getY(), i);
			// Hidden until the bubble's action makes it visible after its first delays.
			bubble.setVisible(false);
			addActor(bubble);
		}
	}

	/**
	 * Set click rules.
	 */
	private void setClick()
	{
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
		{
			@Override
			public void after()
			{
				PopupHelper.showPopup(new NewStorePopup());
			}
		}, false, true);
	}

	private void setImage()
	{
		shopIcon = new Image(Assets.Textures.shopIcon);
		shopIcon.setOrigin(Align.center);
		shopIcon.setScale(1.38f);
		// Centers the icon 2 px right of and above the button's middle. Because the origin is the
		// center, the 1.38 scale grows it evenly on all sides.
		shopIcon.setPosition(getWidth() / 2f + 2, getHeight() / 2f + 2, Align.center);
		addActor(shopIcon);
	}

	@Subscribe
	public void onMenuClicked(MenuClickedEvent event)
	{
		// Only events whose screen type matches this button's flag have an effect. A visible
		// button fades out over 0.2 s and is then hidden; a hidden one is shown and faded in.
		// Events for the other screen type change nothing.
		if (isDefenceScreen && event.isMenuOnDefenseScreen() && isVisible())
		{
			addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false)));
		}
		else if (!isDefenceScreen && !event.isMenuOnDefenseScreen() && isVisible())
		{
			addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false)));
		}
		else if (isDefenceScreen && event.isMenuOnDefenseScreen() && !isVisible())
		{
			addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(0.2f)));
		}
		else if (!isDefenceScreen && !event.isMenuOnDefenseScreen() && !isVisible())
		{
			addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(0.2f)));
		}
	}

}
