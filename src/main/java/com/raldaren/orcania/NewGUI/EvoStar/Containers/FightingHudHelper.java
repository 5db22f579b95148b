/*
 * Builds the battle-screen HUD on a BattleHud and switches what it shows for each screen mode. The
 * constructor creates each widget once and adds it to the hud. The order matters because later
 * widgets are placed from the size or position of earlier ones: the troop panel comes before the
 * upper menu, the upper menu before the options scroll, the scroll before clans, and clans before
 * the wheel of fortune. The setAs... methods create nothing; they only show, hide, relabel or move
 * the widgets the constructor made. The replay speed buttons read the shared
 * StateManager.isFightPaused flag and the battle's isBattleActive flag to decide whether a click
 * pauses or plays.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.DailyQuestMap;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.PrivateMessageContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.BarsConnector;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.ClansButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.ScrollOfButtons;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UpperHUDMenu;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.WheelOfFortuneButton;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.FriendCommanderButton;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.UseTentWarriorsButtonListContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.hud.BattleHud;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.match3.BoardPanel;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NewNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Models.WarriorsBuildingsCollection;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.StartLevelResult;
import com.raldaren.orcania.aa.battle.ReplayBattleScreen;
import com.raldaren.orcania.localization.LocalizationManager;

import java.util.ArrayList;

/**
 * Keeps a reference to each HUD widget so the mode setters can toggle it later; the shown code
 * adds widgets to fightingHud and never removes them.
 */
public class FightingHudHelper {
	/**
	 * Its flags (isMyCamp, isVisitOnly, isReplay, isRevenge, isDefenceCamp) and its opponent
	 * decide which widgets are built and which are visible in each mode.
	 */
	private StartLevelResult levelData;
	/**
	 * Parent of every actor built here; its battle field is the screen the click handlers act on.
	 */
	BattleHud fightingHud;

	/**
	 * Stays null when the helper is built during the tutorial, which is why most mode setters
	 * check it before use.
	 */
	private SpartaniaButton surrenderButton;
	private PriceItemNextEnemyContainer nextEnemyBtn;
	private ActorCenterTextContainer battleBtn;

	/**
	 * Only the normal-speed button is built by the constructor; the half and double buttons exist
	 * only after their create methods are called, and their click handlers show or hide the other
	 * two, so those handlers rely on all three existing.
	 */
	public ActorCenterTextContainer halfSpeedPlayPauseButton;
	public ActorCenterTextContainer normalSpeedPlayPauseButton;
	public ActorCenterTextContainer doubleSpeedPlayPauseButton;

	private UpperHUDMenu upperHUDMenu;

	private PrivateMessageContainer privateMessageContainer;

	/**
	 * Built in createFightInfo and shown or hidden by the mode setters; setFightInfoState forwards
	 * battle states to it.
	 */
	public FightInfoContainer fightInfo;
	private ScrollOfButtons optionsIconsContainer;

	/**
	 * Created and filled first in the constructor; the mode setters toggle the whole container as
	 * well as its fight and switch-screen buttons.
	 */
	private BottomFightingHud beforeFightButtonsContainer;

	/**
	 * Stays null unless addFriendCommanderButton's conditions hold (not in tutorial and an
	 * opponent that is not a real enemy).
	 */
	private FriendCommanderButton useButtonFriends;

	/**
	 * A BoardPanel in match-three mode and a Table otherwise; in match-three it stays null for the
	 * player's own camp or a visit-only level, so every layout that adds its width or height
	 * checks for null first.
	 */
	private Group releaseTroops;

	private WheelOfFortuneButton wheelOfFortuneBtn;

	private float SCROLL_VISIBLE_TROOPS = 7f;
	public WarriorsBuildingsCollection wbc;
	/**
	 * Margin in hud units used for edge offsets; for example, the options scroll sits PAD*6 = 120
	 * below the upper menu.
	 */
	public int PAD = 20;

	private DailyQuestMap dailyQuestBar;

	private ClansButton clans;

	private BarsConnector barsConnector;

	/**
	 * Stays null during the tutorial because createAutoScrollButton builds nothing then.
	 */
	private Group autoScrollButton;
	
	/**
	 * C'tor must get a pointer to the hud it controls
	 */
	public FightingHudHelper(BattleHud fightingHud, StartLevelResult levelData)
	{
		// The helper itself does not show or hide anything yet; a setAs... method must be called
		// afterwards to pick the layout.
		this.fightingHud = fightingHud;
		this.levelData = levelData;
		
		//Create & Keep the pointer to our new container
		beforeFightButtonsContainer = new BottomFightingHud(fightingHud, levelData.isDefenceCamp);
		
		//Call createButtons of that container
		beforeFightButtonsContainer.createButtons();

		//Create the play-pause-replay buttons
		createNormalSpeedReplayPlayButton();
		
		//Create release troops button

		CreateReleaseTroopsButtons();
		
		
		// Must follow CreateReleaseTroopsButtons, because in match-three mode the menu's width and
		// centre are taken from the troop panel's width.
		addUpperMenu();
		
		// Needs upperHUDMenu already placed, since the options scroll is positioned below it.
		this.createElements();
		
		
		// In match-three mode the camera toggle is placed under the upper menu, so the menu must
		// exist first.
		this.createAutoScrollButton();
		
		// Clans is aligned with the top of the options scroll, and the wheel of fortune below is
		// placed under clans, so these two calls keep this order.
		this.addClansBtn();
		
		this.addWheelOfFortuneBtn();
		
		//Surrender button
		this.createSurrenderButton();

		//Fight info
		this.createFightInfo();

		//start battle button
		this.createStartBattleButton();

		//next opponent button
		this.createNextOpponentButton();
		
		// The start battle button is created before the next opponent button because the latter is
		// placed on top of it; the daily quest bar also aligns with the options scroll top.
		this.addDailyQuestMap();
		
		// Public and repeatable: a later call only adds the container if it was never created and
		// a private message now exists.
		this.addPrivateMessageButton();	
	}

	/**
	 * Builds the troop deployment panel from the attack camp. In match-three mode it is only built
	 * when attacking someone else's camp (not own camp, not visit-only): a BoardPanel plus a row
	 * of icons for special unit types. Otherwise a Table gets one icon for each unit type that the
	 * collection holds.
	 */
	private void CreateReleaseTroopsButtons() {
		// A non-null peek for a unit type is what decides that an icon is created for that type.
		wbc = new WarriorsBuildingsCollection(Perets.gameData().attackCamp);
		
		if (GameConstants.getConstsData().IS_MATCH_THREE) {

			if (!levelData.isMyCamp && !levelData.isVisitOnly) {
				// Holds only the special-unit icons; the rest of the deployment is handled by the
				// BoardPanel.
				final Table table = new Table();
				
				//single panel
				releaseTroops = new BoardPanel(wbc,fightingHud);
				// Added to the hud before the table is laid out, so the panel's own position and
				// width can be used to place the table.
				fightingHud.addActor(releaseTroops);
				
				for (UnitType unitType : UnitType.values()) {
					// Only special unit types get a deploy icon in match-three mode.
					if (UnitType.isSpecial(unitType)) {
						if (wbc.peek(unitType) != null) {
							UseTentWarriorsButtonListContainer WarriorTentIcon = new UseTentWarriorsButtonListContainer(unitType, wbc, this.fightingHud.battle, 1.0f);
							// The name lets other code find the icon by "DEPLOY_TROOP_PREFIX" plus
							// the unit type; during the tutorial a female commander's icon takes
							// the male commander's name, so lookups by the male name still find
							// it.
							WarriorTentIcon.setName("DEPLOY_TROOP_PREFIX" + unitType.toString());
							if (GameHolder.instance.tutorial.isInTutorial() && unitType.equals(UnitType.commander_female))
								WarriorTentIcon.setName("DEPLOY_TROOP_PREFIX" + UnitType.commander_male.toString());
							// A negative right pad overlaps neighbouring icons by 20 units.
							table.add(WarriorTentIcon).padRight(-20f);
						}
					}
				}
				
				// Packing first gives the table its real width and height before it is positioned.
				table.pack();
				// The table becomes a child of the panel, so the following position is in the
				// panel's local coordinates: x is the panel width plus half the free space to its
				// right. With a 1280-wide hud and a panel at x 0 of width 500, that is 500 + (1280
				// - 500) / 2 = 890, with the table's bottom centre there.
				releaseTroops.addActor(table);
				
				// Adjust the position to show the table on middle of screen
				table.setPosition(releaseTroops.getWidth() + (fightingHud.getWidth() - (releaseTroops.getX() + releaseTroops.getWidth())) / 2, releaseTroops.getY(), Align.bottom);
				
				// Called after the panel is added because the friend button is placed from the
				// panel's position and size.
				this.addFriendCommanderButton();
			}
		}
		else {
			// Without match-three a Table is always created, even when the collection yields no
			// icons.
			releaseTroops = new Table();
			
			// if amount of troop types is larger than 10 the icons are packed tighter
			boolean showScroll = (wbc.getAmountOfWarriorsType() > 10 ? true : false);

			// When more than 10 warrior types exist, icons use scale 0.935 and a right pad of -22
			// instead of 1.0 and -20; for example, 11 types give the tighter layout and 10 types
			// do not.
			for (UnitType unitType : UnitType.values()) {
				if (wbc.peek(unitType) != null) {
					UseTentWarriorsButtonListContainer WarriorTentIcon = new UseTentWarriorsButtonListContainer(unitType, wbc, this.fightingHud.battle, (showScroll ? 0.935f : 1.0f));
					WarriorTentIcon.setName("DEPLOY_TROOP_PREFIX" + unitType.toString());
					if (GameHolder.instance.tutorial.isInTutorial() && unitType.equals(UnitType.commander_female))
						WarriorTentIcon.setName("DEPLOY_TROOP_PREFIX" + UnitType.commander_male.toString());
					((Table) releaseTroops).add(WarriorTentIcon).padRight((showScroll ? -22 : -20));
				}
			}
	
			((Table) releaseTroops).pack();
			// The table keeps its default position; only its size comes from the pack above.
			fightingHud.addActor(releaseTroops);
			// Placed after the table is packed, since the button's y uses the table's height.
			this.addFriendCommanderButton();
		}
	
	}

	/**
	 * Builds the clans button with a notification badge fed by two notification components.
	 */
	private void addClansBtn() {
		clans = new ClansButton();
		NotificationComponent clanJoinReqs = new NewNotificationComponent("ncjrn");
		NotificationComponent newClanMast = new NewNotificationComponent("nccm",true);
		NotificationIcon ni = new NotificationIcon();
		ni.addComponent(clanJoinReqs);
		ni.addComponent(newClanMast);
		// The badge sits 35 units left of and 20 units above the button's centre; the wheel of
		// fortune badge uses the same offset.
		ni.setPosition(clans.getWidth() / 2 - 35f, clans.getHeight() / 2 + 20f, Align.center);
		clans.addActor(ni);
		// Pinned PAD from the right edge, with its top level with the options scroll's top, so
		// createElements must have run first.
		clans.setPosition(fightingHud.getWidth() - PAD, optionsIconsContainer.getY(Align.top), Align.topRight);
		fightingHud.addActor(clans);
	}
	
	private void addDailyQuestMap() {
		dailyQuestBar = new DailyQuestMap();
		// Sits 100 units from the right edge on the same top line as clans.
		dailyQuestBar.setPosition(fightingHud.getWidth() - 100, optionsIconsContainer.getY(Align.top), Align.topRight);
		fightingHud.addActor(dailyQuestBar);
		
	}

	private void addFriendCommanderButton() {
		// The button is only offered outside the tutorial and against an opponent that is not a
		// real enemy; a null tutorial skips it too.
		if (GameHolder.instance.tutorial != null && !GameHolder.instance.tutorial.isInTutorial() && !levelData.opponent.isRealEnemy()) {
			useButtonFriends = new FriendCommanderButton(this.fightingHud.battle);
			if(GameConstants.getConstsData().IS_MATCH_THREE)
			{
				// Match-three places it PAD to the right of the panel and 120 units above the
				// panel's y; for example, a panel at x 0 of width 500 gives x 520.
				useButtonFriends.setPosition(releaseTroops.getX() + (PAD+releaseTroops.getWidth()) , (releaseTroops.getY() + PAD + 100f));
			}
			else
			{
				// Without match-three it sits just above the troop table: PAD in from its left and
				// PAD above its top edge.
				useButtonFriends.setPosition(releaseTroops.getX() + PAD, releaseTroops.getY() + PAD + releaseTroops.getHeight());
			}
			fightingHud.addActor(useButtonFriends);
		}
	}
	
	private void addUpperMenu() {
		// In match-three mode with a panel, the menu is narrowed by the panel's width and its
		// centre moved right by half that width. With a 1280-wide hud and a 400-wide panel, the
		// menu is 880 wide and centred at 640 + 200 = 840, which covers x 400 to 1280.
		upperHUDMenu = new UpperHUDMenu(fightingHud.getWidth() - ((GameConstants.getConstsData().IS_MATCH_THREE && releaseTroops != null )? releaseTroops.getWidth():0f), fightingHud.battle);
		upperHUDMenu.setPosition( (fightingHud.getWidth() / 2f) + ((GameConstants.getConstsData().IS_MATCH_THREE && releaseTroops != null)? releaseTroops.getWidth()/2f:0f), fightingHud.getHeight(), Align.top);
		fightingHud.addActor(upperHUDMenu);
	}
	
	private void addWheelOfFortuneBtn() {
		wheelOfFortuneBtn = new WheelOfFortuneButton();
		// Reports the player's lucky coin count to the badge, or 0 when the count is null.
		NotificationComponent luckyCoins = new NotificationComponent() {
			@Override
			public int update() {
				return (Perets.gameData().resources.luckyCoins != null ? Perets.gameData().resources.luckyCoins.intValue() : 0);
			}
		};
		NotificationIcon ni = new NotificationIcon();
		ni.addComponent(luckyCoins);
		ni.setPosition(wheelOfFortuneBtn.getWidth() / 2 - 35f, wheelOfFortuneBtn.getHeight() / 2 + 20f, Align.center);
		wheelOfFortuneBtn.addActor(ni);
		// Placed PAD below the bottom edge of clans, so addClansBtn must run first.
		wheelOfFortuneBtn.setPosition(fightingHud.getWidth() - PAD, clans.getY(Align.bottom) - PAD, Align.topRight);
		fightingHud.addActor(wheelOfFortuneBtn);
		
	}

	/**
	 * Skipped during the tutorial. It stacks two images in one group and shows exactly one of
	 * them, matching battle.isCameraLocked: cameraOn when locked and cameraOff when not.
	 */
	private void createAutoScrollButton() {
		if(!GameHolder.instance.tutorial.isInTutorial()){
			final Image cameraOn = new Image(Assets.cameraOn);
			cameraOn.setOrigin(Align.center);
			cameraOn.setName("cameraOn");
			final Image cameraOff = new Image(Assets.cameraOff);
			cameraOff.setOrigin(Align.center);
			cameraOff.setName("cameraOff");
			
			Group buttonSet = new Group();
			buttonSet.setName("cameras");
			buttonSet.addActor(cameraOn);
			buttonSet.addActor(cameraOff);
			// The group takes the cameraOn image's size; cameraOff is drawn 2 units up and to the
			// right of it.
			buttonSet.setSize(cameraOn.getWidth(), cameraOn.getHeight());
			cameraOn.setPosition(buttonSet.getWidth() / 2f, buttonSet.getHeight() / 2f, Align.center);
			cameraOff.setPosition((buttonSet.getWidth() / 2f) + 2, (buttonSet.getHeight() / 2f) + 2, Align.center);
			
			// The initial visibility mirrors the current lock, so the icon is right before the
			// first click.
			cameraOff.setVisible(!fightingHud.battle.isCameraLocked);
			cameraOn.setVisible(fightingHud.battle.isCameraLocked);
			
			autoScrollButton = new Group();
			autoScrollButton.setName("autoScrollButton");
			autoScrollButton.addActor(buttonSet);
			// With transform off, the group draws without applying its own rotation or scale.
			autoScrollButton.setTransform(false);
			// Five units larger than the image set, which gives a small margin around it.
			autoScrollButton.setSize(buttonSet.getWidth() + 5, buttonSet.getHeight() + 5);
			
			// Each click flips the shared lock flag on the battle screen, then swaps which image
			// shows.
			ClickableFactory.setClick(autoScrollButton, buttonSet, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
				@Override
				public void after() {
					fightingHud.battle.isCameraLocked = !fightingHud.battle.isCameraLocked;
					cameraOff.setVisible(!fightingHud.battle.isCameraLocked);
					cameraOn.setVisible(fightingHud.battle.isCameraLocked);
				}
			});
			
			if(GameConstants.getConstsData().IS_MATCH_THREE){
				// Match-three puts it at x 550 with its top at the upper menu's bottom; otherwise
				// its top-right corner sits at x 400, 10 units below the top.
				autoScrollButton.setPosition(550f, fightingHud.getHeight() - upperHUDMenu.getHeight(), Align.top);
			}else{
				autoScrollButton.setPosition(400f, fightingHud.getHeight() - 10f, Align.topRight);
			}
			
			fightingHud.addActor(autoScrollButton);
		}
	}

	private void createElements() {
		// Positioned once here and again by resizeElements, using the same formula.
		optionsIconsContainer = new ScrollOfButtons();
		
		// With Align.left, y is the scroll's vertical centre. upperHUDMenu.getY() is already its
		// bottom, so with a 720-high hud and a 100-high menu the centre is 720 - 100 - 100 - 120 =
		// 400.
		optionsIconsContainer.setPosition(this.PAD, upperHUDMenu.getY() -upperHUDMenu.getHeight() -(this.PAD*6), Align.left);
		fightingHud.addActor(optionsIconsContainer);
		
	}

	private void createFightInfo() {
		// The container reads the level data and the battle screen; setFightInfoState updates it
		// later.
		fightInfo = new FightInfoContainer(levelData, this.fightingHud.battle);
		
		// Its top-left corner sits just under the upper menu, PAD in from the left plus the panel
		// width in match-three mode.
		fightInfo.setPosition(this.PAD + ((GameConstants.getConstsData().IS_MATCH_THREE && releaseTroops != null)? releaseTroops.getWidth():0f), fightingHud.getHeight() -upperHUDMenu.getHeight(), Align.topLeft);
		fightingHud.addActor(fightInfo);
	}

	/**
	 * On click it charges the arena cost in gold, then asks the server for an opponent chosen by
	 * the player's new trophies, and starts a battle with the first one returned. The gold is
	 * refunded when the lookup fails or returns nothing.
	 */
	private void createNextOpponentButton() {
		nextEnemyBtn = new PriceItemNextEnemyContainer();
		// The label shows the cost at creation time; the charge and any refund call
		// arenaBattleCost again.
		nextEnemyBtn.updatePrice(CalcHelper.arenaBattleCost().toString());
		ClickableFactory.setClick(nextEnemyBtn, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				// Loading is shown before the charge and again before the lookup, and hidden on
				// each end path.
				GameHolder.instance.showLoading();
				TakeResourceHelper.Take(CalcHelper.arenaBattleCost(), ResourcesEnum.gold, ResourcesUses.ArenaBattle, new IPeretsActionCompleteListener() {
					@Override
					public void onComplete(Object object) {
						GameHolder.instance.showLoading();
						// The opponent request starts only after the gold charge succeeds.
						Perets.getOpponentByNewTrophies(Perets.getUserId(), Perets.gameData().resources.getNewTrophies(), new IPeretsActionCompleteListener<OpponentsListResult>()
						{
							@Override
							public void onComplete(final OpponentsListResult result) {
								// postRunnable runs the loading and battle-start UI work on the
								// render thread on a later frame.
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										GameHolder.instance.hideLoading();
										// A null or empty result means no opponent was returned, and the
										// player sees the no-opponents message. Otherwise the
										// first opponent in the list is fought.
										if (result == null || result.getOpponents().isEmpty()) {
											// Returns the gold taken for this search, because no
											// battle starts.
											TakeResourceHelper.Give(CalcHelper.arenaBattleCost(), ResourcesEnum.gold);
											TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_SPARTANS_FOUND);
										} else {
											ArrayList<OpponentIdentificationModel> opponents = result.getOpponents();
											GameHolder.instance.startOpponentBattle(opponents.get(0));
										}
									}
								});
							}

							// A failed lookup also refunds the cost and shows the same
							// no-opponents message.
							@Override
							public void onFail(PeretsError error) {
								GameHolder.instance.hideLoading();
								TakeResourceHelper.Give(CalcHelper.arenaBattleCost(), ResourcesEnum.gold);
								TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_SPARTANS_FOUND);
							}
						});
					}

					// The charge itself failed, so nothing is refunded; the server's error text is
					// shown in red.
					@Override
					public void onFail(PeretsError error) {
						GameHolder.instance.hideLoading();
						TempTextMessageHelper.showMessage(error.getMessage(), Color.RED);
					}
				});
			}

		});

		// Centred 10 units above the top of the battle button, which createStartBattleButton must
		// have created already.
		nextEnemyBtn.setPosition(battleBtn.getX(Align.center), battleBtn.getY(Align.top) + 10, Align.bottom);
		
		fightingHud.addActor(nextEnemyBtn);
	}
	
	
	/**
	 * Builds the green BATTLE button; clicking it only calls setTimerStarted(false) on the hud.
	 */
	private void createStartBattleButton()
	{
		//Build a label
		Label.LabelStyle labelStyle = new Label.LabelStyle(GameHolder.instance.resourceManager.buttonFont, Color.WHITE);
		Label lbl = new Label(LocalizationManager.getCurrentData().BATTLE, labelStyle);

		//Build the button
		SpartaniaButton normalSpeedPlayPauseReplayButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);

		this.battleBtn = new ActorCenterTextContainer(normalSpeedPlayPauseReplayButton, lbl);
		
		// The name lets other code look the button up by "PreFightStartBattle".
		battleBtn.setName("PreFightStartBattle");
		
		ClickableFactory.setClick(battleBtn, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				fightingHud.setTimerStarted(false);
			}
		});
		
		// Its bottom-right corner is 10 units from the right edge and PAD up; in match-three mode
		// it is raised by the panel's height to clear the board.
		battleBtn.setPosition(fightingHud.getWidth() - 10, PAD	+ ((GameConstants.getConstsData().IS_MATCH_THREE && releaseTroops != null )? releaseTroops.getHeight():0f), Align.bottomRight);

		//Add the battle button
		fightingHud.addActor(battleBtn);
	}
	
	private void createSurrenderButton()
	{
		if (!GameHolder.instance.tutorial.isInTutorial()) {
			// The label reads SURRENDER for a normal attack and BACK for a visit-only or replay
			// level; setAsPreAttack and setAsAttack change it later.
			surrenderButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED, !levelData.isVisitOnly && !levelData.isReplay ? LocalizationManager.getCurrentData().SURRENDER : LocalizationManager.getCurrentData().BACK);
			ClickableFactory.setClick(surrenderButton, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
				@Override
				public void after() {
					// The event argument is passed as null.
					fightingHud.battle.onSurrenderFightEvent(null);
				}
			});
			surrenderButton.setPosition(fightingHud.getWidth() - 10.0f, PAD, Align.bottomRight);
			fightingHud.addActor(surrenderButton);
		}
	}
	
	/**
	 * Does nothing without a private message in the game data, and never creates a second
	 * container; the container is centred at 90% of the hud height.
	 */
	public void addPrivateMessageButton() {
		if (Perets.gameData().privateMessage != null) {
			if (privateMessageContainer == null) {
				privateMessageContainer = new PrivateMessageContainer();
				privateMessageContainer.setPosition(fightingHud.getWidth() / 2, fightingHud.getHeight() * 0.9f, Align.center);
				fightingHud.addActor(privateMessageContainer);
			}
		}
	}
	
	/**
	 * Builds the hidden 2x replay button. While the fight is running, a click calls
	 * checkPrivateMessages and shows the normal and half buttons. Otherwise it applies speed 2 and
	 * hides them. The click handler casts the battle to ReplayBattleScreen.
	 */
	public void createDoubleSpeedReplayPlayButton()
	{
		//initialize final variable
		final Label lbl = new Label(LocalizationManager.getCurrentData().PLAY+" X 2",
				new Label.LabelStyle(Assets.buttonFont,Color.WHITE));
		
		//Building our speed2X button
		SpartaniaButton normalSpeedPlayPauseReplayButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);

		this.doubleSpeedPlayPauseButton = new ActorCenterTextContainer(normalSpeedPlayPauseReplayButton,lbl);
		// Centred at three quarters of the hud width, 4 units up; a 1280 hud and a 200-wide button
		// give x = 960 - 100 = 860.
		doubleSpeedPlayPauseButton.setPosition(fightingHud.getWidth() * .75f - doubleSpeedPlayPauseButton.getWidth()/2, 4);
		doubleSpeedPlayPauseButton.setVisible(false);
		//Add the play-pause button
		fightingHud.addActor(this.doubleSpeedPlayPauseButton);
		
		
		ClickableFactory.setClick(doubleSpeedPlayPauseButton, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				ReplayBattleScreen replayScreen = (ReplayBattleScreen)fightingHud.battle;
				
				if (!StateManager.isFightPaused && replayScreen.isBattleActive) {
					replayScreen.checkPrivateMessages();
					normalSpeedPlayPauseButton.setVisible(true);
					halfSpeedPlayPauseButton.setVisible(true);
				}
				else {
					replayScreen.applySpeed(2f);
					normalSpeedPlayPauseButton.setVisible(false);
					halfSpeedPlayPauseButton.setVisible(false);
				}
			}
		});
		
		// act returns true each frame, so the action counts as finished and forever runs it again.
		// The label is refreshed every frame while the button is visible: PAUSE while running, the
		// play text otherwise.
		this.doubleSpeedPlayPauseButton.addAction(Actions.forever(new Action() {
			
			@Override
			public boolean act(float delta) {
				
				if(doubleSpeedPlayPauseButton.isVisible()){
					if (!StateManager.isFightPaused && fightingHud.battle.isBattleActive) {
						lbl.setText(LocalizationManager.getCurrentData().PAUSE);
					} else {
						lbl.setText(LocalizationManager.getCurrentData().PLAY+" X 2");
					}
				}
				
				return true;
			}
		}));
	}

	//Speed 0.5 button
	public void createHalfSpeedReplayPlayButton()
	{
		final Label lbl = new Label(LocalizationManager.getCurrentData().PLAY+" X 0.5",
				new Label.LabelStyle(Assets.buttonFont,Color.WHITE));
		
		//Building our speed 0.5 button
		SpartaniaButton normalSpeedPlayPauseReplayButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);

		// Same behaviour as the 2x button, at speed 0.5, centred at a quarter of the hud width.
		this.halfSpeedPlayPauseButton = new ActorCenterTextContainer(normalSpeedPlayPauseReplayButton,lbl);
		halfSpeedPlayPauseButton.setPosition(fightingHud.getWidth() / 4 - halfSpeedPlayPauseButton.getWidth()/2, 4);
		halfSpeedPlayPauseButton.setVisible(false);
		//Add the play-pause button
		fightingHud.addActor(this.halfSpeedPlayPauseButton);
		
		ClickableFactory.setClick(halfSpeedPlayPauseButton, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				ReplayBattleScreen replayScreen = (ReplayBattleScreen)fightingHud.battle;
				
				if (!StateManager.isFightPaused && replayScreen.isBattleActive) {
					replayScreen.checkPrivateMessages();
					normalSpeedPlayPauseButton.setVisible(true);
					doubleSpeedPlayPauseButton.setVisible(true);
				}
				else {
					// Starting at half speed hides the other two buttons so only this one stays on
					// screen.
					replayScreen.applySpeed(0.5f);
					normalSpeedPlayPauseButton.setVisible(false);
					doubleSpeedPlayPauseButton.setVisible(false);
				}
			}
		});
		
		// Keeps the label in step with the paused and active flags every frame, as the other speed
		// buttons do.
		this.halfSpeedPlayPauseButton.addAction(Actions.forever(new Action() {
			
			@Override
			public boolean act(float delta) {
				
				if(halfSpeedPlayPauseButton.isVisible()){
					if (!StateManager.isFightPaused && fightingHud.battle.isBattleActive) {
						lbl.setText(LocalizationManager.getCurrentData().PAUSE);
					} else {
						lbl.setText(LocalizationManager.getCurrentData().PLAY+" X 0.5");
					}
				}
				
				return true;
			}
		}));
	}

	//Normal speed
	public void createNormalSpeedReplayPlayButton()
	{
		final Label lbl = new Label(LocalizationManager.getCurrentData().PLAY,
				new Label.LabelStyle(Assets.buttonFont,Color.WHITE));
		
		//Building our normal speed button
		SpartaniaButton normalSpeedPlayPauseReplayButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);

		// Centred on the hud width, 4 units up; it is the only speed button built by the
		// constructor, and setAsReplay is what shows it.
		this.normalSpeedPlayPauseButton = new ActorCenterTextContainer(normalSpeedPlayPauseReplayButton,lbl);
		this.normalSpeedPlayPauseButton.setPosition(fightingHud.getWidth() / 2 - this.normalSpeedPlayPauseButton.getWidth()/2, 4);
		this.normalSpeedPlayPauseButton.setVisible(false);
		//Add the play-pause button
		fightingHud.addActor(this.normalSpeedPlayPauseButton);
		
		ClickableFactory.setClick(this.normalSpeedPlayPauseButton, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				ReplayBattleScreen replayScreen = (ReplayBattleScreen)fightingHud.battle;
				
				// Unlike the half and double buttons, a click here never changes the other
				// buttons' visibility.
				if (!StateManager.isFightPaused && replayScreen.isBattleActive) {
					replayScreen.checkPrivateMessages();
				}
				else {
					replayScreen.applySpeed(1f);
				}
			}
		});
		
		// Relabels itself every frame while visible, using the same paused and active test as its
		// click handler.
		this.normalSpeedPlayPauseButton.addAction(Actions.forever(new Action() {
					
					@Override
					public boolean act(float delta) {
						
						if(normalSpeedPlayPauseButton.isVisible()){
							if (!StateManager.isFightPaused && fightingHud.battle.isBattleActive) {
								lbl.setText(LocalizationManager.getCurrentData().PAUSE);
							} else {
								lbl.setText(LocalizationManager.getCurrentData().PLAY);
							}
						}
						
						return true;
					}
		}));
	}
	
	/**
	 * Built lazily from the upper menu's gold, gems and food bars, and then reused on every later
	 * call.
	 */
	public BarsConnector getBars() {
		if(barsConnector == null){
			barsConnector = new BarsConnector(upperHUDMenu.getGoldBar(), upperHUDMenu.getGemsBar(), upperHUDMenu.getFoodBar());
		}
		return barsConnector;
	}
	
	/**
	 * Reapplies the createElements formula after the upper menu has moved.
	 */
	public void resizeElements() {
		if (optionsIconsContainer != null) {
			optionsIconsContainer.setY( upperHUDMenu.getY() -upperHUDMenu.getHeight() -(this.PAD*6)); 
		}
	}
	
	/**
	 * Centres the menu on the full hud width and pins its top to the hud's top edge.
	 */
	public void resizeUpperMenu() {
		if (upperHUDMenu != null) {
			upperHUDMenu.setPosition((fightingHud.getWidth() / 2f), fightingHud.getHeight(), Align.top);
		}
	}
	//Setups
	// ---------------------------------------------------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------------------------------------------------
	//Attack setup
	public void setAsAttack()
	{
		//Start from pre-attack
		this.setAsPreAttack(false);
		
		//Since this is an attack, hide the start and next enemy buttons
		this.battleBtn.setVisible(false);
		// An attack starts from the pre-attack layout with the buttons shown, then hides the
		// controls that only matter before the fight.
		this.nextEnemyBtn.setVisible(false);
                
		// Restores the label that setAsPreAttack changed to BACK: BACK on a replay, SURRENDER
		// otherwise.
		if (this.surrenderButton != null) 
		{
			// Show the surrender button
			this.surrenderButton.setVisible(true);

			// resume surrender text
			this.surrenderButton.setText(levelData.isReplay ? LocalizationManager.getCurrentData().BACK : LocalizationManager.getCurrentData().SURRENDER);
		}
		
		this.clans.setVisible(false);
		this.wheelOfFortuneBtn.setVisible(false);

	}
	
	//Defence camp setup
	public void setAsDefenceCamp()
	{
		// The camp views hide the deployment panel and friend button; they may be null, so they
		// are checked first.
		if (this.releaseTroops != null)
			this.releaseTroops.setVisible(false);
		
		if (this.useButtonFriends!= null)
			this.useButtonFriends.setVisible(false);
		
		this.upperHUDMenu.setVisible(true,true);
		
		
		
		//Show the offense/defense scroll
		this.optionsIconsContainer.setVisible(true);
		
		//Show the beforeFightButtonsContainer without the fight button
		this.beforeFightButtonsContainer.setVisible(true);
		// The defence camp differs from the offence camp only in hiding this fight button.
		this.beforeFightButtonsContainer.setFightButtonVisible( false);
		
		if (this.surrenderButton != null) {
			this.surrenderButton.setVisible(false);
			// Moved to the top-right corner, 87 units below the top, while hidden, so a later mode
			// shows it there unless that mode moves it again.
			surrenderButton.setPosition(fightingHud.getWidth() -10, fightingHud.getHeight() -87, Align.topRight);
		}
		if (this.autoScrollButton != null)
			this.autoScrollButton.setVisible(false);
		
		// Hide the start and next enemy buttons
		this.nextEnemyBtn.setVisible(false);
		this.battleBtn.setVisible(false);
		
		//Hide the FIGHT info table
		this.fightInfo.setVisible(false);
		
		this.dailyQuestBar.setVisible(true);
		
		this.clans.setVisible(true);
		
		this.wheelOfFortuneBtn.setVisible(true);
		
		// Shown only if addPrivateMessageButton has created it.
		if (privateMessageContainer != null) {
			privateMessageContainer.setVisible(true);
		}
		
	}
	
	//Offense camp
	public void setAsOffenceCamp()
	{
		if (this.releaseTroops != null)
			this.releaseTroops.setVisible(false);
		
		if (this.useButtonFriends!= null)
			this.useButtonFriends.setVisible(false);
		
		this.upperHUDMenu.setVisible(true,true);
		
		
		
		//Show the offense/defense scroll
		this.optionsIconsContainer.setVisible(true);
		
		//Show the beforeFightButtonsContainer with the fight button
		this.beforeFightButtonsContainer.setVisible(true);
		// The offence camp shows the fight button; everything else matches setAsDefenceCamp.
		this.beforeFightButtonsContainer.setFightButtonVisible( true);
		
		if (this.surrenderButton != null) {
			this.surrenderButton.setVisible(false);
			surrenderButton.setPosition(fightingHud.getWidth() -10, fightingHud.getHeight() -87, Align.topRight);
		}
		if (this.autoScrollButton != null)
			this.autoScrollButton.setVisible(false);
		
		// Hide the start and next enemy buttons
		this.nextEnemyBtn.setVisible(false);
		this.battleBtn.setVisible(false);
		
		//Hide the FIGHT info table
		this.fightInfo.setVisible(false);
		
		this.dailyQuestBar.setVisible(true);
		
		this.clans.setVisible(true);
		
		this.wheelOfFortuneBtn.setVisible(true);
		
		if (privateMessageContainer != null) {
			privateMessageContainer.setVisible(true);
		}
		
	}
	//Pre-attack setup
	public void setAsPreAttack(boolean hideNextOpponentAndBattleButtons)
	{
		// Any camp that is not the player's own counts as traveling; the troop panel, friend
		// button, surrender button, battle button and fight info follow this flag.
		final boolean isTraveling = !levelData.isMyCamp;
		
		//If the troops aren't ours then we wont show troop placements
		if(releaseTroops!=null)
			this.releaseTroops.setVisible(isTraveling);
		
		if(useButtonFriends!=null)
			this.useButtonFriends.setVisible(isTraveling);
		
		//On a replay the upperHUDMenu is hidden
		
		if(this.levelData.isReplay){
			// A replay hides the upper menu; otherwise it is shown with the builders bar hidden.
			this.upperHUDMenu.setVisible(false, false);
		}else{
			//Show the upper hud without the builders bar
			this.upperHUDMenu.setVisible(true,true);
			this.upperHUDMenu.setBuildersBarVisibility(false);
		}
		
		
		
		//Hide the offense/defense scroll
		this.optionsIconsContainer.setVisible(false);
                
                
		
		//Hide the camera container buttons
		this.beforeFightButtonsContainer.setVisible(false);
		
		//Hide switch and fight mode indication
		this.beforeFightButtonsContainer.setFightButtonVisible(false );
		
		//Make the surrender button say return instead, make it appear in other place
		//Also if the troops aren't ours hide this button
		if (this.surrenderButton != null) { 
			// The label becomes BACK here; setAsAttack later switches it back to SURRENDER for
			// non-replays.
			this.surrenderButton.setVisible(isTraveling);
			this.surrenderButton.setText(LocalizationManager.getCurrentData().BACK);
			
			// A replay pins it to the top-right corner; otherwise it returns to the bottom-right,
			// PAD up.
			if(this.levelData.isReplay)
				this.surrenderButton.setPosition(fightingHud.getWidth()-10f, fightingHud.getHeight()-10f, Align.topRight);
			else
				this.surrenderButton.setPosition(fightingHud.getWidth() - 10.0f, PAD, Align.bottomRight);
		}
		
		// If there's a real opponent that isn't a revenge, show the next enemy button unless asked to hide it
		this.nextEnemyBtn.setVisible( levelData.opponent.isRealEnemy() && !levelData.isRevenge && !hideNextOpponentAndBattleButtons);

		// hide the battle button if the troops aren't ours or in tutorial
		this.battleBtn.setVisible(!isTraveling || (GameHolder.instance.tutorial != null && GameHolder.instance.tutorial.isInTutorial()) ? false : true);
		
		//Show the FIGHT info table
		this.fightInfo.setVisible(isTraveling);
		
		// The camp-only widgets are hidden for the whole pre-attack view.
		this.dailyQuestBar.setVisible(false);
		
		this.clans.setVisible(false);
		
		this.wheelOfFortuneBtn.setVisible(false);
		if (this.privateMessageContainer != null) {
			this.privateMessageContainer.setVisible(false);
		}
	}

	//setup as replay hud
	public void setAsReplay()
	{
		//Show the play/pause button
		
		this.normalSpeedPlayPauseButton.setVisible(true);
		
		// no need to display friend commander button to replays
		if (this.useButtonFriends != null)
			this.useButtonFriends.setVisible(false);

		//No more releaseTroops panel on replay
		if(releaseTroops!=null)
			this.releaseTroops.setVisible(false);

                //Hide the upper menu
		this.upperHUDMenu.setVisible(false, false);
		
                //Hide the offense/defense scroll
		this.optionsIconsContainer.setVisible(false);
		
		
                //Hide the beforeFightButtonsContainer
		this.beforeFightButtonsContainer.setVisible(false);
		// The replay view also hides the switch-screen button, which the visit view shows.
		this.beforeFightButtonsContainer.setFightButtonVisible( false);
                this.beforeFightButtonsContainer.setSwitchScreenButtonVisible(false);

                //Hide the surrender button
                this.surrenderButton.setVisible(false);
                
		// Hide the start button
		this.battleBtn.setVisible(false);                

		//Hide the FIGHT info table
		this.fightInfo.setVisible(false);
		
		// Hide the next opponent button
		this.nextEnemyBtn.setVisible(false);
                
                // Show our extra elements
                if (this.surrenderButton != null) {
                    // It was hidden a few lines above; when it exists it ends up visible in the
                    // top-right corner as the way back.
                    this.surrenderButton.setVisible(true);
                    this.surrenderButton.setPosition(fightingHud.getWidth() - 10.0f, fightingHud.getHeight()-10f, Align.topRight);
                }
                // The camera lock toggle is shown only in replays; it does not exist during the
                // tutorial.
                if (this.autoScrollButton != null)
                {
                    this.autoScrollButton.setVisible(true);
                }
                
		this.dailyQuestBar.setVisible(false);
		
		this.clans.setVisible(false);
		
		this.wheelOfFortuneBtn.setVisible(false);
		if (privateMessageContainer != null) {
			privateMessageContainer.setVisible(false);
		}
		
	}
	
	//set up the visit screen hud
	public void setAsVisit()
	{
		if (this.releaseTroops != null)
			this.releaseTroops.setVisible(false);
		
		if (this.useButtonFriends!= null)
			this.useButtonFriends.setVisible(false);
		
		// A visit shows the upper menu with false as the second argument, where the camp views
		// pass true.
		this.upperHUDMenu.setVisible(true,false);
		

		//Hide the offense/defense scroll
		this.optionsIconsContainer.setVisible(false);
		
		
		//Call the beforeFightButtonsContainer
		this.beforeFightButtonsContainer.setVisible(false);
		this.beforeFightButtonsContainer.setFightButtonVisible(false);
		// The switch-screen button is marked visible here while its container is hidden.
		this.beforeFightButtonsContainer.setSwitchScreenButtonVisible( true);
		
		this.surrenderButton.setVisible(true);
		
		
		// Hide the start button
		this.battleBtn.setVisible(false);
		
		//Show the FIGHT info table
		this.fightInfo.setVisible(true);
		
		// Hide the next opponent button
		this.nextEnemyBtn.setVisible(false);
                
                
		// A visit pins the back button to the top-right corner, 10 units in from both edges.
		if(this.surrenderButton != null)
			surrenderButton.setPosition(fightingHud.getWidth() -10.0f,fightingHud.getHeight() -10.0f, Align.topRight);
		
		this.dailyQuestBar.setVisible(false);
		
		this.clans.setVisible(false);
		
		this.wheelOfFortuneBtn.setVisible(false);
		if (privateMessageContainer != null) {
			privateMessageContainer.setVisible(false);
		}
	}
	
	//Set the state of the fightInfo member
	public void setFightInfoState( BattleState s)
	{
		// Passes the battle state straight to the fight info container.
		this.fightInfo.applyState(s);
	}
	
	//Set the visibility of the nextEnemyBtn and battleBtn
	public void setNextEnemyAndBattleVisible( boolean visible)
	{
		// Toggles both pre-fight buttons together, unlike setAsPreAttack, which decides each one
		// separately.
		this.nextEnemyBtn.setVisible(visible);
		this.battleBtn.setVisible(visible);
	}
	
	public void update()
	{
		// Forwards the refresh to the bottom container; no other widget is updated here.
		this.beforeFightButtonsContainer.refreshButtons();
	}
	
}
