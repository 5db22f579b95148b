/*
 * Turns a HUD actor into a tap-to-collect button for one building's currency. The constructor only
 * stores references, and set() then configures the actor. A tap checks the battle state and the
 * matching HUD bar, asks LocalPerets to collect, and on success plays the collection animation and
 * shows a message on the render thread. The animation and sound chosen in set() are shared state
 * that the click callback and the click registration depend on.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation.AnimationNumber;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.hud.BattleHud;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Results.CollectResourceResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class CollectingContainerSet
{
	private Currency _currency;
	private Actor _container;
	BattleHud _hud;
	PeretsBuilding _building;
	private Sounds sound;
	/**
	 * Built per currency in setClick and handed to ClickableFactory as the action run after a tap.
	 */
	private AfterMethod afterClickMethod;
	/**
	 * Created in setAnimation from the container and the currency's HUD bar; the success callbacks
	 * call startCollect on it with the collected amount.
	 */
	NewCollectionAnimation anim;

	public CollectingContainerSet(PeretsBuilding b, Actor container, Currency currency, BattleHud hud)
	{
		_currency = currency;
		_container = container;
		_hud = hud;
		_building = b;
	}

	private void setAnimation(final BattleHud hud)
	{

		// Food, gold and gems each pick their own HUD bar and animation style.
		switch(_currency)
		{
			case food:
				anim = new NewCollectionAnimation(_container,hud.getBars().foodBar,AnimationNumber.SWING_ENERGY);
				break;
	
			case gold:
				anim = new NewCollectionAnimation(_container,hud.getBars().goldBar,AnimationNumber.NORMAL_GOLD);
				break;
			case gems:
				anim = new NewCollectionAnimation(_container,hud.getBars().gemsBar,AnimationNumber.ROLL_SCALE_GEMS);
				break;

		}
	}

	private void setClickSound()
	{
		// Must run before setClick, since the sound chosen here is passed to ClickableFactory when
		// the click is registered rather than read at tap time.
		switch(_currency)
		{
			case food:
				sound = Sounds.energyCollect;
				break;
			case gold:
				sound = Sounds.goldCollect;
				break;
			case gems:
				sound = Sounds.goldCollect;
				break;
		}
	}

	private void setClick()
	{
		switch(_currency)
		{
			case food:
				afterClickMethod = new AfterMethod()
				{
					@Override
					public void after()
					{
						// Collection is only requested outside the before/after battle-start
						// states and while the food bar has room; otherwise the else branch tells
						// the player why nothing happened.
						if (_hud.getState() != BattleState.beforeBattleStarted && _hud.getState() != BattleState.afterBattleStarted && !_hud.getBars().foodBar.getBar().isFull())
						{
							LocalPerets.collectEnergy(_building, new LoadingActionListener<CollectResourceResult>(new IPeretsActionCompleteListener<CollectResourceResult>()
							{
								@Override
								public void onComplete(CollectResourceResult result)
								{
									// The animation, message and analytics event are posted with
									// Gdx.app.postRunnable so they run on the libGDX render
									// thread.
									Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
									{
										@Override
										public void run()
										{
											anim.startCollect(result.collectedAmount);
											TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().COMMANDER_HUNTERS, NumberFormatter.format(result.collectedAmount)), Color.ORANGE);
											EventBus.post(new AnalyticsEvent("FoodCollected"));
										}
									}));
								}

								@Override
								public void onFail(PeretsError e)
								{
									// Status 0 and 423 fail silently; 418 and every other code
									// show a gold error message.
									switch (e.getStatusCode())
									{
										case 0:
										case 423:
											break;
										case 418:
											TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().GOLD_ERROR + ": " + LocalizationManager.getCurrentData().GOLD_ERROR);
											break;
										default:
											TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().ERROR_TITLE + ": " + LocalizationManager.getCurrentData().GOLD_ERROR);
											break;
									}
								}
							}, false));
						}
						else
						{
							// A bar with room outside a replay can only have been blocked by the
							// battle state, so the player is told to defeat barbarians; a full bar
							// shows FOOD_FULL instead, and a replay with room left shows nothing.
							if (!_hud.getBars().foodBar.getBar().isFull() && !_hud.battle.getCampInfo().isReplay)
							{
								TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().DEFEAT_BARBARIANS);
							}
							else if (_hud.getBars().foodBar.getBar().isFull())
							{
								TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().FOOD_FULL);

							}
						}
					}
				};
				break;
			case gold:
				afterClickMethod = new AfterMethod()
				{
					@Override
					public void after()
					{

						// Same gate as the food case, using the gold bar.
						if (_hud.getState() != BattleState.beforeBattleStarted && _hud.getState() != BattleState.afterBattleStarted && !_hud.getBars().goldBar.getBar().isFull())
						{
							LocalPerets.collectGold(_building, new LoadingActionListener<CollectResourceResult>(new IPeretsActionCompleteListener<CollectResourceResult>()
							{
								@Override
								public void onComplete(CollectResourceResult result)
								{
									Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
									{
										@Override
										public void run()
										{
											anim.startCollect(result.collectedAmount);
											TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().COMMANDER_MINERS, NumberFormatter.format(result.collectedAmount)), Color.YELLOW);
											EventBus.post(new AnalyticsEvent("GoldCollected"));
										}
									}));
								}

								@Override
								public void onFail(PeretsError e)
								{
									switch (e.getStatusCode())
									{
										case 0:
										case 423:
											break;
										case 418:
											TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().GOLD_ERROR);
											break;
										default:
											TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().GOLD_ERROR);
											break;
									}
								}
							}, false));
						}
						else
						{
							// Here an active non-replay battle takes priority: it shows
							// DEFEAT_BARBARIANS even when the gold bar is full, and GOLD_FULL
							// appears only otherwise.
							if (_hud.battle.isBattleActive && !_hud.battle.getCampInfo().isReplay)
							{
								TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().DEFEAT_BARBARIANS);
							}
							else if (_hud.getBars().goldBar.getBar().isFull())
							{
								TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().GOLD_FULL);

							}
						}
					}
				};
				break;
		}

		// Replays leave the button untouchable, so no collect request can start from one.
		if (_hud.battle.getCampInfo().isReplay)
		{
			_container.setTouchable(Touchable.disabled);
		}
		else
		{
			_container.setTouchable(Touchable.enabled);
		}
		
		// Registers the scale-on-touch action, the sound picked in setClickSound and the callback
		// built above.
		ClickableFactory.setClick(_container, ActionsFactory.EvoActions.onlyScale, sound, afterClickMethod);
	}

	private void setName()
	{
		String s = "";
		
		switch (_currency)
		{
			case food:
				s="EnergyCollectorBtn";
				break;
	
			case gold:
				s="GoldCollectorBtn";
				break;
	
			case gems:
				s="CrystalsCollectorBtn";
				break;
	
		}
		
		_container.setName(s);
	}
	
	/**
	 * Call once after construction; setAnimation and setClickSound run first because setClick's
	 * registration and callbacks use anim and sound.
	 */
	public void set()
	{
		setAnimation(_hud);
		setClickSound();
		setClick();
		setName();
	}
}
