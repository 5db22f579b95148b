/*
 * Shows a bobbing strip of four map pieces that tracks daily-quest progress, with a countdown
 * label, a star effect and a notification badge layered on top. The constructor builds the pieces
 * once and then calls update(), which lays them out, greys the ones not yet won and rebuilds the
 * overlays. It also starts the bobbing animation, installs the click handler and registers with
 * EventBus, so each DailyQuestUpdateEvent runs update() again. Clicking either opens the
 * enemy-selection popup with a hint or, when a chest can be claimed, grants a level-2 chest and
 * resets the quest. The timer label polls getTime() every frame and calls update() when the
 * countdown reaches zero.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Animations.StarsEffect;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.DailyQuestUpdateEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.SelectEnemyPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.DailyQuestMapHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TimeUtil;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.spine.view.ChestView;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.PD;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.fighting.unitart.ChestAnimationSet;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;

import java.util.HashMap;

public class DailyQuestMap  extends Group
{
	/**
	 * Image-based chest that addChestIfNeeded shows; the old one is removed before a new one
	 * replaces it.
	 */
	private Image chest;
	private Group chestPresenter;
	/**
	 * Keys 1 to 4, created once by setMapPieces; every update() reuses these same Image instances.
	 */
	private HashMap<Integer, Image> mapPieces;
	/**
	 * Stays null until the first time a timer is needed; each update() removes the previous label
	 * before it may create a new one.
	 */
	Label timer;
	private StarsEffect effect;
	private NotificationIcon notificationIcon;
	

	/**
	 * setMapPieces must run before update(), because addMapPieces and colorMapPieces look the
	 * pieces up by key.
	 */
	public DailyQuestMap()
	{
		setMapPieces();
		update();
		addMapAnimation();
		addClickAction();
		// Once registered, onDailyQuestUpdate also receives the event this map posts itself after
		// a chest is claimed.
		EventBus.register(this);
	}

	/**
	 * Called again on every refresh. It re-adds the pieces and replaces the notification icon, the
	 * timer and the stars rather than adding to them.
	 */
	final void update()
	{
		// Runs first because it sets this group's size, and the timer, stars and badge below are
		// all placed from getWidth()/getHeight().
		addMapPieces();
		colorMapPieces();
		addTimerIfNeeded();
		addStarsIfNeeded();
		addNotificationToMap();
	}
	

	
	/**
	 * adds notification to map depending on if a chest reward is available
	 */
	private void addNotificationToMap()
	{
		// Removing the previous badge keeps a single badge after repeated updates.
		if(notificationIcon != null)
		{
			notificationIcon.remove();
		}
		NotificationIcon icon = new NotificationIcon();
		icon.addComponent(new NotificationComponent()
		{
			@Override
			public int update()
			{
				// The badge count is 1 while a chest can be claimed and 0 otherwise.
				if(DailyQuestMapHelper.canGetChest())
				{
					return 1;
				}
				
				return 0;
			}
		});
		
		// Centres the badge near the top-left corner, 5 units in from the left and 5 down from the
		// top.
		icon.setPosition(5, getHeight() - 5,Align.center);
		addActor(icon);
		notificationIcon = icon;
	}

	private void setMapPieces()
	{
		mapPieces = new HashMap<Integer, Image>();
		for(int i = 1 ; i <= 4 ; i++)
		{
			mapPieces.put(i, new Image(AtlasManager.getMapPieceRegion(i)));
		}
	}

	/**
	 * @return time left until the next chest
	 */
	final long getTime()
	{
		
		// Equals last collection time plus the prize frequency minus now, and is zero or negative
		// once the frequency has passed; for example, collected at 1000 with frequency 500 and now
		// at 1300 gives 200 left, in the units of Perets.now().
		return Perets.gameData().profile.lastDailyQuestRewardCollected + GameConstants.getConstsData().DAILY_QUEST_PRIZE_FREQUENCY - Perets.now();
	}

	private void addTimerIfNeeded()
	{
		if(timer != null)
		{
			timer.remove();
		}

		if(DailyQuestMapHelper.shouldShowTimer())
		{
			// Sets the initial text here; the action below refreshes it on later frames.
			timer = new Label(TimeUtil.remainingTime(getTime()), new LabelStyle(Assets.Textures.timerFont, Color.WHITE));
			timer.addAction(Actions.forever(new Action()
					{
						@Override
						public boolean act(float delta)
						{
							// At zero the whole map is rebuilt through update(); otherwise the
							// text is refreshed and the label is re-packed and re-centred, because
							// the string width changes as the time ticks down.
							if(getTime() <= 0)
							{
								update();
							}
							else 
							{
								timer.setText(TimeUtil.remainingTime(getTime()));
								timer.pack();
								timer.setPosition(getWidth() / 2, getHeight() / 2,Align.center);
							}
							
							// Returning false tells scene2d the action has not finished, so it
							// runs again on the next frame.
							return false;
						}
					}));
			
			timer.pack();
			timer.setPosition(getWidth() / 2, getHeight() / 2,Align.center);
			addActor(timer);
		}
	}

	private void addMapPieces()
	{
		// Width is four times piece 2's width and height is piece 2's height; the overlaps below
		// make the drawn strip narrower than this.
		setSize(mapPieces.get(2).getWidth() * 4, mapPieces.get(2).getHeight());
		float posX = 0;
		for(int i = 1 ; i <= 4 ; i++)
		{
			mapPieces.get(i).setPosition(posX, 0);
			addActor(mapPieces.get(i));
			// Each step moves by the piece width minus 2, with 17 more taken after pieces 1 and 3
			// so they overlap; with 100-wide pieces the x positions are 0, 81, 179 and 260.
			posX +=(mapPieces.get(i).getWidth() - 2);
			if(i==1||i==3)
			{
			posX -=17;
			}
		}
	}
	
	private void addStarsIfNeeded()
	{
		// Stars are shown only while a chest can be claimed, covering 1.2 times the width and 2.5
		// times the height from an offset of (-20, -20).
		if(DailyQuestMapHelper.canGetChest())
		{
			if(effect != null)
			{
				effect.remove();
			}
			effect = new StarsEffect(-20, -20 , getWidth() * 1.2f , getHeight() * 2.5f);
			addActor(effect);
			effect.startEffect();
		}
		else if(effect != null)
		{
			effect.remove();
		}
	}

	/**
	 * Greys out the map pieces that haven't been won yet
	 */
	private void colorMapPieces()
	{
		// For example, with 2 wins pieces 1 and 2 are white and pieces 3 and 4 are grey.
		for(int i = 1 ; i <= 4 ; i++)
		{
			// Pieces numbered above the win count are greyed. Pieces at or below it are white.
			if(i > Perets.gameData().profile.dailyQuestWins)
			{
				mapPieces.get(i).setColor(Color.GRAY);
			}
			else
			{
				mapPieces.get(i).setColor(Color.WHITE);
			}
		}
	}

	private void addMapAnimation()
	{
		// Moves up 2, down 2, down 2 and up 2 over four seconds, so each cycle ends where it
		// started and the map does not drift.
		addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(0, 2, 1f),
				Actions.moveBy(0, -2, 1f),
				Actions.moveBy(0, -2, 1f),
				Actions.moveBy(0, 2, 1f))
				));
	}

	private void addClickAction()
	{
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				// With no chest to claim and no timer running, the player is sent to pick an enemy
				// with the WIN_AREAN hint in pink.
				if(!DailyQuestMapHelper.canGetChest() && !DailyQuestMapHelper.shouldShowTimer())
				{
					PopupHelper.showPopupInternal(new SelectEnemyPopup(true),true ,true);
					TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().WIN_AREAN, Color.PINK);
				}
				else if(DailyQuestMapHelper.shouldShowTimer())
				{
					// While the timer is running, the same popup opens but with the FOUND_TREASURE
					// message.
					PopupHelper.showPopupInternal(new SelectEnemyPopup(true),true ,true);
					TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().FOUND_TREASURE);
				}
				else
				{
					// The claim path builds a level-2 prize, wraps it in an already-OPENED slot
					// with time 0, adds the prize, and then resets the daily quest before the
					// update event is posted.
					ChestPrizeModel prize = CalcHelper.buildChestPrize(ChestLevel.LEVEL2.getIndex());
					
					 
					 ChestSlotData chest = new ChestSlotData(ChestLevel.LEVEL2.getIndex(), ChestState.OPENED, 0l, prize);
					 
					 D.addPrizeChest(prize);
					 
					PD.dailyQuestReset();
					// This event reaches onDailyQuestUpdate, which reruns update() so the pieces,
					// stars and badge reflect the reset.
					EventBus.postOnMainThread(new DailyQuestUpdateEvent());
					
					new OpenChestContainer(chest,-1);
				}
			}
		});
	}
	
	/**
	 * add chest to the map if a reward is available
	 */
	private void addChestIfNeeded()
	{
		if(chest != null)
		{
			chest.remove();
		}

		if (DailyQuestMapHelper.canGetChest())
		{
			// Uses the LEVEL1 opened chest texture and pulses it between scale 1.1 and 0.9, one
			// second each way.
			chest = new Image(TextureCache.getChestRegion(ChestLevel.LEVEL1, ChestState.OPENED));
			chest.addAction(Actions.forever(Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, 1f),
					Actions.scaleTo(0.9f, 0.9f, 1f))
					));
			chest.setPosition(getWidth() / 2, getHeight() / 2 + 10, Align.center);
			// A centred origin makes the pulse scale around the chest's middle instead of its
			// corner.
			chest.setOrigin(Align.center);
			chest.setScale(1.1f);
			addActor(chest);

			NotificationIcon icon = new NotificationIcon();
			icon.addComponent(new NotificationComponent()
			{
				@Override
				public int update()
				{
					// This badge's component always reports -1.
					return -1;
				}
			});
			icon.setPosition(chest.getX() - 10, chest.getY() + (chest.getHeight() / 2), Align.center);
			addActor(icon);
		}
	}
	
	/**
	 * adds animated chest if a reward is available
	 */
	private void addAnimatedChestIfNeeded()
	{
		if(chestPresenter != null)
		{
			chestPresenter.remove();
		}
		
		if (DailyQuestMapHelper.canGetChest())
		{
			chestPresenter = new Group();
			
			ChestAnimationSet chestAnimationSet = new ChestAnimationSet(ChestLevel.LEVEL2);
			final ChestView chestView = new ChestView(ChestLevel.LEVEL2, 0.15f, chestAnimationSet.createActor(0.15f), true);	
			// Sizes the view to 0.15 of its reported size, and sizes the presenter to match, so
			// centring the view inside the presenter lines them up.
			chestView.setSize(chestView.getWidth() * 0.15f, chestView.getHeight() * 0.15f);
			chestPresenter.setSize(chestView.getWidth(), chestView.getHeight());
			chestView.setPosition(chestPresenter.getWidth() / 2, chestPresenter.getHeight() / 2, Align.center);
			chestPresenter.addActor(chestView);
			chestPresenter.addAction(Actions.forever(Actions.sequence(
					Actions.scaleTo(1, 1, 1f),
					Actions.scaleTo(0.9f, 0.9f, 1f))
					));
			// Centres the animated chest horizontally, one third of the way up the map.
			chestPresenter.setPosition(getWidth() / 2, getHeight() / 3, Align.center);

			addActor(chestPresenter);
			
			NotificationIcon icon = new NotificationIcon();
			icon.addComponent(new NotificationComponent()
			{
				@Override
				public int update()
				{
					return -1;
				}
			});
			// Right-aligned at x = 0, the badge sits just left of the presenter's top-left corner.
			icon.setPosition(0,chestPresenter.getHeight(),Align.right);
			chestPresenter.addActor(icon);
		}
	}
	
	@Subscribe
	public void onDailyQuestUpdate(DailyQuestUpdateEvent e)
	{
		// update() replaces the notification icon, the timer and the stars, so repeated events
		// leave one of each.
		update();
	}
}
