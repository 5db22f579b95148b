/*
 * Screen for setting up a test battle between chosen allied and enemy warriors. The constructor
 * builds a full-stage scroll list with one AddWarriorContainer per UnitType for allies and then
 * one per UnitType for enemies, each pre-filled with a count and level read from PreferencesStore.
 * Pressing the battle label reads every container's m_num and m_level back, saves them under the
 * same keys, and opens the battle screen with a test opponent built from the logged-in user's
 * data. The back screen is NewMain, but the overridden exit button starts a fake level instead.
 */
package com.raldaren.orcania.NewGUI.EvoStar.InitiateTestBattleScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ContainerWrapper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.ScreenHelper;
import com.raldaren.orcania.app.popup.ScreenType;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.StartLevelResult;
import com.raldaren.orcania.perets.Results.WarriorsData;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.storage.PreferencesStore;

import java.util.HashMap;

public class InitiateTestBattleScreen extends BaseScreen {

	// middle area vars
	private ScrollContainer scroller;

	private Label startBattleBtn;

	// //##################### CONSTANTS ######################////////////////

	private final String PREFIX_ALLY = "nALLY";
	/**
	 * Each stored key is the UnitType's string form followed by a side prefix and then a field
	 * prefix, so an allied count is stored under the type string plus "nALLYnNUM".
	 */
	private final String PREFIX_ENEMY = "nENEMY";
	private final String PREFIX_NUM = "nNUM";
	private final String PREFIX_LEVEL = "nLEVEL";

	/**
	 * createScroll puts every UnitType value into both maps. startBattle calls get for every value
	 * and dereferences the result, so it relies on each map holding every type.
	 */
	HashMap<UnitType, AddWarriorContainer> allys = new HashMap<>();
	HashMap<UnitType, AddWarriorContainer> enemies = new HashMap<>();

	public InitiateTestBattleScreen(Game game) {
		super(game, "InitiateTestBattleScreen");
		createBackgroundLayer(GameHolder.instance.resourceManager.backgroundTexture);// background

		// The scroller is added to the stage before the battle label, so the label is drawn above
		// the full-stage list.
		createScroll();
		createCraftButton();
		addExitButton();
		
		setBackScreen(ScreenType.NewMain);
		
		EventBus.register(this);
	}

	// ##################### Add to Screen Functions ######################////////////////

	private void createCraftButton() {
		this.startBattleBtn = new Label(LocalizationManager.getCurrentData().BATTLE, new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
		this.startBattleBtn.setSize(startBattleBtn.getPrefWidth(), startBattleBtn.getPrefHeight());
		ClickableFactory.setClick(startBattleBtn, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after() {
				startBattle();
			}
		});
		// Align.center makes the point given the label's center: horizontally in the middle, at
		// one tenth of the stage height.
		this.startBattleBtn.setPosition(getStage().getWidth() / 2, getStage().getHeight() * 1 / 10, Align.center);
		getStage().addActor(this.startBattleBtn);
	}

	private void createScroll() {
		scroller = new ScrollContainer(getStage().getWidth(), getStage().getHeight(), true);

		for (int i = 0; i < UnitType.values().length; i++) {
			UnitType curT = UnitType.values()[i];
			// Missing keys default to 0, so the first visit shows every type with a count of 0 and
			// a level of 0.
			int num = PreferencesStore.getInt(curT + PREFIX_ALLY + PREFIX_NUM,0);
			int lev = PreferencesStore.getInt(curT + PREFIX_ALLY + PREFIX_LEVEL,0);
			AddWarriorContainer cont = new AddWarriorContainer(curT, true,num,lev);
			// Allied rows are all added before the enemy loop runs, so the list shows every ally
			// row first and then every enemy row.
			scroller.addItem(new ContainerWrapper(cont, 25,0));
			allys.put(UnitType.values()[i], cont);
		}

		for (int i = 0; i < UnitType.values().length; i++) {
			UnitType curT = UnitType.values()[i];
			int num = PreferencesStore.getInt(curT + PREFIX_ENEMY + PREFIX_NUM,0);
			int lev = PreferencesStore.getInt(curT + PREFIX_ENEMY + PREFIX_LEVEL,0);
			
			AddWarriorContainer cont = new AddWarriorContainer(curT, false, num,lev);
			scroller.addItem(new ContainerWrapper(cont, 25,0));
			enemies.put(UnitType.values()[i], cont);
		}

		// The scroller is as tall as the stage, so raising it by 50 pushes its top 50 units past
		// the stage top and leaves a strip at the bottom.
		scroller.setY(50);
		getStage().addActor(scroller);
	}

	// ##################### Functions ######################////////////////

	final void startBattle() {

		Integer battleServerSeed = CalcHelper.randomInt(1, 2);
		HashMap<UnitType, WarriorsData> allyWar = new HashMap<>();
		HashMap<UnitType, WarriorsData> enermyWar = new HashMap<>();

		// Choices are saved only when a battle starts; values changed before leaving through the
		// exit button are not written.
		for (int i = 0; i < UnitType.values().length; i++) {
			UnitType curT = UnitType.values()[i];
			AddWarriorContainer cont = allys.get(curT);
			allyWar.put(curT, new WarriorsData(cont.m_num, cont.m_level, cont.charType));
			PreferencesStore.putInt(curT + PREFIX_ALLY + PREFIX_NUM, cont.m_num);
			PreferencesStore.putInt(curT + PREFIX_ALLY + PREFIX_LEVEL, cont.m_level);
		}

		for (int i = 0; i < UnitType.values().length; i++) {
			UnitType curT = UnitType.values()[i];

			AddWarriorContainer cont = enemies.get(curT);
			enermyWar.put(curT, new WarriorsData(cont.m_num, cont.m_level, cont.charType));
			PreferencesStore.putInt(curT + PREFIX_ENEMY + PREFIX_NUM, cont.m_num);
			PreferencesStore.putInt(curT + PREFIX_ENEMY + PREFIX_LEVEL, cont.m_level);

		}

		// The test opponent reuses the logged-in user's _id, resources and lastCollected, with its
		// shield and online flags cleared.
		OpponentIdentificationModel myOpponent = new OpponentIdentificationModel();
		myOpponent.shieldStatus = false;
		myOpponent.onlineStatus = false;
		myOpponent._id = Perets.LoggedInUser._id;

		myOpponent.spartania = Perets.gameData();
		// The name is overwritten on the object returned by Perets.gameData().
		myOpponent.spartania.name = "TEST OPPONENT";
		myOpponent.spartania.resources = Perets.LoggedInUser.spartania.resources;
		myOpponent.spartania.lastCollected = Perets.LoggedInUser.spartania.lastCollected;

		StartLevelResult result  = new StartLevelResult(myOpponent,false,false,true);
		result.isMyCamp = false;
		// These two flags are assigned after the constructor runs, so they hold whatever the
		// constructor set for them.
		result.isDefenceCamp = true; 
		ScreenHelper.showBattleScreen(result);
	}

	@Override
	protected void addExitButton() {
		exit = new Image(GameHolder.instance.resourceManager.exitButtonTexture);
		exit.setSize(exit.getWidth() * 0.5f, exit.getHeight() * 0.5f);
		ClickableFactory.setClick(exit, EvoActions.exitBtn, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				GameHolder.instance.startFakeLevel(false, false, true);
			}
		});
		// Align.top | Align.right anchors the button's top-right corner to the stage's top-right
		// corner. The name "xButton" lets other code look the actor up with findActor.
		exit.setPosition(getStage().getWidth(), getStage().getHeight(), Align.top | Align.right);
		exit.setName("xButton");
		getStage().addActor(exit);
	}
}
