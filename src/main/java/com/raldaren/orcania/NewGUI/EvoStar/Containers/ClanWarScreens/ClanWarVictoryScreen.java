/*
 * Shows the clan war victory screen: a translucent strip with the tier indicator for the clan's
 * points, medal counts above both big flags, and hidden wheel and OK buttons. Construction first
 * reports to the server that the war prize was collected, then builds the UI and registers on the
 * event bus. The first tap anywhere grants the prize locally, opens the chest animation and fades
 * in the buttons. Either button calls close, which finishes only after the server answer; until
 * then it shows loading, and onResponse calls close again when the answer arrives.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup.WheelOfFortunePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.ClanWar.WarPrizeToCollect;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.PastWarModel;
import com.raldaren.orcania.perets.Results.PeretsError;

public class ClanWarVictoryScreen extends ClanWarAbstractScreen {

	/**
	 * getResponse turns true once the prize request completes or fails, and isResponseSuccessful
	 * holds the outcome; close treats a null outcome as failure. shouldClose records that a button
	 * asked to close, so onResponse can finish it.
	 */
	Boolean isResponseSuccessful = false;
	boolean getResponse = false;
	private boolean 			shouldClose = false;

	protected Table buttonsTable;
	private Texture blackStripTexture;
	protected ActorBaseContainer stripContainer;
	
	private PastWarModel lastWarRef;
	private WarPrizeToCollect prizes;
	AfterMethod after;

	
	public ClanWarVictoryScreen(AfterMethod after, PastWarModel lastWarRef, WarPrizeToCollect prizes, ClanModel model) {
		super(model,null);
		this.lastWarRef = lastWarRef;
		this.prizes = prizes;
		
		sendAddPrizesRequest();
		init() ;
		
		EventBus.register(this);
		this.after=after;

	}
	
	/**
	 * Only the first tap acts: the listener runs afterClick and then removes every listener from
	 * this screen.
	 */
	private void addClickAction() {
		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				afterClick();
				ClanWarVictoryScreen.this.clearListeners();
			}
		});
	}
	
	final void close() {
		this.shouldClose = true;
			if(this.getResponse){
				// Unregistered only once the response is in, so a pending one still reaches onResponse.
				EventBus.unregister(this);
				// On success, clear the stored war prizes, close the popup and free the strip
				// texture. On failure, leave the popup open and show an error.
				if(this.isResponseSuccessful != null && this.isResponseSuccessful == true){
					Perets.gameData().warPrizes = null;
					PopupHelper.closePopup();
					blackStripTexture.dispose();
				}
				else{ 
					GameHolder.instance.showMessage(LocalizationManager.getCurrentData().ERROR_TITLE, LocalizationManager.getCurrentData().ERR_OCCURED);
				}
			}
			else{
				// No answer yet: shouldClose is already set, so onResponse hides this loading
				// indicator and calls close again.
				GameHolder.instance.showLoading();
			}
	}
	
	private Group getMedalsGroup(boolean clanSide) {
		
		Group medalsGroup = new Group();

		Image mainImage = new Image(Assets.Textures.medalIcon);
		LabelStyle labelStyle = new LabelStyle(Assets.Textures.medalsFont, Color.WHITE);
		final Label medalsLabel = new Label("" + (clanSide ? lastWarRef.clanPoints : lastWarRef.enemyPoints), labelStyle);
		medalsLabel.pack();

		// The width is the icon plus the label plus a 5-unit gap. For example, a 40-wide icon and
		// a 30-wide label give 75: the icon spans 0 to 40 and the label is right-aligned to end at
		// 75.
		float totalWidth = mainImage.getWidth() + medalsLabel.getWidth() + 5;
		float totalHeight = mainImage.getHeight();
		
		medalsGroup.setSize(totalWidth,totalHeight);
		
		mainImage.setPosition(0, medalsGroup.getHeight() / 2 , Align.left);
		medalsLabel.setPosition(medalsGroup.getWidth(), medalsGroup.getHeight() / 2 , Align.right);
		
		medalsGroup.addActor(mainImage);
		medalsGroup.addActor(medalsLabel);
		
		
		medalsGroup.setTransform(false);
		
		return medalsGroup;
	}

	
	private void init() {
		setTitle();
		setBlackStrip();
		
		setMedals();
		takeFlagsAndSpearsToFront();
		
		setAfterPrizeButtons();
		
		addClickAction();
	}
	
	private void sendAddPrizesRequest() {
		Perets.sendClanWarPrizeCollected(new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>()
		{

			@Override
			public void onComplete(BooleanResult result) {
				isResponseSuccessful = result.result;
				getResponse = true;
				EventBus.postOnMainThread(new ClanWarCollectedPrizeResponse());
			}
			
			@Override
			public void onFail(PeretsError e)
			{
				isResponseSuccessful = false;
				getResponse = true;
				EventBus.postOnMainThread(new ClanWarCollectedPrizeResponse());
			}
			
		}));
		
	}
	
	private void setBlackStrip() {
		// The strip is dark gray at 30% alpha, full width and 55% of the height, centered at 55%
		// height. With a height of 1000 it is 550 tall and spans y 275 to 825.
		Color blackWithAlpha = new Color(Color.DARK_GRAY);
		blackWithAlpha.a=.3f;
		Pixmap clearRect = RectPixmapFactory.createBox((int)getWidth(), (int)(getHeight()*0.55f), blackWithAlpha, false);
		blackStripTexture = new Texture(clearRect);
		
		stripContainer = new ActorBaseContainer(new Image(blackStripTexture));
		stripContainer.setPosition(getWidth()/2, getHeight()*0.55f, Align.center);
		
		fillStripContainer();
		addActor(stripContainer);
		// The pixmap can go once the texture exists; the texture is disposed in close after a
		// successful answer.
		clearRect.dispose();
	}
	
	private Actor setGoToWheelButton(){
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.PINK, LocalizationManager.getCurrentData().WHEEL_SPIN, Assets.Textures.mainFont);

		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after() {
				close();
				PopupHelper.showPopup(new WheelOfFortunePopup());
			}

		});
		
		return button;
	}
	
	private void setMedals() {
		
		Group enemyMedals	= getMedalsGroup(false);
		Group myMedals  	= getMedalsGroup(true);

		
		// Align 2 is top and 4 is bottom, so each medal group is centered on its flag, with its
		// bottom 10 units above the flag's top edge.
		enemyMedals.setPosition(enemyBigFlag.getX(2), enemyBigFlag.getY(2) + 10 ,4);
		myMedals.setPosition(myBigFlag.getX(2), myBigFlag.getY(2) + 10 ,4);
		
		addActor(enemyMedals);
		addActor(myMedals);
	}

	/**
	 * Adds the chest loot without a server update and adds lucky coins from
	 * Perets.gameData().warPrizes. It must run before a successful close sets warPrizes to null,
	 * and the buttons that call close only appear here.
	 */
	protected void afterClick() {
		ChestPrizeModel chest = this.prizes.chest;
		ChestSlotData chestSlot = new ChestSlotData(this.prizes.chestLevel, ChestState.OPENED, 0L,chest);
		Perets.gameData().getLootFromChestNoServerUpdate(chest);
		Perets.gameData().resources.luckyCoins += Perets.gameData().warPrizes.luckyCoins;
		new OpenChestContainer(chestSlot, -1, this.prizes.luckyCoins);
		
		// Alpha is zeroed before the table is shown, so it fades in over one second instead of
		// flashing at full opacity.
		buttonsTable.getColor().a = 0;
		buttonsTable.setVisible(true);
		buttonsTable.addAction(Actions.fadeIn(1));
		
	}

	protected void fillStripContainer() {
		// The indicator is half the strip's width and its full height, and it fills its bar from
		// the clan's points.
		TierIndicator tierIndicator = new TierIndicator(stripContainer.getWidth()/2, stripContainer.getHeight(), lastWarRef.clanPoints);
		tierIndicator.setPosition(stripContainer.getWidth()/2, stripContainer.getHeight()/2, Align.center);
		
		stripContainer.addActor(tierIndicator);
	}
	
	@Override
	protected ClanFlag getEnemyClanFlag() {
		// Without a war model, a default flag with index 1 for color, emblem and emblem color is
		// used.
		return lastWarRef != null ? new ClanFlag(lastWarRef.enemyFlagColorIndex, lastWarRef.enemyEmblemIndex, lastWarRef.enemyEmblemColorIndex, 1.3f) : new ClanFlag(1,1,1,1.3f);
	}

	@Override
	protected Color getTitleColor() {
		return Color.GREEN;
	}

	@Override
	protected String getTitleText() {
		return LocalizationManager.getCurrentData().VICTORY;
	}
	
	@Subscribe
	public void onResponse(ClanWarCollectedPrizeResponse o){
		GameHolder.instance.hideLoading();
		if(shouldClose){
			close();
		}
	}
	
	static class ClanWarCollectedPrizeResponse{
		
	}
	
	/**
	 * The two buttons sit 30 apart and are centered at 12% of the screen height.
	 */
	protected void setAfterPrizeButtons() {
		buttonsTable = new Table();
		buttonsTable.add(setGoToWheelButton()).padRight(30);
		buttonsTable.add(setOkButton());
		buttonsTable.pack();
		
		buttonsTable.setVisible(false);
		
		buttonsTable.setPosition(getWidth() / 2, getHeight() * 0.12f, Align.center);
		
		addActor(buttonsTable);
		
	}
	
	
	protected Actor setOkButton() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, LocalizationManager.getCurrentData().OK);

		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after() {
				close();
				// The caller's callback runs right after close, and only if the constructor was
				// given one.
				if (ClanWarVictoryScreen.this.after!=null) {
					ClanWarVictoryScreen.this.after.after();
				}
			}
		});
		
		return button;
	}
}
