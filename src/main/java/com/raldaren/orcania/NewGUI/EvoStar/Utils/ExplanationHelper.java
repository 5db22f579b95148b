/*
 * Builds the info popups shown when a HUD bar or the player card is tapped. Each public method
 * returns a scene2d Action that, when it acts, installs a click handler on the given actor and
 * finishes at once; the handler then opens a popup. Bar popups take their title and body text from
 * the ExplanationOptions value through getTitle and getDesctiption. A trophies bar also adds a
 * rank-and-trophy table, and when its bar's shouldAct flag is set, a ranking button replaces OK.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ExplanationOptions;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.PlayerProfilePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconableBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

public class ExplanationHelper
{
	
	/**
	 * The click is only installed once the returned action is added to an actor and acted on;
	 * returning true ends the action after that single act.
	 */
	public static Action getExplanationForIconBars(final IconableBar bar, final ExplanationOptions options)
	{
		
		Action retAction = new Action() {
			
			@Override
			public boolean act(float delta)
			{
				ClickableFactory.setClick(bar, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
					
					@Override
					public void after()
					{
						
						// Each override reads the bar's type and shouldAct at the moment it is
						// called, not when the click handler is set, so later changes to the bar
						// still take effect.
						PopupHelper.showPopupInternal(new ApprovalBoxSpartania() {
							
							@Override
							protected float getDescriptionHeight()
							{
								return getHeight() * 0.75f;
							}
							
							@Override
							protected String getTitleString()
							{
								return getTitle(options);
							}
							
							@Override
							protected String getDescriptionString()
							{
								return getDesctiption(options);
							}
							
							@Override
							protected ActionRunnable actionOk()
							{
								// For a trophies bar with shouldAct set, OK closes this popup and
								// then opens the ranking view; every other bar keeps the popup's
								// default OK behaviour.
								ActionRunnable ret = null;
								
								if (bar.getBar().getType().equals(BarType.TROPHIES_BAR) && bar.getBar().shouldAct)
								{
									ret = new ActionRunnable(new ActionTask() {
										@Override
										public void run()
										{
											PopupHelper.closePopup();
											MainHUDHelper.showRanking();
										}
									});
								}
								else
								{
									ret = super.actionOk();
								}
								
								return ret;
							}
							
							@Override
							protected SpartaniaButton getButtonOK()
							{
								SpartaniaButton ret;
								// Uses the same condition as actionOk, so the ranking button and
								// its action appear together; the green button's click builds a
								// fresh runnable from actionOk and runs it.
								if (bar.getBar().getType().equals(BarType.TROPHIES_BAR) && bar.getBar().shouldAct)
								{
									ret = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().RANKING_TABLE, Assets.Textures.labelFont);
									
									ClickableFactory.setClick(ret, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
										
										@Override
										public void after()
										{
											actionOk().run();
										}
										
									});
									
								}
								else
								{
									ret = super.getButtonOK();
								}
								return ret;
							}
							
							@Override
							protected Actor additionalActor()
							{
								Actor retActor = null;
								
								// Only the bar type is checked here, so a trophies bar shows the
								// rank table even when shouldAct is false.
								if (bar.getBar().getType().equals(BarType.TROPHIES_BAR))
								{
									retActor = getTrophiesBarActor();
								}
								else
								{
									retActor = super.additionalActor();
								}
								
								return retActor;
							}
							
							@Override
							public void setAdditionalActorPosition(Actor actor)
							{
								if (bar.getBar().getType().equals(BarType.TROPHIES_BAR))
								{
									// The table is centred horizontally, with its bottom edge 20
									// units below one third of the popup height.
									actor.setPosition(getWidth() / 2, (getHeight() / 3) - 20, Align.bottom);
								}
								else
								{
									super.setAdditionalActorPosition(actor);
								}
							}
							
						}, true, true);
					}
				}, false, true);
				return true;
			}
		};
		
		return retAction;
	}
	
	/**
	 * Builds the body text by appending localized, formatted lines; values such as capacity and
	 * per-hour output are read from the current game data on each call. Options not listed give an
	 * empty string.
	 */
	static String getDesctiption(ExplanationOptions options)
	{
		String ret = "";
		switch (options)
		{
			case GOLD:
				ret = new String();
				
				ret += LocalizationManager.getCurrentData().GOLD_ENABLES;
				ret += LocalizationManager.format(LocalizationManager.getCurrentData().FORTRESS_GOLD, Perets.gameData().getGoldCapacity());
				ret += LocalizationManager.format(LocalizationManager.getCurrentData().GOLD_AMOUNT, Perets.gameData().resources.gold);
				ret += LocalizationManager.format(LocalizationManager.getCurrentData().GOLD_HOUR_NUM, Perets.gameData().getGoldPerHour());
				break;
			
			case FOOD:
				ret = new String();
				
				ret += LocalizationManager.getCurrentData().FOOD_ALLOWS;
				ret += LocalizationManager.format(LocalizationManager.getCurrentData().FORTRESS_FOOD, Perets.gameData().getFoodCapacity());
				ret += LocalizationManager.format(LocalizationManager.getCurrentData().FOOD_AMOUNT, Perets.gameData().resources.food);
				ret += LocalizationManager.format(LocalizationManager.getCurrentData().FOOD_HOUR_NUM, Perets.gameData().getFoodPerHour());
				break;
			
			case SHIELD:
				ret = LocalizationManager.getCurrentData().SHIELD_PROTECTIVE;
				break;
			
			case TROPHIES:
				ret = new String();
				ret += LocalizationManager.getCurrentData().TROPHIES_DETERMINE;
				break;
			
			case BUILDERS:
				ret = new String();
				ret += LocalizationManager.getCurrentData().EACH_BUILDER;
				break;
			
			case PLAYER:
				ret = new String();
				ret += LocalizationManager.getCurrentData().CAN_LEVEL_UP;
				// At the level cap the upgrades-needed line is left out, so the text ends after
				// the level-up sentence.
				if (Perets.gameData().level < GameConstants.getConstsData().MAX_USER_LEVEL)
				{
					
					ret += LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADES_LEVEL, Perets.gameData().getNumOfUpgradesForNextLevel());
				}
				break;
			
			default:
				break;
		}
		return ret;
	}
	
	/**
	 * Maps each option to its localized title; options not listed give an empty string, as in
	 * getDesctiption.
	 */
	static String getTitle(ExplanationOptions options)
	{
		
		String ret = "";
		switch (options)
		{
			case GOLD:
				ret = LocalizationManager.getCurrentData().GOLD;
				break;
			
			case FOOD:
				ret = LocalizationManager.getCurrentData().FOOD;
				break;
			
			case SHIELD:
				ret = LocalizationManager.getCurrentData().SHIELD;
				break;
			
			case TROPHIES:
				ret = LocalizationManager.getCurrentData().TROPHIES;
				break;
			
			case BUILDERS:
				ret = LocalizationManager.getCurrentData().BUILDERS_AMOUNT;
				break;
			
			case PLAYER:
				ret = LocalizationManager.getCurrentData().PLAYER_LEVEL;
				break;
			
			default:
				break;
		}
		return ret;
		
	}
	
	/**
	 * Like getExplanationForIconBars, the returned action installs the click only when it acts;
	 * the popup is built from the current player's own game data and user id.
	 */
	public static Action getExplanationForPlayer(final Actor playerCard, final ExplanationOptions playerProfile)
	{
		Action retAction = new Action() {
			
			@Override
			public boolean act(float delta)
			{
				ClickableFactory.setClick(playerCard, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
					
					@Override
					public void after()
					{
						PopupHelper.showPopupInternal(new PlayerProfilePopup(Perets.gameData(), Perets.getUserId()), true, true);
					}
				}, false, true);
				return true;
			}
		};
		
		return retAction;
	}
	
	/**
	 * Lays out a two-row table: the rank image beside the rank name, then the trophy icon beside
	 * the trophy count. Both images are shrunk to 70% and both labels are left-aligned; the rank
	 * image and the rank name both derive from the same newTrophies value.
	 */
	static Table getTrophiesBarActor()
	{
		Table retTable = new Table();
		Image rankingImage = RankHelper.getRankImage(Perets.gameData().resources.newTrophies);
		Image trophiesImage = new Image(Assets.Textures.trophyIcon);
		retTable.add(rankingImage).width(rankingImage.getWidth() * 0.7f).height(rankingImage.getHeight() * 0.7f);
		retTable.add(new Label(RankHelper.getRankName(Perets.gameData().resources.newTrophies.longValue()), new LabelStyle(Assets.Textures.rankFont, Color.WHITE))).left().row();
		retTable.add(trophiesImage).width(trophiesImage.getWidth() * 0.7f).height(trophiesImage.getHeight() * 0.7f);
		retTable.add(new Label(Perets.gameData().resources.getNewTrophies().toString(), new LabelStyle(Assets.Textures.rankFont, Color.WHITE))).left();
		// pack sizes the table to its contents, so setAdditionalActorPosition can align it by its
		// bottom edge.
		retTable.pack();
		return retTable;
	}
}
