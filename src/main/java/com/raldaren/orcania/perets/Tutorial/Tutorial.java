/*
 * Runs a scripted in-game tutorial built from three ordered milestones, each holding a list of
 * TutorialStep objects, and tracks the player's place with a milestone index and a step index. The
 * constructor restores the starting milestone from Perets.gameData(), builds every step, and
 * registers with the event bus. startTutorialIfNotStarted then generates the first step. After
 * that, nextStep and its jump codes move the indexes, and incoming bus events are forwarded to
 * whichever step is current. Milestone progress is written back through LocalPerets, and a shade
 * actor on the tutorial stage is faded in and out around the steps.
 */
package com.raldaren.orcania.perets.Tutorial;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.squareup.otto.Subscribe;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.Enums.Triggers;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Controls.Helpers.PermissionsOraclePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.ButtonFactory;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.LoopingEvent;
import com.raldaren.orcania.events.sound.SimpleEvent;
import com.raldaren.orcania.events.sound.SkipTutorialEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.match3.Direction;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Tutorial.Helpers.ButtonTag;
import com.raldaren.orcania.perets.Tutorial.Helpers.EStepState;
import com.raldaren.orcania.perets.Tutorial.Helpers.tagMap;

import java.util.ArrayList;

/**
 * Holds the tutorial position as the pair (m_curMilestoneIndex, m_curStepIndex) into
 * m_arrMilestones. Every public query resolves to null or false once that pair falls outside the
 * lists, which is how a finished or skipped tutorial is recognised.
 */
public class Tutorial
{
	// /////////////////////
	// / Consts
	// /////////////////////
	public static final String COLLECT_RESOURCES = "collectResources";
	public static final String SUITS = "Suits";
	public static final String UPGRADE_WARRIOR = "upgradeWarrior";
	public static final String FORTH_BATTLE = "forthBattle";
	public static final String SECOND_BATTLE = "secondBattle";
	public static final String THIRD_BATTLE = "thirdBattle";
	public static final String FIRST_BATTLE = "FirstBattle";
	public static final String MILESTONE_9_UPGRADE_GARRISON = "MILESTONE_9_UPGRADE_GARRISON";

	// milestones
	public static final String MILESTONE_2_BUILD_COLLECTORS = "AfterBattle";
	public static final String MILESTONE_3_PREPARE_TO_BATTLE = "FirstFightOpp";
	private static final String BARBARIANS_ATTACK = "BARBARIANS_ATTACK";
	private static final String MILE_4_FIRST_UPGRADE_SOLDIERS_IN_BLACKSMITH = "MILE_4_FIRST_UPGRADE_SOLDIERS_IN_BLACKSMITH";
	private static final String MILE_5_TRAIN_TROOPS_2 = "MILE_5_TRAIN_TROOPS_2";
	private static final String MILE_6_FIRST_UPGRADE_FORTRESS = "MILE_6_FIRST_UPGRADE_FORTRESS";
	private static final String MILE_7_TRAIN_TROOPS_3 = "MILE_7_TRAIN_TROOPS_3";
	private static final String MILE_8_SECOND_FIGHT_OPPONENT = "MILE_8_SECOND_FIGHT_OPPONENT";

	private static final String MILE_BUILD_OFFENSE_CAMP = "MILE_BUILD_OFFENSE_CAMP";
	private static final String MILE_NAME_SELECTION = "MILE_NAME_SELECTION";

	/**
	 * Negative codes handled by the switch in nextStep(int); any other value, including
	 * NEXT_DELETE_AND_DONT_UPDATE_MILESTONE, which has no case there, falls to the default branch
	 * and is looked up as a step id. They also appear as the second argument of tagMap in the step
	 * definitions.
	 */
	public static final int NEXT_STEP_IN_MILESTONE = -1;
	public static final int NEXT_MILESTONE = -2;
	public static final int NEXT_DONT_CARE = -3;
	public static final int NEXT_NO_GENERATE = -4;
	public static final int NEXT_DELETE_AND_DONT_UPDATE_MILESTONE = -5;
	public static final int JUMP_OVER_ONE_STEP = -6;
	public static final int JUMP_OVER_TWO_STEPS = -7;

	// /////////////////////
	// / Members
	// /////////////////////
	public ButtonGame background = null;
	/**
	 * Boxed so getCurMilestone can null-check it. It is compared to the saved Integer with equals,
	 * never with ==.
	 */
	Integer m_curMilestoneIndex = 0;
	/**
	 * Index inside the current milestone's m_arrSteps. It is reset to 0 whenever the milestone
	 * changes.
	 */
	Integer m_curStepIndex = 0;
	/**
	 * Filled in the constructor in the order step1, step2, step3, so list position equals
	 * milestone index.
	 */
	ArrayList<TutorialMilestone> m_arrMilestones = new ArrayList<TutorialMilestone>();
	ArrayList<TutorialHand> m_pointers = new ArrayList<TutorialHand>();
	static private final String TAG = "Tutorial";
	/**
	 * Guards startTutorialIfNotStarted so the first step is generated only once per instance.
	 */
	private boolean m_bStarted = false;

	// /////////////////////
	// / Implementation
	// /////////////////////
	public static ArrayList<ButtonTag> getConstantAllowedButtonsInTutorial = new ArrayList<ButtonTag>()
	{{
		   // Static list filled once when the class loads, by an instance initializer on an
		   // anonymous ArrayList subclass. Being public and mutable, any change to it is seen by
		   // every Tutorial.
		   add(new ButtonTag("CongratsOk", true));
		   add(new ButtonTag("BTN_BUY_MISSING_RESOURCE", true));
		   add(new ButtonTag("BTN_BUY_MISSING_FOOD", true));
		   add(new ButtonTag("BTN_BUY_MISSING_FOOD_MORE", true));
		   add(new ButtonTag("SyncFailed", true));
		   add(new ButtonTag("TipHomeButton", true));
		   add(new ButtonTag("TrainAllWarriorButtonInPopup", true));
		   add(new ButtonTag("FinishTrainAllWarriorButtonInPopup", true));
	   }};

	public Tutorial()
	{
		// Registered before the steps are built, so the Subscribe handlers below can receive
		// events as soon as the object exists.
		EventBus.register(this, true);



		// A null start point defaults to the saved milestone, so the Math.max below never unboxes
		// null for it.
		if(Perets.gameData().milestoneToStartFrom == null) Perets.gameData().milestoneToStartFrom = Perets.gameData().tutorialMilestone;
		// Starts from the later of the two saved values; for example, saved milestone 0 and start
		// point 1 give index 1.
		m_curMilestoneIndex = Math.max(Perets.gameData().milestoneToStartFrom, Perets.gameData().tutorialMilestone);

		// The loop ends only once the saved tutorialMilestone is no longer below the chosen index.
		// After that, updateDataToNextMilestone's equality check can hold for the milestone being
		// shown.
		while(m_curMilestoneIndex > Perets.gameData().tutorialMilestone)
		{	
			D.nextTutorialMilestone();
		}

		// m_curStepIndex is still 0 here, so every construction resumes at the first step of the
		// chosen milestone, not at a mid-milestone step.
		D.updateMilestoneStep(m_curStepIndex);

		// Resets the name and gender flags both in preferences and in the static Perets fields,
		// keeping the two in step. It is attached to the first step of milestone 0.
		AfterMethod afterMethod = new AfterMethod()
		{
			@Override public void after()
			{
				PreferencesStore.putBoolean("ChangedName", false);
				PreferencesStore.putBoolean("ChangedGender", false);
				Perets.ChangedName = false;
				Perets.ChangedGender = false;
			}
		};



		// Milestone index 0: collecting food and gold, placing and finishing a soldier building,
		// training troops, then the defence fight started from HOME_BTN. Tag maps carrying
		// JUMP_OVER_ONE_STEP or JUMP_OVER_TWO_STEPS let an event that arrives early skip the steps
		// that would wait for it. For example, "TrainAllWarriorsFinishedEvent" during the STEP3_5
		// step skips the finish-now button and the wait step after it.
		TutorialMilestone step1 = new TutorialMilestone(MILESTONE_2_BUILD_COLLECTORS,

				new TutorialStep(LocalizationManager.getCurrentData().STEP1_1).setGuideAnimation(SpineAnimations.walkAnimation).setActionToExecute(afterMethod),
				new TutorialStep(LocalizationManager.getCurrentData().STEP1_2, EStepState.NormalGuide, false, generateTagToPoint(), generateTagMapping(), true),
				new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("CollectorCollectBtn" + Currency.food.toString(), true)),
						generateTagMapping(new tagMap("FoodCollected"))),
						new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("CollectorCollectBtn" + Currency.gold.toString(), true)),
								generateTagMapping(new tagMap("GoldCollected"))),
								new TutorialStep(LocalizationManager.getCurrentData().STEP2_1),
								new TutorialStep(LocalizationManager.getCurrentData().STEP2_2),
								new TutorialStep(LocalizationManager.getCurrentData().STEP3_1),
								new TutorialStep(LocalizationManager.getCurrentData().STEP3_2),
								new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("BuildingBtn", true)),
										generateTagMapping(new tagMap("BuildingBtn")), true),
										new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag(
												"TUTORIAL_THIRD_BUILDING_PLACE", true)), generateTagMapping(new tagMap("TUTORIAL_THIRD_BUILDING_PLACE")), true),
												new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("BuildingsMenu" + BuildingType.soldier, true)),
														generateTagMapping(new tagMap("BuildingSelected")), false),
														new TutorialStep(LocalizationManager.getCurrentData().STEP3_3, generateTagToPoint(), generateTagMapping(new tagMap(
																"UpgradeFinishedByItself" + PeretsCampType.Defence + BuildingType.soldier, JUMP_OVER_ONE_STEP))),
																new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("FinishNow", true)), generateTagMapping(
																		new tagMap("FinishNow"), new tagMap("UpgradeFinishedByItself" + PeretsCampType.Defence + BuildingType.soldier)),
																		true),
																		new TutorialStep(LocalizationManager.getCurrentData().STEP3_4),
																		new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("TrainAllWarriorButton", true)),
																				generateTagMapping(new tagMap("TrainAllWarriorsPopupOpened")), true),
																				new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(), generateTagMapping(new tagMap(
																						"TrainAllWarriorsStartedEvent")), false),

																						new TutorialStep(LocalizationManager.format(LocalizationManager.getCurrentData().STEP3_5, LocalizationManager.getCurrentData().AMBROSIA_NAME),
																								generateTagToPoint(), generateTagMapping(new tagMap("TrainAllWarriorsFinishedEvent", JUMP_OVER_TWO_STEPS))),
																								new TutorialStep(EStepState.WaitingForAction,
																										generateTagToPoint(new ButtonTag("FinishTrainAllWarriorButton", true)),
																										generateTagMapping(new tagMap("FinishAllWarriorsPopupOpened"), new tagMap("TrainAllWarriorsFinishedEvent",
																												JUMP_OVER_ONE_STEP)), true),

																												new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(), generateTagMapping(new tagMap(
																														"TrainAllWarriorsFinishedEvent")), false),
																														new TutorialStep(LocalizationManager.getCurrentData().STEP3_6).setGuideAnimation(
																																SpineAnimations.shootArrowAnimation).setGuideTextColor(Color.RED),
																																new TutorialStep(EStepState.PerformAction, generateTagToPoint(new ButtonTag("HOME_BTN", true)), generateTagMapping(new tagMap(
																																		"BARBARIANS_ATTACK_STARTED"), new tagMap("ScreenInitiatedFightingScreen", JUMP_OVER_ONE_STEP)))
																																		.setActionToExecute(new AfterMethod()
																																		{
																																			@Override
																																			public void after()
																																			{
																																				// Run by the PerformAction step on HOME_BTN: posts a
																																				// looping effect event with duration 4, cancels
																																				// touches in progress, and shows the SCROLL text in
																																				// yellow.
																																				LoopingEvent effectEvent = new LoopingEvent();
																																				effectEvent.loop = true;
																																				effectEvent.duration = 4;
																																				EventBus.postOnMainThread(effectEvent);
																																				GameHolder.instance.cancelTouches();
																																				TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().SCROLL,Color.YELLOW);
																																			}
																																		}),
																																		new TutorialStep(EStepState.WaitingForEvent, generateTagToPoint(),
																																				generateTagMapping(new tagMap("FIGHT_ENDED"))),
																																				new TutorialStep(EStepState.WaitingForEvent,
																																						generateTagToPoint(new ButtonTag("HOME_BTN", true)), generateTagMapping(new tagMap("ScreenInitiatedFightingScreen"))),
																																						new TutorialStep(LocalizationManager.getCurrentData().STEP3_7));

		// Milestone index 1: offense camp, gem collection, soldier and archer buildings, troop
		// training and the first opponent fight. When GameConstants marks the game as match-three,
		// the three deploy steps wait for a full action with a swipe direction (up, left, up) and
		// STEP4_15 gets extra text. Otherwise they wait for a plain action with Direction.none.
		TutorialMilestone step2 = new TutorialMilestone(MILE_BUILD_OFFENSE_CAMP, new TutorialStep(LocalizationManager.getCurrentData().STEP4_1),
				new TutorialStep(LocalizationManager.getCurrentData().STEP4_2),
				new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("SWITCH_SCREENS_BUTTON", true)),
						generateTagMapping(new tagMap("OFFENCE_CAMP_OPENED")), true),

						new TutorialStep(LocalizationManager.format(LocalizationManager.getCurrentData().STEP4_3, LocalizationManager.getCurrentData().AMBROSIA_NAME)),

						new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("GEMS_COLLECT_BUTTON", true)),
								generateTagMapping(new tagMap("GEMS_COLLECTED_EVENT")), true),

								new TutorialStep(LocalizationManager.getCurrentData().STEP4_4),

								// start build offense camp
								new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("BuildingBtn", true)),
										generateTagMapping(new tagMap("BuildingBtn")), false),
										new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("TUTORIAL_FIRST_BUILDING_PLACE", true)),
												generateTagMapping(new tagMap("TUTORIAL_FIRST_BUILDING_PLACE")), false),
												new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("BuildingsMenu" + BuildingType.soldier, true)),
														generateTagMapping(new tagMap("BuildingSelected")), false),

														new TutorialStep(LocalizationManager.getCurrentData().STEP4_5),

														new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("FinishNow", true)),
																generateTagMapping(new tagMap("FinishNow"), new tagMap("UpgradeFinishedByItself" + PeretsCampType.Attack
																		+ BuildingType.soldier)), false),
																		// end

																		// show build earcher
																		new TutorialStep(LocalizationManager.getCurrentData().STEP4_6),

																		new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("BuildingBtn", true)),
																				generateTagMapping(new tagMap("BuildingBtn")), false),
																				new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("TUTORIAL_SECOND_BUILDING_PLACE", true)),
																						generateTagMapping(new tagMap("TUTORIAL_SECOND_BUILDING_PLACE")), false),
																						new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag("BuildingsMenu" + BuildingType.archer, true)),
																								generateTagMapping(new tagMap("BuildingSelected")), false),
																								new TutorialStep(LocalizationManager.getCurrentData().STEP4_7, generateTagToPoint(), generateTagMapping(new tagMap(
																										"UpgradeFinishedByItself" + PeretsCampType.Attack + BuildingType.archer, JUMP_OVER_ONE_STEP))),
																										new TutorialStep(EStepState.WaitingForAction,
																												generateTagToPoint(new ButtonTag("FinishNow", true)),
																												generateTagMapping(new tagMap("LEVEL_UP"), new tagMap("NO_LEVEL_UP",
																														JUMP_OVER_TWO_STEPS)), false),

																														new TutorialStep(EStepState.WaitingForAction,
																																generateTagToPoint(new ButtonTag("CongratsOk", true)),
																																generateTagMapping(new tagMap("CongratsOk")), false),

																																// train troops
																																new TutorialStep(LocalizationManager.getCurrentData().STEP4_8),

																																new TutorialStep(EStepState.WaitingForAction,
																																		generateTagToPoint(new ButtonTag("TrainAllWarriorButton", true)),
																																		generateTagMapping(new tagMap("TrainAllWarriorsPopupOpened")), false),

																																		// wait for finish
																																		new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(),
																																				generateTagMapping(new tagMap("TrainAllWarriorsStartedEvent")), false),
																																				new TutorialStep(LocalizationManager.format(LocalizationManager.getCurrentData().STEP4_9, LocalizationManager.getCurrentData().AMBROSIA_NAME),
																																						generateTagToPoint(), generateTagMapping(new tagMap("TrainAllWarriorsFinishedEvent",
																																								JUMP_OVER_TWO_STEPS))),

																																								new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(new ButtonTag(
																																										"FinishTrainAllWarriorButton", true)), generateTagMapping(new tagMap("FinishAllWarriorsPopupOpened"),
																																												new tagMap("TrainAllWarriorsFinishedEvent", JUMP_OVER_ONE_STEP)), false),

																																												new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(), generateTagMapping(new tagMap(
																																														"TrainAllWarriorsFinishedEvent")), false),
																																														// trainend

																																														// fight
																																														new TutorialStep(LocalizationManager.getCurrentData().STEP4_10),

																																														new TutorialStep(EStepState.WaitingForAction,
																																																generateTagToPoint(new ButtonTag("OPEN_OPPONENT_LIST_BTN", true)),
																																																generateTagMapping(new tagMap("OPPONENT_LIST_POPUP_OPENED")), false),
																																																new TutorialStep(EStepState.WaitingForAction,
																																																		generateTagToPoint(new ButtonTag("OPPONENT_ACTION_BUTTON", true)), generateTagMapping(new tagMap(
																																																				"TIP_SCREEN_OPENED")), false),
																																																				new TutorialStep(EStepState.WaitingForAction, generateTagToPoint(),
																																																						generateTagMapping(new tagMap("OPPONENT_SCREEN_OPENED")), false),

																																																						new TutorialStep(LocalizationManager.getCurrentData().STEP4_11),
																																																						new TutorialStep(LocalizationManager.getCurrentData().STEP4_12),
																																																						new TutorialStep(LocalizationManager.getCurrentData().STEP4_13),
																																																						new TutorialStep(LocalizationManager.getCurrentData().STEP4_14),

																																																						new TutorialStep(LocalizationManager.getCurrentData().STEP4_15
																																																								+ (GameConstants.getConstsData().IS_MATCH_THREE ? LocalizationManager.getCurrentData().STEP4_15_EXTRA : "")),

																																																								// ////////////////////////////
																																																								// ARCHER
																																																								// ////////////////////////////

																																																								new TutorialStep(
																																																										GameConstants.getConstsData().IS_MATCH_THREE ? EStepState.WaitingForFullAction
																																																												: EStepState.WaitingForAction,
																																																												generateTagToPoint(new ButtonTag(
																																																														"DEPLOY_TROOP_PREFIX" + UnitType.archer.toString(), true)),
																																																														generateTagMapping(new tagMap(UnitType.archer.toString()
																																																																+ "WARRIOR_DEPLOYED_SUFFIX")),
																																																																GameConstants.getConstsData().IS_MATCH_THREE ? Direction.up
																																																																		: Direction.none),

																																																																		// ////////////////////////////
																																																																		// SOLDIER
																																																																		// ////////////////////////////

																																																																		new TutorialStep(
																																																																				GameConstants.getConstsData().IS_MATCH_THREE ? EStepState.WaitingForFullAction
																																																																						: EStepState.WaitingForAction,
																																																																						generateTagToPoint(new ButtonTag(
																																																																								"DEPLOY_TROOP_PREFIX" + UnitType.soldier.toString(), true)),
																																																																								generateTagMapping(new tagMap(UnitType.soldier.toString()
																																																																										+ "WARRIOR_DEPLOYED_SUFFIX")),
																																																																										GameConstants.getConstsData().IS_MATCH_THREE ? Direction.left
																																																																												: Direction.none),

																																																																												// ////////////////////////////
																																																																												// COMANDER
																																																																												// ////////////////////////////

																																																																												new TutorialStep(
																																																																														GameConstants.getConstsData().IS_MATCH_THREE ? EStepState.WaitingForFullAction
																																																																																: EStepState.WaitingForAction,
																																																																																generateTagToPoint(new ButtonTag(
																																																																																		"DEPLOY_TROOP_PREFIX" + UnitType.commander_male.toString(),
																																																																																		true)),
																																																																																		generateTagMapping(
																																																																																				new tagMap(UnitType.commander_male
																																																																																						.toString() + "WARRIOR_DEPLOYED_SUFFIX"),
																																																																																						new tagMap("ScreenInitiatedFightingScreen",
																																																																																								JUMP_OVER_TWO_STEPS)),
																																																																																								GameConstants.getConstsData().IS_MATCH_THREE ? Direction.up
																																																																																										: Direction.none),

																																																																																										// ////////////////////////////
																																																																																										// WAIT FOR FIGHT
																																																																																										// ////////////////////////////

																																																																																										new TutorialStep(EStepState.PerformAction, generateTagToPoint(),
																																																																																												generateTagMapping(
																																																																																														new tagMap("ScreenInitiatedFightingScreen", JUMP_OVER_ONE_STEP),
																																																																																														new tagMap("OK"))).setActionToExecute(new AfterMethod()
																																																																																														{
																																																																																													// Cancels touches and shows the scroll message, then
																																																																																													// posts AnalyticsEvent("OK"). That message reaches
																																																																																													// this same step through handleEvent, and the step's
																																																																																													// mapping lists "OK".
																																																																																													@Override
																																																																																													public void after()
																																																																																													{
																																																																																														GameHolder.instance.cancelTouches();
																																																																																														TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().SCROLL,Color.YELLOW);
																																																																																														EventBus.postOnMainThread(new AnalyticsEvent("OK"));
																																																																																													}
																																																																																														}),
																																																																																														new TutorialStep(EStepState.WaitingForEvent, generateTagToPoint(),
																																																																																																generateTagMapping(new tagMap("FIGHT_ENDED"))),
																																																																																																new TutorialStep(EStepState.WaitingForEvent,
																																																																																																		generateTagToPoint(new ButtonTag("HOME_BTN", true)), generateTagMapping(new tagMap(
																																																																																																				"ScreenInitiatedFightingScreen"))),
																																																																																																				new TutorialStep(LocalizationManager.getCurrentData().STEP4_16));

		// Milestone index 2 has a single closing step. Once it is passed, the milestone index
		// reaches the list size and updateMilestone reports completion.
		TutorialMilestone step3 = new TutorialMilestone("FINISH", new TutorialStep(LocalizationManager.getCurrentData().STEP5));

		// The order of these calls fixes the milestone indexes 0, 1 and 2 that the saved data
		// refers to.
		addTutorialMilestone(step1);
		addTutorialMilestone(step2);
		addTutorialMilestone(step3);

		// The shade is created here but only attached to a stage by showBackground.
		prepareBackground();
	}

	/**
	 * Appends only, so a milestone's index is the count of milestones added before it.
	 */
	private void addTutorialMilestone(TutorialMilestone tutorialMilestone)
	{
		m_arrMilestones.add(tutorialMilestone);
	}

	/**
	 * Builds a positioned button from the shared overlay image and starts it fully transparent.
	 * prepareBackground then replaces that colour with Colors.SHADOW.
	 */
	private ButtonGame getOverlay()
	{
		ButtonGame btn = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.overlayImage, 0, 0, null, null);
		btn.setColor(Color.CLEAR);
		return btn;
	}

	/**
	 * Returns null when no milestone is current; nextStep's default branch then falls back to
	 * NEXT_DONT_CARE.
	 */
	private Integer getStepIndexById(int id)
	{
		TutorialMilestone curMile = getCurMilestone();
		return (curMile != null) ? curMile.getStepIndexById(id) : null;
	}

	/**
	 * Adds the step counts of all milestones before the current one, plus the current step index.
	 * For example, with 24 steps in milestone 0 and step 3 in milestone 1, the result is 27.
	 */
	private int getStepsTillNow()
	{
		int stepsTillNow = 0;
		for(int i=0;i<m_curMilestoneIndex;i++) stepsTillNow += m_arrMilestones.get(i).m_arrSteps.size();
		return stepsTillNow + m_curStepIndex;
	}

	/**
	 * Sums the step counts of every milestone, giving the divisor for getFinishedPercent.
	 */
	private int getTotalSteps()
	{
		int stepsTotal = 0;
		for(TutorialMilestone m : m_arrMilestones) stepsTotal += m.m_arrSteps.size();
		return stepsTotal;
	}

	/**
	 * Runs after updateStep has already incremented the index, so it tests the step just entered,
	 * not the one left.
	 */
	private void handleCriticalReports()
	{
		// if the step the updated to is critical update data
		if(getCurStep().isCritical())
		{
			// A critical step moves the saved start point forward, which the constructor reads
			// through Math.max on the next launch.
			updateDataToNextStartFromMilestone();
		}
	}

	/**
	 * The shade fills its parent and has touch disabled, so scene2d hit detection passes taps
	 * through it to the buttons underneath.
	 */
	private void prepareBackground()
	{
		background = getOverlay();
		background.setSize(background.getWidth(), background.getHeight());
		background.setFillParent(true);
		background.setColor(Colors.SHADOW);
		background.setTouchable(Touchable.disabled);
	}

	/**
	 * Moves the saved milestone forward only when it equals the milestone being finished. With
	 * saved 1 and current 1 it advances; with saved 2 and current 1 it is left alone.
	 */
	private void updateDataToNextMilestone()
	{
		//									if the current milestone is as saved in disk (so it's the current milestone) - only then move
		if(Perets.gameData() != null && Perets.gameData().tutorialMilestone != null && Perets.gameData().tutorialMilestone.equals(m_curMilestoneIndex))
		{
			LocalPerets.tutorialNextMilestone();
		}
	}

	/**
	 * Update the start point of the tutorial to be from the current milestone
	 */
	private void updateDataToNextStartFromMilestone()
	{
		//									if the current milestone is as saved in disk (so it's the current milestone) - only then move
		if(Perets.gameData()!=null && Perets.gameData().milestoneToStartFrom != null && Perets.gameData().milestoneToStartFrom.equals(m_curMilestoneIndex))
		{
			LocalPerets.startTutorialNextMilestone();
		}
	}

	/**
	 * Chooses between a step move and a milestone move without generating anything. The caller
	 * must call generateIfNeeded afterwards.
	 */
	private void updateIndexes()
	{
		TutorialMilestone curMile = getCurMilestone();
		if(curMile != null)
		{
			// With 5 steps and current index 3, 5 > 4 holds and the step moves to 4; at index 4
			// the milestone changes instead.
			if(curMile.m_arrSteps.size() > m_curStepIndex + 1)
			{
				updateStep();
			}
			else
			{
				updateMilestone();
			}
		}
	}

	/**
	 * After saving, the in-memory index is reread from the saved data rather than incremented. If
	 * the saved milestone was already ahead, for example 2 while index 0 finishes, the index jumps
	 * straight to 2.
	 */
	private void updateMilestone()
	{
		m_curStepIndex = 0;
		// save to data
		updateDataToNextMilestone();
		m_curMilestoneIndex = Perets.gameData().tutorialMilestone;
		// report finish
		if(m_arrMilestones != null && m_curMilestoneIndex >= m_arrMilestones.size())
		{
			Logger.logMessage(TAG, "Tutorial finished");
			D.updateStartTutorialMilestone(getMilestonesCount());
			D.updateMilestoneStep(1);
			GameHolder.instance.getAnalyticsManager().reportTutorialFinished();
			Perets.Trigger(Triggers.Tutorial_Finished);
			
			// Flag the user as "ssbo v2"
			PreferencesStore.putBoolean("ssbo_v2", true);
			
			// The permissions popup is shown only on iOS builds.
			if(Gdx.app.getType().equals(ApplicationType.iOS))
			{
				PermissionsOraclePopup.showPopup();
			}
		}
	}

	/**
	 * Increments within the current milestone only and reports the new step index. It never checks
	 * the milestone's bounds.
	 */
	private void updateStep()
	{
		m_curStepIndex++;
		D.updateMilestoneStep(m_curStepIndex);
		// handle critical reports
		handleCriticalReports();
	}

	/****** PUBLIC *****/
	public void generateIfNeeded()
	{
		// When no step is current, only the shade is faded out; no step is generated.
		TutorialStep curStep = getCurStep();
		if(curStep != null)
		{
			curStep.GenerateStep();
		}
		else
		{
			// hide bg in case no more steps
			hideBackground();
		}
	}

	/**
	 * Copies the varargs into a new mutable list. A call with no arguments yields an empty list.
	 */
	public ArrayList<tagMap> generateTagMapping(tagMap... tagMaps)
	{
		ArrayList<tagMap> mapping = new ArrayList<tagMap>();
		for(tagMap m : tagMaps)
		{
			mapping.add(m);
		}
		return mapping;
	}

	/**
	 * Same copy as generateTagMapping. The empty form is used by steps that point at no button.
	 */
	public ArrayList<ButtonTag> generateTagToPoint(ButtonTag... buttons)
	{
		ArrayList<ButtonTag> buttonTags = new ArrayList<ButtonTag>();
		for(ButtonTag m : buttons)
		{
			buttonTags.add(m);
		}
		return buttonTags;
	}

	/**
	 * Returns null when the index is at or past the list size, for example 3 after completion or
	 * 9999 after a skip.
	 */
	public TutorialMilestone getCurMilestone()
	{
		return (m_arrMilestones != null && m_curMilestoneIndex != null && m_arrMilestones.size() > m_curMilestoneIndex) ? m_arrMilestones.get(m_curMilestoneIndex)
				: null;
	}

	/**
	 * Null both when no milestone is current and when the step index is past the milestone's last
	 * step.
	 */
	public TutorialStep getCurStep()
	{
		TutorialMilestone tutorialMilestone = getCurMilestone();
		return (tutorialMilestone != null && tutorialMilestone.m_arrSteps.size() > m_curStepIndex) ? tutorialMilestone.m_arrSteps.get(m_curStepIndex)
				: null;
	}

	public int getCurStepIndex()
	{
		return m_curStepIndex;
	}

	/**
	 * Float division scaled to percent and truncated; 27 of 60 steps gives 0.45 * 100, so 45.
	 */
	public int getFinishedPercent()
	{
		return (int)((getStepsTillNow() / ((float)getTotalSteps() * 1f)) * 100f);
	}

	public int getMilestonesCount()
	{
		return m_arrMilestones.size();
	}

	/**
	 * Delivered by the bus for every AnalyticsEvent. Only the message string is passed on, and
	 * only to the current step.
	 */
	@Subscribe
	public void handleEvent(AnalyticsEvent e)
	{
		TutorialStep curStep = getCurStep();
		if(curStep != null)
		{
			curStep.handleEvent(e.message);
		}
	}

	/**
	 * Any SimpleEvent makes the current step reinitiate itself, with no check of the event's
	 * contents.
	 */
	@Subscribe
	public void handleSpecialPopupEvent(SimpleEvent e)
	{
		TutorialStep curStep = getCurStep();
		if(curStep != null)
		{
			curStep.reinisiateStep();
		}
	}

	public void hideBackground()
	{

		// Acts only while the shade is attached. During the 0.3 second fade it still has a stage,
		// so showBackground does nothing until removeActor has run.
		if(background.getStage() != null) background.addAction(sequence(fadeOut(0.3f), removeActor()));
	}

	/**
	 * False once the tutorial is finished or skipped, because getCurStep then returns null.
	 */
	public boolean isInTutorial()
	{
		return getCurStep() != null;
	}

	/**
	 * Picks NEXT_STEP_IN_MILESTONE while a later step exists in this milestone, otherwise
	 * NEXT_MILESTONE. Nothing happens when no milestone is current.
	 */
	public void nextStep()
	{
		TutorialMilestone tutorialMilestone = getCurMilestone();
		if(tutorialMilestone != null)
		{
			if(tutorialMilestone.m_arrSteps.size() > m_curStepIndex + 1)
			{
				nextStep(NEXT_STEP_IN_MILESTONE);
			}
			else
			{
				nextStep(NEXT_MILESTONE);
			}
		}

	}

	/**
	 * Each pass first runs the exit animation of whatever step is current at that moment, so
	 * chained cases animate every step they pass through.
	 */
	public void nextStep(int milestone)
	{
		TutorialStep curStep = getCurStep();
		if(curStep != null)
		{
			curStep.applyExitAnimation();
			switch(milestone)
			{
			// Moves the indexes but leaves generating the new step to the caller.
			case NEXT_NO_GENERATE:
				updateIndexes();
				break;
			// Recurses into nextStep(), which calls nextStep(int) again and so runs
			// applyExitAnimation a second time on the same step.
			case NEXT_DONT_CARE:
				nextStep();
				break;
			// Only increments the step index and never crosses into the next milestone. From step
			// 5 this lands on and generates step 7.
			case JUMP_OVER_ONE_STEP:
				updateStep();
				nextStep(NEXT_STEP_IN_MILESTONE);
				break;
			// Steps once, then hands JUMP_OVER_ONE_STEP to the new step. From step 5 the chain
			// passes 6 and 7 and generates step 8.
			case JUMP_OVER_TWO_STEPS:
				updateStep();
				nextStep(JUMP_OVER_ONE_STEP);
				break;
			case NEXT_MILESTONE:
				updateMilestone();
				generateIfNeeded();
				break;
			case NEXT_STEP_IN_MILESTONE:
				updateStep();
				generateIfNeeded();
				break;
			default:
				// Any other value is treated as a step id in the current milestone. If no step
				// matches, the call falls back to NEXT_DONT_CARE.
				Integer stepToGo = getStepIndexById(milestone);
				if(stepToGo != null)
				{
					// Sets the index directly, without updateStep, so nothing is reported and
					// handleCriticalReports is not run for the target step.
					m_curStepIndex = stepToGo;
					generateIfNeeded();
				}
				else
				{
					nextStep(NEXT_DONT_CARE);
				}
				break;
			}
		}
		else
		{
			// With no current step there is nothing to advance, so only the shade is removed.
			hideBackground();
		}
	}

	@Subscribe
	public void onSkipTutorialEvent(SkipTutorialEvent e)
	{
		TutorialStep curStep = getCurStep();
		if(curStep != null)
		{
			curStep.remove();
		}
		// The shade goes with the step: anything left on the tutorial stage holds the back key.
		hideBackground();
		// 9999 is beyond the milestone count, so getCurMilestone returns null and isInTutorial
		// turns false. Nothing is written to the saved data here.
		m_curMilestoneIndex = 9999;
	}

	public void resume()
	{
		// Rebuilds the current step's display, for example after the app resumes. It does nothing
		// after completion or a skip.
		if(getCurStep() != null)
		{
			getCurStep().reinisiateStep();
		}
	}

	public void showBackground()
	{
		// The stage check stops a second copy of the shade being added while one is already
		// attached.
		if(background.getStage() == null)
		{
			GameHolder.instance.tutorialStage.addActor(background);
			// fadeOut(0) drops alpha to 0 at once, then alpha animates to 0.6 over 0.3 seconds on
			// top of the SHADOW colour.
			background.addAction(sequence(fadeOut(0), alpha(0.6f, 0.3f)));
		}
	}

	public void startTutorialIfNotStarted()
	{
		// Later calls do nothing; step changes after the first go through nextStep.
		if(!m_bStarted)
		{
			m_bStarted = true;
			generateIfNeeded();
		}
	}
}
