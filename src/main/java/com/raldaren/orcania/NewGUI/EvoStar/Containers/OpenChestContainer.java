/*
 * Builds and shows a full-screen popup for one chest slot, placed on the tutorial stage inside a
 * focus wrapper as soon as it is constructed. A closed or in-progress chest gets a title, the
 * chest, its description and a button that either starts opening or pays gems to finish at once.
 * An opened chest gets stars, lucky coins and a counter of unrevealed prizes, and each click
 * reveals the next prize until none remain and the popup closes. For a real slot it listens on the
 * event bus and rebuilds itself as opened when that slot's chest opens.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.StarsEffect;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TimeUtil;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.battle.buildings.ChestRewardGroup;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ChestSlot;
import com.raldaren.orcania.events.sound.ChestStateEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;

public class OpenChestContainer extends Group
{
	private Image background;
	private StarsEffect stars1;
	private StarsEffect stars2;
	private Actor openButton;

	/**
	 * The table that holds all the popup elements.
	 */
	private Table content;
	ChestRewardGroup chest;

	/**
	 * Set true by show and false when closing; onSlotDataChanged ignores events while it is false.
	 */
	boolean isPopupPresent = false;
	private boolean isClosed;
	/**
	 * -1 means the popup is tied to no slot: it does not register on the event bus and sends no
	 * forgot-to-open reminder.
	 */
	int slotIndex;

	boolean canOpenChest;
	ChestSlotData data;
	private int luckyCoins;

	/**
	 * Passed to closePopup only when an opened chest has no prizes left; it is null unless the
	 * AfterMethod constructor set it.
	 */
	private AfterMethod afterMethod;
	
	public OpenChestContainer(final ChestSlotData data, final int slotIndex, AfterMethod afterMethod) {
		// The delegated constructor already builds and shows the popup, so afterMethod is assigned
		// after display; this works because it is read only on a later click.
		this(data, slotIndex, 0);
		this.afterMethod = afterMethod;
	}
	

	public OpenChestContainer(final ChestSlotData data, final int slotIndex)
	{
		this(data, slotIndex, 0);
	}

	public OpenChestContainer(final ChestSlotData data, final int slotIndex, final int luckyCoins)
	{
		this.luckyCoins = luckyCoins;
		// Both CLOSED and IN_PROGRESS count as closed; any other state is shown as opened with
		// prizes.
		this.isClosed = data.getState().equals(ChestState.CLOSED) || data.getState().equals(ChestState.IN_PROGRESS);
		this.slotIndex = slotIndex;
		this.data = data;
		
		// These flags must be set before init, because addActors and getButton read them to choose
		// the layout and button. Without game data the chest is treated as not startable.
		this.canOpenChest = Perets.gameData() != null && Perets.gameData().canStartOpenChest();
		if (slotIndex != -1)
			EventBus.register(this);
		setSize(1280f, 720f);
		// Order matters: init creates the background and chest, addEffects places stars from the
		// chest's geometry, and show fades in the background and the content built here.
		init();
		if (!isClosed) addEffects();
		show();
	}

	private void addActors(final ChestSlotData data)
	{
		this.chest = new ChestRewardGroup(data.getChestLevel(), data.getPrizes(), !isClosed);
		if (isClosed) setAsClosed();
		else setAsOpened();
	}

	private void addBackGround()
	{
		background = new Image(Assets.textures.popupBackground);
		// Sized to 1.12 times the loader stage and centred, so it covers the screen beyond the
		// group's 1280x720 area.
		background.setSize(GameHolder.instance.loaderStage.getWidth() * 1.12f, GameHolder.instance.loaderStage.getHeight() * 1.12f);
		background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(background);
	}

	private void addClickAction()
	{
		// Clicks on the backdrop or on the chest lead to the same wasClicked handling.
		background.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				wasClicked();
			}
		});

		chest.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				wasClicked();
			}
		});
	}

	private void addEffects()
	{

		// Two star effects with identical bounds are added as children of the chest, so they move
		// with it; they only start in show.
		this.stars1 = new StarsEffect(chest.getX(Align.bottomLeft) - chest.getWidth() / 2, chest.getY(), chest.getWidth() * chest.getScaleX() * 1.2f, chest.getHeight()
				* chest.getScaleY() * 5);
		this.stars2 = new StarsEffect(chest.getX(Align.bottomLeft) - chest.getWidth() / 2, chest.getY(), chest.getWidth() * chest.getScaleX() * 1.2f, chest.getHeight()
				* chest.getScaleY() * 5);

		chest.addActor(stars1);
		chest.addActor(stars2);
	}

	final void closePopup(final boolean instant, final boolean shouldMakeSound) 
	{
		closePopup(instant, shouldMakeSound, null);
	}

	private void closePopup(final boolean instant, final boolean shouldMakeSound, final AfterMethod method) 
	{
		// Disabling the button stops a second open request while the popup closes.
		if (openButton != null) openButton.setTouchable(Touchable.disabled);
		if (!instant) 
		{
			// Non-instant close: an optional sound, a 0.6 s fade, then the popup is marked absent,
			// leaves the bus, and the tutorial stage is cleared.
			this.addAction(Actions.sequence(
					new Action() 
					{
						@Override
						public boolean act(float delta)
						{
							if (shouldMakeSound) EventBus.post(new PlaySoundEvent(Sounds.guiSound1));
							return true;
						}
					}, Actions.fadeOut(0.6f), new Action() {

						@Override
						public boolean act(float delta)
						{
							isPopupPresent = false;
							EventBus.unregister(OpenChestContainer.this);
							
							if(method != null)
							{
								GameHolder.instance.tutorialStage.clear();
							}
							else
							{
								GameHolder.instance.tutorialStage.clear();
							}
							return true;
						}
					}));
			
			// The callback runs as soon as the fade is queued, not after the fade finishes.
			if(method != null)
			{
				method.after();
			}
		}
		else 
		{
			// Instant close does the same cleanup synchronously and then runs the callback.
			isPopupPresent = false;
			EventBus.unregister(this);
			GameHolder.instance.tutorialStage.clear();
			
			if(method != null)
			{
				method.after();
			}
			
		}

	}

	private Actor getButton()
	{
		// A startable chest gets a plain green open button. Otherwise it gets a pink gems button
		// to finish now, whose price is read from the current data each time it is computed.
		return this.canOpenChest ? new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.GREEN, LocalizationManager.getCurrentData().OPEN_CHEST)
				: new PriceItemFinishNowContainer(new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.PINK))
				{
					@Override
					protected String calcPrice()
					{
						return data.getFinishNowGemsPrice(true).toString();
					}

					@Override
					protected Currency getCurrency()
					{
						return Currency.gems;
					}

					@Override
					protected BitmapFont getFont()
					{
						return GameHolder.instance.resourceManager.labelFont;
					}

					@Override
					protected String getTitle()
					{
						return LocalizationManager.getCurrentData().OPEN_NOW;
					}
				};
	}

	private Actor getCantOpenChestLabel()
	{
		// An in-progress chest shows, in white, the time left until it opens; any other
		// unstartable chest shows a red message instead.
		return data.getState().equals(ChestState.IN_PROGRESS) ? new Label(LocalizationManager.format(LocalizationManager.getCurrentData().WILL_OPEN_IN,
				TimeUtil.remainingTime(data.getOpenFinishedTime() - Perets.now())), new LabelStyle(Assets.textures.labelFont, Color.WHITE)) : new Label(
				LocalizationManager.getCurrentData().ANOTHER_CHEST, new LabelStyle(Assets.textures.labelFont, Color.RED));
	}

	private Actor getCoinsGroup()
	{
		HorizontalGroup group = new HorizontalGroup();

		for (int i = 0; i < this.luckyCoins; i++)
		{
			group.addActor(getLuckyCoin(i));
			// Negative spacing makes the coins overlap slightly; with zero coins the group stays
			// empty.
			group.space(-5);
		}

		group.pack();

		return group;
	}

	private Table getDescription()
	{
		return new ChestDescriptionTable(data.getChestLevel().getSerialNumber() - 1);
	}

	private String getIsClosedTitle()
	{
		return Perets.StaticChestsListData.result.getChestByIndex(data.getChestLevel().getSerialNumber()).name;
	}

	private String getIsOpenedTitle()
	{
        return LocalizationManager.format(LocalizationManager.getCurrentData().CHEST_OPENED, Perets.StaticChestsListData.result.getChestByIndex(data.getChestLevel().getSerialNumber()).name);
	}

	private Actor getLuckyCoin(final int coinIndex)
	{
		Image image = new Image(Assets.textures.luckyCoin);

		image.setOrigin(Align.center);
		image.setScale(1.2f);

		// Every coin's cycle lasts 1.8 s (0.5 + 0.2i delay, 0.8 s bounce, 0.5 - 0.2i delay), so
		// the coins stay staggered. Coin 0 waits 0.5 s, coin 1 waits 0.7 s and coin 2 waits 0.9 s
		// before rising 15 pixels.
		image.addAction(Actions.forever(Actions.sequence(Actions.delay(0.5f + 0.2f * coinIndex), Actions.moveBy(0, 15, 0.4f), Actions.moveBy(0, -15, 0.4f),
				Actions.delay(0.5f - 0.2f * coinIndex))));

		return image;
	}

	private Actor getOpenButton()
	{
		openButton = getButton();

		ClickableFactory.setClick(openButton, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after()
			{
				// With no free opening and a real slot, the button buys an instant finish. On
				// success the reminder push is cancelled, this popup closes instantly, and a new
				// popup shows the returned chest as opened.
				if (!canOpenChest && slotIndex>=0) {
					LocalPerets.finishOpenChestNow(slotIndex, new LoadingActionListener<ChestSlotData>(new IPeretsActionCompleteListener<ChestSlotData>() {
						
						@Override
						public void onFail(PeretsError e) {
							closePopup(true,false);
						}

						@Override
						public void onComplete(ChestSlotData data) {
							ForgotOpenChestHelper.cancelForgotToOpenChestPush();
							closePopup(true,false);
							data.setState(ChestState.OPENED);
							// Here data is the server result, not the field; the new container
							// shows itself from its constructor.
							new OpenChestContainer(data, slotIndex);
						}
					}));
				}else {
					// Otherwise the chest starts opening and the popup fades out without a sound.
					D.startOpenChest(slotIndex);
					closePopup(false,false);
				}
			}
		});

		return openButton;
	}

	private Label getTitle()
	{
		return new Label(isClosed ? getIsClosedTitle() : getIsOpenedTitle(), new Label.LabelStyle(Assets.textures.titleFont, Colors.SKY_BLUE));
	}

	private void init()
	{
		addBackGround();
		addActors(data);
		addClickAction();
	}

	private void setAsClosed()
	{
		content = new Table();

		content.add(getTitle()).padBottom(20).row();

		// When the chest cannot be started, an extra status row follows, so the chest's bottom
		// padding shrinks from 30 to 20.
		content.add(chest).width(250).height(300).padBottom(this.canOpenChest ? 30 : 20).row();

		content.add(getDescription()).padBottom(30).row();

		if (!this.canOpenChest) content.add(getCantOpenChestLabel()).padBottom(20).row();

		content.add(getOpenButton());

		content.pack();
		content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		addActor(content);
	}

	private void setAsOpened()
	{
		content = new Table();
		content.add(getTitle()).padBottom(100).row();
		content.add(chest).width(250).height(350).row();
		// The coins row is added only when there are lucky coins.
		if (this.luckyCoins != 0) content.add(getCoinsGroup());

		content.pack();
		content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(content);
	}

	private void show()
	{
		isPopupPresent = true;
		// Background and content both start fully transparent and fade in, the content slightly
		// slower.
		background.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.2f)));
		content.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.3f)));

		if (!isClosed)
		{
			EventBus.post(new PlaySoundEvent(Sounds.chestOpening));
			NotificationIcon icon = new NotificationIcon();
			icon.addComponent(new NotificationComponent() {
				@Override
				public int update()
				{
					// The icon shows how many prizes the chest has not yet revealed, re-read on
					// each update.
					return chest.getRemainingCount();
				}
			});
			icon.setPosition(content.getX(Align.right) - 20, content.getY(Align.center) - 110, Align.center);
			addActor(icon);
		}
		if (stars1 != null && stars2 != null)
		{

			stars1.startEffect();
			stars2.startEffect();
		}
		
		// The wrapped popup goes onto the tutorial stage, which closePopup later clears.
		GameHolder.instance.tutorialStage.addActor(PopupUtils.surroundWithFocus(this, false));

	}

	final void wasClicked() 
	{

		if (!isClosed)
		{

			// Each click on an opened chest with prizes left reveals the next one and, for a real
			// slot, may send the forgot-to-open reminder. Once none remain, the next click closes
			// with a sound.
			if (chest.hasMorePrizes())
			{
				chest.startOpening();
				if (this.slotIndex != -1)
					ForgotOpenChestHelper.sendForgotToOpenChestIfNeeded();
			}
			else
			{
				if(this.afterMethod == null)
					closePopup(false, true);
				else 
					closePopup(false, true, afterMethod);
			}
		}
		else closePopup(false, true);

	}

	@Subscribe
	public void onSlotDataChanged(ChestStateEvent e) 
	{
		// Acts only while shown, and only for an event about this slot or all slots that reports
		// an opened chest. slotIndex indexes ChestSlot.values(), and only registered popups, whose
		// slotIndex is not -1, receive events.
		if (isPopupPresent && (e.slot.equals(ChestSlot.values()[slotIndex]) || e.slot.equals(ChestSlot.ALL_SLOTS)) && e.opened) 
		{
			// Only the content is replaced; the background and its listener stay in place.
			content.remove();
			// isClosed is taken from the event's data after data is replaced by it.
			data = e.chestSlotData;
			isClosed = data.getState().equals(ChestState.CLOSED) || data.getState().equals(ChestState.IN_PROGRESS);
			this.canOpenChest = Perets.gameData() != null && Perets.gameData().canStartOpenChest();
			addActors(data);
			addEffects();
			show();
			// Unregistering means the rebuild happens only once; endOpenChest is then called for
			// this slot.
			EventBus.unregister(this);
			D.endOpenChest(slotIndex);
		}
	}
}
