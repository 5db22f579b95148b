/*
 * Shows the end-of-season results popup and tells the server that the season prizes were
 * collected. The constructor subscribes to the event bus and sends the collect request. It then
 * lays out the title, the reached rank, either the prize actors or a no-prize label, and a claim
 * button. The request callback stores its outcome in gotResponse and isResponseSuccessful and
 * posts a SeasonPrizeCollectedResponse; onResponse and the claim button both lead into
 * onClickAction. That method acts only once a response exists: it applies the prizes to local game
 * data, then closes the popup or resets the game, and may open the prize-opening container.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.ClanWarSpears;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.SeasonRankContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.WinningRotationActor;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.battle.buildings.ChestRewardGroup;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.SeasonsPrizes.SeasonPrizeChest;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class SeasonPrizesScreen extends FocusContainer
{
	/**
	 * Result of the collect request; it stays false until a callback sets it, and a failed request
	 * also leaves it false.
	 */
	Boolean isResponseSuccessful = false;

	/**
	 * Set by both request callbacks; onClickAction and close branch on it to tell whether the
	 * server has answered.
	 */
	boolean gotResponse = false;

	public SeasonPrizesScreen()
	{
		super(new Image());
		// Registering before init, which sends the request, puts the subscriber in place before
		// any response event can be posted.
		EventBus.register(this);

		init();
	}

	/**
	 * Runs when the request callback posts SeasonPrizeCollectedResponse. It finishes a claim that
	 * was clicked before the server had answered.
	 */
	@Subscribe
	public void onResponse(SeasonPrizeCollectedResponse response)
	{
		// shouldClose is set by a click that came before the response. If the response arrives
		// before any click, nothing happens here and the click handles it later.
		if (shouldClose)
		{
			// Hides the loading indicator shown by the earlier click, then replays the click,
			// which now takes the gotResponse branch.
			GameHolder.instance.hideLoading();
			onClickAction();
		}
	}

	private void addAmbrosia()
	{
		// Adds a gem icon with the ambrosia amount centred on its bottom edge, placed at 45% width
		// and 30% height, beside the lucky coins at 55%; a null or zero amount adds nothing.
		if (Perets.gameData().seasonPrizes.ambrosia != null && Perets.gameData().seasonPrizes.ambrosia > 0)
		{
			Group ambrosiaGroup = new Group();
			Image goldGemImage = new Image(Assets.Textures.goldGem);
			Label ambrosiaAmount = new Label(Perets.gameData().seasonPrizes.ambrosia + "", new Label.LabelStyle(Assets.Textures.infoFont, Color.WHITE));

			ambrosiaGroup.setSize(goldGemImage.getWidth(), goldGemImage.getHeight());
			ambrosiaGroup.addActor(goldGemImage);
			ambrosiaAmount.setPosition(ambrosiaGroup.getWidth() / 2, 0, Align.center);
			ambrosiaGroup.addActor(ambrosiaAmount);

			ambrosiaGroup.setPosition(this.getWidth() * 0.45f, this.getHeight() * 0.3f, Align.center);

			ambrosiaGroup.setTransform(false);

			this.addActor(ambrosiaGroup);
		}
	}

	private void addChests()
	{
		HorizontalGroup chestsGroup = new HorizontalGroup();

		// Negative spacing makes neighbouring chests overlap by 100 units.
		chestsGroup.space(-100);

		// Each chest is drawn 0.2 smaller than the one before, so three chests get scales 0.8, 0.6
		// and 0.4.
		float firstScale = 0.8f;
		if (Perets.gameData().seasonPrizes.chests != null)
		for (SeasonPrizeChest chest : Perets.gameData().seasonPrizes.chests)
		{
			ChestRewardGroup chestImage = new ChestRewardGroup(ChestLevel.getBySerialNumber(chest.chestLevel.intValue()), chest.chest, false);
			// A bottom origin keeps the scaled chests resting on a common baseline.
			chestImage.setOrigin(Align.bottom);
			chestImage.setScale(firstScale);
			chestsGroup.addActor(chestImage);

			firstScale = firstScale - 0.2f;
		}

		// pack sizes the group to its children so that the centre alignment below uses the real
		// width.
		chestsGroup.pack();

		chestsGroup.setPosition(this.getWidth() / 2, this.getHeight() * 0.425f, Align.center);

		this.addActor(chestsGroup);
	}

	private void addClaimButton()
	{
		// The label reads CLAIM when hasPrizes is true and OKAY otherwise, but both cases run
		// onClickAction, which still applies any top-tier loot.
		String buttonText = hasPrizes() ? LocalizationManager.getCurrentData().CLAIM : LocalizationManager.getCurrentData().OKAY;

		SpartaniaButton claimButton = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, buttonText);

		claimButton.setPosition(this.getWidth() / 2, this.getHeight() * 0.1f, Align.bottom);

		ClickableFactory.setClick(claimButton, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

			@Override
			public void after()
			{
				onClickAction();
			}

		});

		this.addActor(claimButton);

	}

	private void addLegendariesIfNeeded()
	{
		// Shown only for a positive count; hasPrizes ignores legendary trophies, so they appear
		// only alongside another prize.
		if (Perets.gameData().seasonPrizes.legendaryTrophies != null && Perets.gameData().seasonPrizes.legendaryTrophies > 0)
		{
			HorizontalGroup legendaryTrophiesGroup = new HorizontalGroup();

			Label legendaryTrophies = new Label("+" + Perets.gameData().seasonPrizes.legendaryTrophies, new Label.LabelStyle(Assets.Textures.infoFont, Color.WHITE));

			Image imageLegendaryTrophies = new Image(Assets.Textures.legendaryTrophy);
			imageLegendaryTrophies.setOrigin(Align.center);
			imageLegendaryTrophies.setScale(0.7f);

			legendaryTrophiesGroup.addActor(legendaryTrophies);
			legendaryTrophiesGroup.addActor(imageLegendaryTrophies);

			legendaryTrophiesGroup.pack();

			legendaryTrophiesGroup.setPosition(this.getWidth() * 0.5f, this.getHeight() * 0.6f, Align.center);

			this.addActor(legendaryTrophiesGroup);

		}
	}

	private void addLuckyCoins()
	{
		if (Perets.gameData().seasonPrizes.luckyCoins != null && Perets.gameData().seasonPrizes.luckyCoins > 0)
		{
			HorizontalGroup luckyCoinsGroup = new HorizontalGroup();

			luckyCoinsGroup.space(-25);

			// One overlapping coin image is added per lucky coin, so a count of 3 gives three
			// images spaced -25 apart.
			for (int i = 0; i < Perets.gameData().seasonPrizes.luckyCoins; i++)
			{
				Image luckyCoinsImage = new Image(Assets.Textures.luckyCoin);
				luckyCoinsGroup.addActor(luckyCoinsImage);
			}

			luckyCoinsGroup.pack();

			luckyCoinsGroup.setPosition(this.getWidth() * 0.55f, this.getHeight() * 0.3f, Align.bottom);

			this.addActor(luckyCoinsGroup);
		}
	}

	private void addNoPrizeLabel()
	{
		Label noPrize = new Label(LocalizationManager.getCurrentData().NO_SEASON_PRIZE, new Label.LabelStyle(Assets.Textures.messageFont, Color.WHITE));

		noPrize.setPosition(getWidth() / 2, this.getHeight() * 0.4f, Align.center);

		this.addActor(noPrize);
	}

	private void addNoRankLabel()
	{
		Label noRankLabel = new Label(LocalizationManager.getCurrentData().NOT_PARTICIPATED, new Label.LabelStyle(Assets.Textures.infoFont, Color.WHITE));

		noRankLabel.setPosition(getWidth() / 2, this.getHeight() * 0.85f, Align.top);

		this.addActor(noRankLabel);

	}

	private void addPrizes()
	{
		// Each helper except addChests skips itself when its value is absent, so this order only
		// sets drawing order, with later actors on top.
		addChests();
		addLegendariesIfNeeded();
		addAmbrosia();
		addLuckyCoins();
		addTopTierPrizeIfNeeded();
	}

	private void addPrizesIfNeeded()
	{
		if (hasPrizes())
		{
			addPrizes();
		}
		else
		{
			addNoPrizeLabel();
		}
	}

	private void addReachedRank()
	{
		Label reachedRank = new Label(LocalizationManager.getCurrentData().RANK_REACHED, new Label.LabelStyle(Assets.Textures.infoFont, Color.WHITE));

		SeasonRankContainer rankGroup = new SeasonRankContainer(Perets.gameData().seasonPrizes.trophiesReached);

		VerticalGroup reachedRankGroup = new VerticalGroup();

		reachedRankGroup.addActor(reachedRank);
		reachedRankGroup.addActor(rankGroup);

		reachedRankGroup.pack();

		// The label and rank widget are stacked, and their top edge is pinned at 85% height, just
		// below the title at 95%.
		reachedRankGroup.setPosition(this.getWidth() / 2, this.getHeight() * 0.85f, Align.top);

		this.addActor(reachedRankGroup);
	}

	private void addTitle()
	{
		Label title = new Label(LocalizationManager.getCurrentData().SEASON_FINISHED + "!", new Label.LabelStyle(Assets.Textures.titleFont, Color.GREEN));
		title.setPosition(getWidth() / 2, this.getHeight() * 0.95f, Align.center);

		this.addActor(title);
	}

	private void addTopTierPrizeIfNeeded()
	{
		if (hasTopTierPrizes())
		{
			// The group receives the whole top-tier record and is pinned by its bottom edge at 20%
			// height, above the claim button at 10%.
			TopTierPrizesGroup topTierGroup = new TopTierPrizesGroup(Perets.gameData().topTierSeasonPrizes);
			topTierGroup.pack();

			topTierGroup.setOrigin(Align.center);

			topTierGroup.setPosition(getWidth() / 2, this.getHeight() * 0.2f, Align.bottom);

			addActor(topTierGroup);

		}
	}

	/**
	 * Read by onResponse to tell whether a claim is waiting for the server reply.
	 */
	private boolean shouldClose = false;

	private void close()
	{
		shouldClose = true;
		// Unregistering stops further response events from reaching onResponse once the claim is
		// handled.
		EventBus.unregister(this);

		// If the server has answered, a success closes the popup and a failure resets the game.
		// Otherwise only the loading indicator is shown.
		if (gotResponse)
		{

			// A null result is treated the same as a failure.
			if (isResponseSuccessful != null && isResponseSuccessful)
			{
				PopupHelper.closePopup();
			}
			else
			{
				GameHolder.instance.resetGame();
			}
		}
		else
		{
			GameHolder.instance.showLoading();
		}
	}

	private void getLootNoServerUpdate()
	{
		if (Perets.gameData().seasonPrizes.chests != null && Perets.gameData().seasonPrizes.chests.size() > 0)
		{
			// Each chest's loot is applied to local game data only; the collect request sent from
			// init is the only server call this screen makes.
			for (SeasonPrizeChest seasonChest : Perets.gameData().seasonPrizes.chests)
			{
				ChestPrizeModel chestModel = seasonChest.chest;

				Perets.gameData().getLootFromChestNoServerUpdate(chestModel);

			}
		}

		// Top-tier chests count only when the record exists and isCollected is explicitly false; a
		// null flag skips them.
		if (Perets.gameData().topTierSeasonPrizes != null && Perets.gameData().topTierSeasonPrizes.isCollected != null && !Perets.gameData().topTierSeasonPrizes.isCollected
				&& Perets.gameData().topTierSeasonPrizes.chests != null && Perets.gameData().topTierSeasonPrizes.chests.size() > 0)
		{
			for (SeasonPrizeChest seasonChest : Perets.gameData().topTierSeasonPrizes.chests)
			{
				ChestPrizeModel chestModel = seasonChest.chest;

				Perets.gameData().getLootFromChestNoServerUpdate(chestModel);

			}

		}

		// Like the guarded checks elsewhere, a null luckyCoins or ambrosia value counts as zero
		// here.
		Perets.gameData().resources.luckyCoins = Perets.gameData().resources.luckyCoins + (Perets.gameData().seasonPrizes.luckyCoins != null ? Perets.gameData().seasonPrizes.luckyCoins : 0);

		Perets.gameData().resources.gems = Perets.gameData().resources.gems + (Perets.gameData().seasonPrizes.ambrosia != null ? Perets.gameData().seasonPrizes.ambrosia : 0);

		// hasPrizes does not read this flag, so the later hasPrizes call in onClickAction still
		// sees the prizes.
		Perets.gameData().seasonPrizes.isCollected = true;

		if (Perets.gameData().topTierSeasonPrizes != null && Perets.gameData().topTierSeasonPrizes.isCollected != null && !Perets.gameData().topTierSeasonPrizes.isCollected)
		{
			Perets.gameData().resources.luckyCoins = Perets.gameData().resources.luckyCoins + (Perets.gameData().topTierSeasonPrizes.luckyCoins != null ? Perets.gameData().topTierSeasonPrizes.luckyCoins : 0);

			Perets.gameData().resources.gems = Perets.gameData().resources.gems + (Perets.gameData().topTierSeasonPrizes.ambrosia != null ? Perets.gameData().topTierSeasonPrizes.ambrosia : 0);

			Perets.gameData().topTierSeasonPrizes.isCollected = true;
		}

		// Lets ResourcesChangedEvent listeners refresh after the gem and lucky-coin totals change.
		EventBus.postOnMainThread(new ResourcesChangedEvent());

	}

	private boolean hasPrizes()
	{
		// True when ambrosia or lucky coins are positive or the chest list is non-empty; a null
		// counts as none.
		return ((Perets.gameData().seasonPrizes.ambrosia != null && Perets.gameData().seasonPrizes.ambrosia > 0)
				|| (Perets.gameData().seasonPrizes.luckyCoins != null && Perets.gameData().seasonPrizes.luckyCoins > 0) || ((Perets.gameData().seasonPrizes.chests != null && Perets.gameData().seasonPrizes.chests
				.size() > 0)));
	}

	private boolean hasRank()
	{
		return Perets.gameData().seasonPrizes.trophiesReached != null && Perets.gameData().seasonPrizes.trophiesReached > 0;
	}

	private boolean hasTopTierPrizes()
	{
		// A null isCollected counts as having no top-tier prize; otherwise the record must be
		// uncollected and hold ambrosia, lucky coins or chests.
		return (Perets.gameData().topTierSeasonPrizes != null && Perets.gameData().topTierSeasonPrizes.isCollected != null && !Perets.gameData().topTierSeasonPrizes.isCollected)
				&& ((Perets.gameData().topTierSeasonPrizes.ambrosia != null && Perets.gameData().topTierSeasonPrizes.ambrosia > 0)
				|| (Perets.gameData().topTierSeasonPrizes.luckyCoins != null && Perets.gameData().topTierSeasonPrizes.luckyCoins > 0)
				|| (Perets.gameData().topTierSeasonPrizes.chests != null && Perets.gameData().topTierSeasonPrizes.chests.size() > 0));
	}

	private void init()
	{

		// The request goes out before the layout, so it is in flight while the actors are built.
		sendGetSeasonPrizesRequest();

		// Actors are added back to front, so the rotating background is added first and the claim
		// button last.
		setBackground();
		setSpears();
		addTitle();

		{
			addReachedRank();
			addPrizesIfNeeded();
			addClaimButton();
		}

	}

	final void onClickAction()
	{
		if (gotResponse)
		{
			// Captured before getLootNoServerUpdate, which marks the top-tier record collected;
			// after that call, hasTopTierPrizes would return false.
			boolean shouldOpenTopTiers = hasTopTierPrizes();

			getLootNoServerUpdate();
			close();

			// The collected flags do not affect hasPrizes, so the container opens when either
			// group had prizes: with no season prizes but an uncollected top-tier chest, it still
			// opens with top tiers enabled.
			if (hasPrizes() || shouldOpenTopTiers)
			{
				new OpenSeasonPrizesContainer(shouldOpenTopTiers);
			}
		}
		else
		{
			// Without a response the click is deferred; the flag lets onResponse replay this
			// method once the callback has posted its event.
			shouldClose = true;
			GameHolder.instance.showLoading();
		}
	}

	private void sendGetSeasonPrizesRequest()
	{
		Perets.sendSeasonPrizeCollected(new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {

			@Override
			public void onComplete(BooleanResult object)
			{
				// Both callbacks set the fields before posting, so the subscriber sees gotResponse
				// as true when it replays the click.
				isResponseSuccessful = object.result;
				gotResponse = true;

				EventBus.postOnMainThread(new SeasonPrizeCollectedResponse());
			}

			@Override
			public void onFail(PeretsError error)
			{
				// A failure is stored as unsuccessful, which makes close reset the game.
				isResponseSuccessful = false;
				gotResponse = true;
				EventBus.postOnMainThread(new SeasonPrizeCollectedResponse());
			}
		}));
	}

	private void setBackground()
	{

		WinningRotationActor winningRotation = new WinningRotationActor();

		this.addActor(winningRotation);
	}

	private ClanWarSpears spearsLeft;

	private ClanWarSpears spearsRight;

	private void setSpears()
	{
		this.spearsLeft = new ClanWarSpears(false);
		this.spearsRight = new ClanWarSpears(true);

		// Both spears take their vertical offset from the left spear's height, which puts their
		// top edges four spear-heights below the container, at 10% and 90% of its width.
		this.spearsLeft.setPosition(this.getWidth() * 0.1f, -this.spearsLeft.getHeight() * 4, Align.top);

		this.spearsRight.setPosition(this.getWidth() * 0.9f, -this.spearsLeft.getHeight() * 4, Align.top);

		this.addActor(spearsLeft);

		this.addActor(spearsRight);
	}

	/**
	 * Empty marker event; the bus routes it to onResponse by its type alone.
	 */
	static class SeasonPrizeCollectedResponse
	{
	}
}
