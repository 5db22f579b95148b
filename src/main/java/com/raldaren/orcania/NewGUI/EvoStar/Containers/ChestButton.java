/*
 * Shows one chest slot: a round background, a gem icon, a countdown timer for slot mySlot, and a
 * click handler. A repeating action checks the slot data every 0.3 s and drops the timer once the
 * slot is no longer opening. A ChestStartOpenEvent for the same slot builds a fresh timer through
 * the event bus.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;

public class ChestButton extends Group {

	/**
	 * Set to null once removed; setTimer creates it again.
	 */
	ChestTimer timer;
	int mySlot;

	public ChestButton(int mySlot) {
		this.mySlot = mySlot;
		// setBackground must run first, because setTimer and setIcon position from the group's
		// width and height.
		setBackground();
		setTimer();
		setAction();
		setIcon();
		setClick();
		// The icon is added after the timer, so moving the timer to the front draws it on top
		// again.
		timer.toFront();

		EventBus.register(this);
	}

	// periodically removes the timer once the slot is no longer opening
	private void setAction() {
		// act always returns false, so the check never counts as finished; forever then repeats
		// the check followed by a 0.3 s delay.
		addAction(Actions.forever(Actions.sequence(new Action() {
			@Override
			public boolean act(float delta) {
				// The null check keeps the timer from being removed again on later polls.
				if (!Perets.gameData().chestSlots.get(mySlot).isInOpenProgress() && timer != null) {
					timer.remove();
					timer = null;
				} else if (!Perets.gameData().chestSlots.get(mySlot).isEmpty() && Perets.gameData().chestSlots.get(mySlot).isClosed()) {

				}

				return false;
			}
		}, Actions.delay(.3f))));
	}

	private void setBackground() {
		RoundButton rb = new RoundButton(new Image(Assets.Textures.chestButtonBackground), 1);
		// The group takes the background's scaled size; for example, 120 wide at scale 1 gives
		// 120.
		setSize(rb.getWidth() * rb.getScaleX(), rb.getHeight() * rb.getScaleY());
		addActor(rb);
	}

	private void setClick() {
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

			@Override
			public void after() {
			}
		});
	}

	private void setIcon() {
		Image ad = new Image(AtlasManager.getCurrencyRegion(Currency.gems));
		// The icon is centred horizontally, 15 px above the middle.
		ad.setPosition(this.getWidth() / 2, this.getHeight() / 2 + 15, Align.center);
		addActor(ad);
	}

	private void setTimer() {
		// The old timer is removed before it is replaced, so repeated start events never stack
		// timers.
		if (timer != null) {
			this.removeActor(timer);
		}
		timer = new ChestTimer(mySlot);
		timer.setOrigin(Align.center);
		// Scaled around its centre, anchored 10 px below the bottom edge and untouchable so that
		// clicks reach the button.
		timer.setScale(.7f);
		timer.setPosition(this.getWidth() / 2, -10, Align.bottom);
		timer.setTouchable(Touchable.disabled);
		this.addActor(timer);
	}

	@Subscribe
	public void onSpecialOffer(ChestStartOpenEvent event) {
		// Events for other slots are ignored.
		if (event.slotNumber == mySlot) {
			setTimer();
		}
	}
}
