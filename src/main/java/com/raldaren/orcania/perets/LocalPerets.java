package com.raldaren.orcania.perets;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Triggers;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.TrainAllBeforeFightPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.TrainAllBeforeFightWithAdsPopup;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.EnemiesManager;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.EnemyWrapper;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.TrainWarriorEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.instantactions.InstantActionType;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData.ProgressType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Models.User.Profile.GainedGemsLog;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Models.User.Profile.SpentGemsLog;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.ClaimFacebookRewardResult;
import com.raldaren.orcania.perets.Results.CollectResourceResult;
import com.raldaren.orcania.perets.Results.FinishLevelResult;
import com.raldaren.orcania.perets.Results.LongResult;
import com.raldaren.orcania.perets.Results.NumericResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;
import com.raldaren.orcania.perets.Results.StartLevelResult;
import com.raldaren.orcania.perets.Results.SyncResult;
import com.raldaren.orcania.perets.Results.UseCurrencyResult;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.BuildingChangedEvent;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.events.sound.ChestStateEvent;
import com.raldaren.orcania.events.sound.TimedValue;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.events.sound.ProcessStartedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;

import java.util.HashMap;

public class LocalPerets
{

	public static final String TAG = "LocalPerets";
	/*#######################################################################*/
	/*#%%%%%%%%%%%%%%%%%%%%%%%%%%% LOCAL METHODS %%%%%%%%%%%%%%%%%%%%%%%%%%%%%#*/
	/*#######################################################################*/

	/**
	 * Builds a new building
	 * 
	 * @param building
	 * @param listener
	 */
	public static void buildBuilding(final PeretsBuilding building, final LoadingActionListener<PeretsResult> listener)
	{

		// Check that there is no building on this tile
		if(!building.getCamp().isTileEmpty(building.getAsTile().tileIndex))
		{
			// Return error because building tile is not empty
			if(listener != null)
			{
				// Code 404 means the target tile already holds a building; otherwise the build is
				// an upgrade to level 1.
				listener.onFail(new PeretsError(404, LocalizationManager.getCurrentData().HAS_BUILDING));
			}
		}
		else
		{
			// Upgrade the to level 1 to build it (and not train)
			upgradeBuilding(building, listener);
		}
	}

	/**
	 * Spend gem to accelerate the current progress for building
	 *
	 */
	public static void buildInstantly(final BuildingID id, final LoadingActionListener<UseCurrencyResult> listener)
	{
		// The gem cost is fixed before the take, so the price charged is the one shown when the
		// call started.
		final long gems = CalcHelper.buildingGemCost(id).longValue();
		TakeResourceHelper.Take(gems, ResourcesEnum.gems, null, new IPeretsActionCompleteListener()
		{

			@Override
			public void onComplete(Object response)
			{
				D.instantBuild(id);

				EventBus.postOnMainThread(new BuildingEvent(id, false,true));
				GameHolder.instance.refreshGame();

				EventBus.postOnMainThread(new BuildingChangedEvent());
				EventBus.postOnMainThread(new ResourcesChangedEvent());

				EventBus.postOnMainThread(new AnalyticsEvent("GEMS_USED_TO_FINISH_BUILDING_UPGRADE_PREFIX"));

				// Trigger event: Upgrade_Building_Finished
				Perets.Trigger(Triggers.Upgrade_Building_Finished_FinishNow);

				if(listener != null)
				{
					listener.onComplete(null);
				}
			}

			@Override
			public void onFail(PeretsError e)
			{
				if(listener != null)
				{
					// Any take failure is reported as a generic 500 with no message.
					listener.onFail(new PeretsError(500, ""));
				}
			}
		});
	}

	/**
	 * Buys a warrior
	 * 
	 * @param id
	 */
	public static void buyWarrior(final BuildingID id, final LoadingActionListener<PeretsResult> listener)
	{	
		final TrainingWarriorsBuilding asWarriorTrainingBuilding = id.getAsWarriorTrainingBuilding();
		// The price covers every free slot at once, e.g. 4 free slots times a trainingPrice of 25
		// costs 100 food.
		TakeResourceHelper.Take(asWarriorTrainingBuilding.getFreeSlotsAmount() * asWarriorTrainingBuilding.getLevelData().trainingPrice, ResourcesEnum.food, ResourcesUses.getFoodUseByCamp(id != null ? id.camp : null), new IPeretsActionCompleteListener()
		{

			@Override
			public void onComplete(Object response)
			{
				final long trainingTimeSec = asWarriorTrainingBuilding.getLevelData().trainingTimeSec;
				// The free slot count is read again after the food is taken and must still match
				// the count the price was based on.
				D.addWarriorToTrainingList(id, asWarriorTrainingBuilding.getFreeSlotsAmount(), CollectiblesBonusHelper.getTrainingTimeWithBonus(trainingTimeSec));

				EventBus.postOnMainThread(new TrainWarriorEvent(id));
				EventBus.postOnMainThread(new BuildingChangedEvent());
				EventBus.postOnMainThread(new ResourcesChangedEvent());

				listener.onComplete(null);
			}

			@Override
			public void onFail(PeretsError e)
			{
				// listener is used here without a null check, unlike the other methods, so callers
				// must pass one.
				listener.onFail(new PeretsError(418, LocalizationManager.format(LocalizationManager.getCurrentData().NOT_ENOUGH, LocalizationManager.getCurrentData().FOOD)));
			}
		});
		
	}

	public static void checkIfAllWarriorsAreTrained(final AfterMethod method)
	{
		final PeretsCamp campByCampType = Perets.LoggedInUser.spartania.getCampByCampType(PeretsCampType.Attack);

		// True when food is still needed to fill the camp or some warriors are still training.
		final boolean hasWarriorsViaGems = campByCampType.getTrainAllWarriorsPrice()>0L || campByCampType.getAllTrainingWarriors()>0;

		// Without the train-all popup, the battle goes ahead at once or after an ad, and the fight
		// counter under "sp_nofwna" drives ad timing.
		if(!(hasWarriorsViaGems && GameConstants.getConstsData().SHOW_TRAIN_SOLDIERS_POPUP))
		{
			// Show an ad before the battle once enough fights were counted since the last one
			if(PreferencesStore.getInt("sp_nofwna", 0)>=GameConstants.getConstsData().AMOUNT_OF_FIGHTS_BETWEEN_ADS && GameHolder.instance.getInstantActionService().canApplyInstantAction(InstantActionType.BeforeStartBattle)){
				// The counter is reset before the ad starts, so a failed ad still starts a new
				// count and method.after still runs.
				PreferencesStore.putObject("sp_nofwna",0);

				GameHolder.instance.getInstantActionService().performInstantAction(InstantActionType.BeforeStartBattle,new LoadingActionListener<>(new IPeretsActionCompleteListener<Boolean>()
				{
					@Override
					public void onComplete(Boolean value)
					{
						StateManager.didJustSeeAdBeforeBattle = value;
						method.after();
					}

					@Override
					public void onFail(PeretsError e)
					{
						method.after();
					}
				}));
			}
			else{
				PreferencesStore.putObject("sp_nofwna",PreferencesStore.getInt("sp_nofwna", 0)+1);
				method.after();
			}
		}
		else
		{
			if(GameHolder.instance.getInstantActionService().canApplyInstantAction(InstantActionType.TrainTroopsInstant))
			{
				// The popup's onFail is empty, so method.after only runs when the popup completes.
				PopupHelper.postPopup(new TrainAllBeforeFightWithAdsPopup(campByCampType, instantTrainAllInCampPrice(campByCampType), new IPeretsActionCompleteListener<Boolean>()
				{
					@Override
					public void onComplete(Boolean value)
					{
						if(value)
						{
							instantTrainAllInCamp(campByCampType);
						}
						// Only the popup that offers ads counts this fight toward the next ad; the
						// plain popup leaves the counter alone.
						PreferencesStore.putObject("sp_nofwna", PreferencesStore.getInt("sp_nofwna", 0) + 1);
						method.after();
					}

					@Override
					public void onFail(PeretsError e)
					{

					}
				}), true);
			}
			else
			{
				PopupHelper.postPopup(new TrainAllBeforeFightPopup(campByCampType, instantTrainAllInCampPrice(campByCampType), new IPeretsActionCompleteListener<Boolean>()
				{
					@Override
					public void onComplete(Boolean value)
					{
						if(value)
						{
							instantTrainAllInCamp(campByCampType);
						}
						method.after();
					}

					@Override
					public void onFail(PeretsError e)
					{

					}
				}), true);
			}
		}
	}

	public static void claimFacebookReward(final IPeretsActionCompleteListener<ClaimFacebookRewardResult> listener)
	{
		// Get the number of unrewarded friends before rewarding them
		final int facebookInvitesRewarded = Perets.unrewardedFriends();
		
		// If there were unrewarded friends
		if(facebookInvitesRewarded > 0)
		{
			// Compute the scroll that will be rewarded
			final Integer scroll = Perets.suitRewarded();

			// Compute the gems that will be rewarded
			final Double gemsReward = (double) (Perets.unrewardedFriends() * GameConstants.getConstsData().GEMS_FOR_FRIEND);
			D.addGems(Perets.unrewardedFriends() * GameConstants.getConstsData().GEMS_FOR_FRIEND);

			// Reward on all facebook invites
			D.acceptAllFriendsInvites();

			// Return the client's answer
			ClaimFacebookRewardResult result = new ClaimFacebookRewardResult();
			result.facebookInvitesRewarded = facebookInvitesRewarded;
			result.gemsReward = gemsReward;
			result.scroll = scroll;

			// Fire an event to report gems gain
			EventBus.postOnMainThread(new ResourcesChangedEvent());
			
			listener.onComplete(result);
		}
		else
		{
			// Return the client's answer
			listener.onFail(new PeretsError(405, LocalizationManager.getCurrentData().NO_FRIENDS));
		}
	}

	/**
	 * Save that user have clicked on link.
	 */
	public static void clickOnFacebookLike()
	{
		D.clickOnFacebookLike();
	}

	/**
	 * Save that user have clicked on the link.
	 */
	public static void clickOnTwitter()
	{
		D.clickOnTwitterFollow();
	}

	/**
	 * Collects food
	 */
	public static void collectEnergy(final PeretsBuilding building, final LoadingActionListener<CollectResourceResult> listener)
	{
		double income = D.collectFood(building);
		listener.onComplete(new CollectResourceResult(Perets.gameData().resources.food.longValue(),building.getAsTile().getAsResourceMinerBuilding().getLastCollected(),income));
	}

	/**
	 * Collects gems
	 */
	public static void collectGems(final TimedValue gems_collected_event, final LoadingActionListener<CollectResourceResult> listener)
	{

		// Get the gems from the gems miner building
		double income = D.addGems(gems_collected_event.value);
		// Only a positive income is logged, so zero or negative additions leave no gems-gained
		// entry.
		if(income > 0)
		{
			D.gemsIncomeReportLog((long) income, GainedGemsLog.commanderTent);
		}
		// The collect time comes from the event rather than the current time.
		D.updateGemsCollectedTime(gems_collected_event.timestamp);

		listener.onComplete(new CollectResourceResult(Perets.gameData().resources.gems.longValue(),Perets.gameData().lastCollected.gemsLastCollected,income));
	}

	/**
	 * Collects gold
	 */
	public static void collectGold(final PeretsBuilding building, final LoadingActionListener<CollectResourceResult> listener)
	{
		double income = D.collectGold(building);
		listener.onComplete(new CollectResourceResult(Perets.gameData().resources.gold.longValue(),building.getAsTile().getAsResourceMinerBuilding().getLastCollected(),income));
	}

	public static void convertBuilding(PeretsBuilding building, BuildingType buildingType, Integer level, LoadingActionListener<PeretsResult> listener)
	{
		startProgressForBuilding(building, ProgressType.Converting, buildingType, level, listener);
	}

	public static void finishBarbariansAttack(FinishLevelResult result, LoadingActionListener<BooleanResult> listener)
	{
	}

	/**
	 * Collects everything to finish the battle
	 */
	public static void finishLevel(FinishLevelResult result, LoadingActionListener<BooleanResult> listener)
	{
		String clanId = null;

		// STATISTICS ----------------------------------------------------------

		// If the player won
		if(result.localPlayerWon)
		{
			PD.resetLoseStreak();
		}
		else
		{
			PD.increaseLoseStreak();
		}

		// If the player won
		if(result.localPlayerWon)
		{
			// Set the opponent as beaten
			EnemiesManager.getInstance().wonFight(result.opponent._id);
		}

		// If the player won
		if(result.localPlayerWon)
		{
			// If the local soldiers died at all
			if(result.kills.totalLocalDead() == 0)
				PD.winWithoutLoosingSoldiers();
		}
		
		// If the player won with 1 soldiers
		if(result.localPlayerWon && result.totalLocalSoldiers == 1)
		{
			PD.setWinWith1Soldier();
		}
		
		// STATISTICS ----------------------------------------------------------

		EnemyWrapper ew =  PreferencesStore.getObject("sp_cc", EnemyWrapper.class);
		// The cached enemy from "sp_cc" is used only when it, its model and its spartania are all
		// present.
		if(ew != null && ew.getOpponentIdentificationModel() != null && ew.getOpponentIdentificationModel().spartania != null) // We must have a cached enemy
		{
			// Compare the fight's opponent with the cached enemy (the result is not used)
			ew.getOpponentIdentificationModel()._id.equals(result.opponent._id);
		}
        
		// STATISTICS ----------------------------------------------------------

		// If the user got food from the opponent
		if(result.localFoodStolen > 0)
			PD.addToTotalFoodStolen(result.localFoodStolen);
		// If the user got gold from the opponent
		if(result.localGoldStolen > 0)
			PD.addToTotalGoldStolen(result.localGoldStolen);
		// If the player won, add to the total wins
		if(result.localPlayerWon)
			PD.incrementTotalWins();
		// If the player should rank up
		if( RankHelper.shouldRankUp(result.localGotTrophies) )
			GameConstants.showRankUp = true;

		// Gain the trophies
		D.addNewTrophies(result.localGotTrophies);
		GameHolder.instance.getGamePlatformService().submitScore( Perets.LoggedInUser.spartania.resources.getNewTrophies() );

		// STATISTICS ----------------------------------------------------------

		if(!result.opponent._id.contains("FAKE"))
		{
			Perets.finishPvcLevel(result, Perets.LoggedInUser._id, Perets.gameData().userHasClan() ? Perets.LoggedInUser.spartania.clan.clanId : clanId, Perets.LoggedInUser.spartania.name, Perets.LoggedInUser.spartania.level, Perets.LoggedInUser.spartania.resources.newTrophies, Perets.LoggedInUser.spartania.isMale(), result.opponent._id.contains("TUTORIAL"), new LoadingActionListener<>(new IPeretsActionCompleteListener<LongResult>()
			{
				@Override
				public void onComplete(LongResult value)
				{
					Evostar gameData = Perets.gameData();
					Long tutorialEnemiesFought = gameData.tutorialEnemiesFought;
					// Only real fights that succeed raise tutorialEnemiesFought; a null value here
					// would throw on unboxing.
					gameData.tutorialEnemiesFought++;
				}

				@Override
				public void onFail(PeretsError e)
				{
					Logger.logError(TAG,"finishPvcLevel failed: " + e.getMessage());
				}
			}));
		}
		else
		{
			Perets.finishPvcVsBot(result, Perets.LoggedInUser._id, Perets.gameData().userHasClan() ? Perets.LoggedInUser.spartania.clan.clanId : clanId, Perets.LoggedInUser.spartania.name, Perets.LoggedInUser.spartania.level, Perets.LoggedInUser.spartania.resources.newTrophies, Perets.LoggedInUser.spartania.isMale(), new LoadingActionListener<>(new IPeretsActionCompleteListener<LongResult>()
			{
				@Override
				public void onComplete(LongResult value)
				{

				}

				@Override
				public void onFail(PeretsError e)
				{
					Logger.logError(TAG,"finishPvcVsBot failed: " + e.getMessage());
				}
			}));
		}

		// The attack count is raised by one after the result reports are sent, so both requests
		// run with the old count.
		D.finishLevel(Perets.gameData().numOfAttacks+1);

		//region ============= Daily quest =====================================================================================================
		// If the user won and the opponent is a real enemy
		if(result.localPlayerWon && result.opponent.isRealEnemy() && !result.isBarbarianAttack && !result.isFacebookFriend)
		{
			// If it is time for a new daily quest reward
			if(Perets.now() - Perets.gameData().profile.lastDailyQuestRewardCollected > GameConstants.getConstsData().DAILY_QUEST_PRIZE_FREQUENCY)
			{			
				PD.dailyQuestBattleWin();
			}
		}
		//endregion

        PD.lastGamePlayed();

		listener.onComplete(new BooleanResult(true));
	}

	/**
	 * Finish the arrival right now Spend the gems and complete the progress
	 */
	public static void finishNow(final BuildingID id, final long gems, final LoadingActionListener<UseCurrencyResult> listener)
	{

		TakeResourceHelper.Take(gems, ResourcesEnum.gems, null, new IPeretsActionCompleteListener()
		{
			@Override
			public void onComplete(Object response)
			{
				PeretsBuilding building = id.getBuilding();
				ProgressData currentProgress = building.getCurrentProgress();

				// If there is no current progress for the building - fail
				if(currentProgress != null)
				{
					// Finish the progress of the building
					building.finishProgress(currentProgress);
					// Log the gems used to finish
					ProgressType type = currentProgress.progressType;
					// Math.abs makes the logged amount positive whatever the sign of the gems
					// passed in.
					D.gemsOutComeReportLog(Math.abs(gems), LocalPerets.getSpentSource(id, type));

					// The third argument is false only for training, so finishing a training is
					// reported as a training event rather than a building event.
					EventBus.postOnMainThread(new BuildingEvent(id, false,!currentProgress.progressType.equals(ProgressData.ProgressType.Training)));
					GameHolder.instance.refreshGame();

					EventBus.postOnMainThread(new BuildingChangedEvent());
					EventBus.postOnMainThread(new ResourcesChangedEvent());
					EventBus.postOnMainThread(new TrainWarriorEvent(id, currentProgress.progressType.equals(ProgressData.ProgressType.Training)));
					EventBus.postOnMainThread(new AnalyticsEvent("GEMS_USED_TO_FINISH_BUILDING_UPGRADE_PREFIX"));

					// Trigger event: Upgrade_Building_Finished
					Perets.Trigger(Triggers.Upgrade_Building_Finished_FinishNow);

					if(listener != null)
					{
						listener.onComplete(null);
					}
				}
				else if(listener != null)
				{
					// Gems are taken before it is checked whether a progress exists; with no
					// progress the listener gets a 500.
					listener.onFail(new PeretsError(500, ""));
				}

			}

			@Override
			public void onFail(PeretsError e)
			{
				if(listener != null)
				{
					listener.onFail(new PeretsError(500, ""));
				}
			}
		});
	}


	@SuppressWarnings("unchecked")
	public static void finishOpenChestNow(final int chestIndex, final LoadingActionListener<ChestSlotData> listener)
	{
		//validate chest index
		final int validatedIndex = Math.max(0, Math.min(GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS-1,  chestIndex));
		
		// get the chest to open
		final ChestSlotData chestSlot = Perets.gameData().chestSlots.get(validatedIndex);
		
		// take the gems to finish the chest progress
		final long finishPrice = chestSlot.getFinishNowGemsPrice();
		TakeResourceHelper.Take(finishPrice, ResourcesEnum.gems, null, new IPeretsActionCompleteListener()
		{
			@Override
			public void onComplete(Object response)
			{
				// The copy is taken before the chest is finished so the listener gets the slot as
				// it was when the gems were paid.
				ChestSlotData data = chestSlot.duplicate();

				// finish chest progress
				D.finishOpenProgressNow(validatedIndex);
				// Report the gems that was spent
				D.gemsOutComeReportLog(finishPrice, SpentGemsLog.chestOpenNow);
				
				EventBus.postOnMainThread(new ResourcesChangedEvent());
				
				if(listener != null)
				{
					listener.onComplete(data);
				}
			}
			
			@Override
			public void onFail(PeretsError e)
			{
				if(listener != null)
				{
					listener.onFail(new PeretsError(500, ""));
				}
			}
		});
	}
	
	/**
	 * finishes all training warriors in a camp with gems
	 * 
	 * @param camp
	 */
	public static void finishTrainingAllForCamp(final PeretsCamp camp)
	{
		// If there is in fact a training in progress
		if(camp.areWarriorsCurrentlyTraining())
		{
			// Get the price to finish all
			final Long finishAllTrainingCampPrice = camp.getFinishAllTrainingCampPrice();

			// Take the price
			TakeResourceHelper.Take(finishAllTrainingCampPrice, ResourcesEnum.gems, null, new IPeretsActionCompleteListener()
			{
				@Override
				public void onComplete(Object response)
				{
					// Save the gems spent report
					D.gemsOutComeReportLog(finishAllTrainingCampPrice, camp.getType().equals(PeretsCampType.Attack) ? SpentGemsLog.troopsATKFinishNow : SpentGemsLog.troopsDEFFinishNow);

					// Create an event to mark that the user has just finished a warriors training
					TrainWarriorEvent event = new TrainWarriorEvent();
					
					// For every tile in the camp
					for(PeretsTile tile : camp.buildings.values())
					{
						// For every training tile
						if(!tile.isSpecialsBuilding() && tile.isWarriorTrainingBuilding())
						{
							// Get the building of the tile
							TrainingWarriorsBuilding asWarriorTrainingBuilding = tile.getAsWarriorTrainingBuilding();
							// Get the current progress of the building
							ProgressData currentProgress = asWarriorTrainingBuilding.getCurrentProgress();
							
							// If there is no current progress for the building - skip it (do not return, because there may be other buildings where progress is being made)
							if(currentProgress != null && currentProgress.inProgress && currentProgress.progressType.equals(ProgressType.Training))
							{
								// Finish the progress of the building
								asWarriorTrainingBuilding.finishProgress(currentProgress);

								// Add the building to the event
								event.add(asWarriorTrainingBuilding.getBuildingID());
							}
						}
					}
					
					event.wasTrainFinished = true;
					
					// Fire the event to mark that the user has just finished a warriors training
					EventBus.postOnMainThread(event);
					
					EventBus.postOnMainThread(new ResourcesChangedEvent());
					
					EventBus.postOnMainThread(new AnalyticsEvent("TrainAllWarriorsFinishedEvent"));
				}
				
				@Override
				public void onFail(PeretsError e)
				{
				}
			});
		}
	}

	/**
	 * finishes all training warriors in a camp with no gems
	 * 
	 * @param camp
	 */
	public static void finishTrainingAllForCampNoGems(final PeretsCamp camp)
	{
		// If there is in fact a training in progress
		if(camp.areWarriorsCurrentlyTraining())
		{

				// Create an event to mark that the user has just finished a warriors training
				TrainWarriorEvent event = new TrainWarriorEvent();
				
				// For every tile in the camp
				for(PeretsTile tile : camp.buildings.values())
				{
					// For every training tile
					if(!tile.isSpecialsBuilding() && tile.isWarriorTrainingBuilding())
					{
						// Get the building of the tile
						TrainingWarriorsBuilding asWarriorTrainingBuilding = tile.getAsWarriorTrainingBuilding();
						// Get the current progress of the building
						ProgressData currentProgress = asWarriorTrainingBuilding.getCurrentProgress();
						
						// If there is no current progress for the building - skip it (do not return, because there may be other buildings where progress is being made)
						if(currentProgress != null && currentProgress.inProgress && currentProgress.progressType.equals(ProgressType.Training))
						{
							// Finish the progress of the building
							asWarriorTrainingBuilding.finishProgress(currentProgress);

							// Add the building to the event
							event.add(asWarriorTrainingBuilding.getBuildingID());
						}
					}
				}
				
				event.wasTrainFinished = true;
				
				// Fire the event to mark that the user has just finished a warriors training
				EventBus.postOnMainThread(event);
				
				EventBus.postOnMainThread(new ResourcesChangedEvent());
				
				EventBus.postOnMainThread(new AnalyticsEvent("TrainAllWarriorsFinishedEvent"));
			
		}
	}
	
	
	public static StartLevelResult getLevelResult(OpponentIdentificationModel opponent, Boolean isVisitOnly)
	{
		return LocalPerets.getLevelResult(opponent, isVisitOnly, false, true);
	}

	public static StartLevelResult getLevelResult(OpponentIdentificationModel opponent, Boolean isVisitOnly,Boolean isRevenge,Boolean isRanked)
	{
		return LocalPerets.getLevelResult(opponent,isVisitOnly,isRevenge,isRanked,"");
	}

	public static StartLevelResult getLevelResult(OpponentIdentificationModel opponent, Boolean isVisitOnly,String warId)
	{
		return LocalPerets.getLevelResult(opponent,isVisitOnly,false,true,warId);
	}

	public static StartLevelResult getLevelResult(OpponentIdentificationModel opponent, Boolean isVisitOnly,Boolean isRevenge,Boolean isRanked,String warId)
	{
        // These two maps are not used in building the result.
        HashMap<String,String> constsDataDiff = new HashMap<>();
        HashMap<String,String> defaultConstsDataDiff = new HashMap<>();

		StartLevelResult startLevelResult = new StartLevelResult(opponent,isVisitOnly,isRevenge,isRanked);
		startLevelResult.warId = warId;
		return startLevelResult;
	}

	/**
	 * Picks the spend log by two choices, training or not and attack camp or not, e.g. a training
	 * in an attack camp logs troopsATKFinishNow.
	 */
	public static SpentGemsLog getSpentSource(BuildingID id, ProgressType progressType)
	{
		return 
			progressType.equals(ProgressType.Training) ? 
				id.getBuilding().getCamp().getType().equals(PeretsCampType.Attack) ?
					SpentGemsLog.troopsATKFinishNow : 
					SpentGemsLog.troopsDEFFinishNow : 
				id.getBuilding().getCamp().getType().equals(PeretsCampType.Attack) ?
					SpentGemsLog.buildingATKFinishNow :
					SpentGemsLog.buildingDEFFinishNow;
	}
	
	/**
	 * Finishes trainings that are running, and starts and at once finishes training in idle
	 * buildings that can train; buildings busy with another progress type are skipped.
	 */
	public static void instantTrainAllInCamp(final PeretsCamp camp)
	{
		// Create an event to mark that the user has just finished a warriors training
		TrainWarriorEvent event = new TrainWarriorEvent();
		
		// For every tile in the camp
		for(PeretsTile tile : camp.buildings.values())
		{
			// For every training tile
			if(!tile.isSpecialsBuilding() && tile.isWarriorTrainingBuilding())
			{
				// Get the building of the tile
				TrainingWarriorsBuilding asWarriorTrainingBuilding = tile.getAsWarriorTrainingBuilding();
				// Get the current progress of the building
				ProgressData currentProgress = asWarriorTrainingBuilding.getCurrentProgress();
				
				// If there is a current progress of the building
				if(currentProgress != null && currentProgress.inProgress)
				{
					// If this is a training progress - finish the progress of the building
					if(currentProgress.progressType.equals(ProgressType.Training))
					{
						asWarriorTrainingBuilding.finishProgress(currentProgress);
						// Add the building to the event
						event.add(asWarriorTrainingBuilding.getBuildingID());
					}
					// If this is not a training progress - skip the tile because it is already making progress
					else
					{
						// A building busy with an upgrade or a conversion keeps that progress and
						// is left out of the event.
						continue;
					}
				}
				// If there is no current progress of the tile - check if it can start a training progress
				else
				{
					// If the building can not start training - skip the tile
					if(!asWarriorTrainingBuilding.getAsPeretsBuilding().canStartTrainingProgress())
					{
						continue;
					}
					// The building can start training - train and finish at once
					else
					{
						// Add the warrior to the training list and set building as training
						D.addWarriorToTrainingList(asWarriorTrainingBuilding.getBuildingID(), asWarriorTrainingBuilding.getFreeSlotsAmount(), CollectiblesBonusHelper.getTrainingTimeWithBonus(asWarriorTrainingBuilding.getLevelData().trainingTimeSec));
						// The progress read here is the one just created by
						// addWarriorToTrainingList, so this call must stay after it.
						asWarriorTrainingBuilding.finishProgress(asWarriorTrainingBuilding.getCurrentProgress());
						
						// Add the building to the event
						event.add(asWarriorTrainingBuilding.getBuildingID());
					}
				}
			}
		}
		
		event.wasTrainFinished = true;

		// Fire the event to mark that the user has just finished a warriors training
		EventBus.postOnMainThread(event);
		EventBus.postOnMainThread(new ResourcesChangedEvent());
		EventBus.postOnMainThread(new AnalyticsEvent("TrainAllWarriorsFinishedEvent"));
	}
	
	/**
	 * Sums three parts: the gem price to finish trainings already running, the food for missing
	 * warriors converted through CalcHelper.gemsToFood, and the training time for free slots
	 * converted to gems.
	 */
	public static long instantTrainAllInCampPrice(final PeretsCamp camp)
	{
		// Save the price
		long allTrainingPrice = 0;

		// Get the price to finish the current training
		allTrainingPrice+= camp.getFinishAllTrainingCampPrice();
		
		// Get the price of all the missing warriors
		allTrainingPrice = allTrainingPrice + CalcHelper.gemsToFood(camp.getTrainAllWarriorsPrice());

		// For every tile in the camp
		for(PeretsTile tile : camp.buildings.values())
		{
			// For every training tile
			if(!tile.isSpecialsBuilding() && tile.isWarriorTrainingBuilding())
			{
				// Get the building of the tile
				TrainingWarriorsBuilding asWarriorTrainingBuilding = tile.getAsWarriorTrainingBuilding();
				
				// If the building is actually a training building
				if(asWarriorTrainingBuilding.getAsPeretsBuilding().canStartTrainingProgress())
				{
					// Get the amount of warriors that should be trained in this building
					Integer warriorsToTrainCount = asWarriorTrainingBuilding.getFreeSlotsAmount();
					
					// If there are warriors to be trained
					if(warriorsToTrainCount > 0)
					{
						// Get the time that it takes to train the warriors
						long trainingTimePerWarrior = asWarriorTrainingBuilding.getLevelData().trainingTimeSec;
						// The bonus is applied to the total time for all free slots, not per
						// warrior; e.g. 30 s per warrior times 4 free slots gives 120 s before the
						// bonus.
						long trainingTimeForAllTheMissingWarriors = CollectiblesBonusHelper.getTrainingTimeWithBonus(trainingTimePerWarrior * warriorsToTrainCount);
						
						// Convert the time to gems
						long TimeForAllTheMissingWarriorsInGems = CalcHelper.gemsToSeconds((double)trainingTimeForAllTheMissingWarriors).longValue();
						
						// Add the time to the total instant price
						allTrainingPrice += TimeForAllTheMissingWarriorsInGems;
					}
				}
			}
		}
		
		// Return the result
		return allTrainingPrice; 
	}

	public static boolean rewardForFacebookConnect()
	{
		boolean isEverConnectedToFacebook = Perets.gameData().everConnectedToFacebook;
		if(!isEverConnectedToFacebook)
		{
			D.rewardForFacebookConnect();
			EventBus.postOnMainThread(new ResourcesChangedEvent());
			return true;
		}
		return false;
	}

	public static void rewardForWatchingAd(GainedGemsLog gainType)
	{
		D.addGems(GameConstants.getConstsData().ADS_REWARD);
		D.gemsIncomeReportLog(GameConstants.getConstsData().ADS_REWARD, gainType);
		EventBus.postOnMainThread(new ResourcesChangedEvent());
	}

	public static void rewardOnFacebookLike()
	{
		D.setLikeOnFacebook();
		D.addGems(GameConstants.getConstsData().FACEBOOK_LIKE_REWARD);
		EventBus.postOnMainThread(new ResourcesChangedEvent());
	}

	public static void rewardOnTwitterFollow()
	{
		D.setFollowTwitter();
		D.addGems(GameConstants.getConstsData().TWITTER_FOLLOW_REWARD);
		EventBus.postOnMainThread(new ResourcesChangedEvent());
	}

	public static void saveClientVersion() {D.saveClientVersion();}

	public static void saveName() {
		D.saveName();
		EventBus.postOnMainThread(new AnalyticsEvent("FormWasEdited"));
	}


	public static void sendUserFeedback(String feedback, LoadingActionListener<BooleanResult> listener)
	{
		PD.setFeedBack(feedback);
		// Completes with null rather than a BooleanResult.
		listener.onComplete(null);
	}

	/**
	 * Starts an attack
	 */
	public static void startLevel(final OpponentIdentificationModel opponent, final boolean isVisitOnly, final LoadingActionListener<StartLevelResult> listener)
	{
		if (opponent != null)
		{
			Perets.getSpecificOpponent(opponent._id, false, isVisitOnly, new LoadingActionListener<>(new IPeretsActionCompleteListener<OpponentIdentificationModel>()
			{
				@Override
				public void onComplete(OpponentIdentificationModel value)
				{
					// Builds the result from the requested opponent, not from the fetched value,
					// as an unranked, non-revenge fight with no war id.
					StartLevelResult levelResult = getLevelResult(opponent, isVisitOnly);
					
					listener.onComplete(levelResult);
				}
				
				@Override
				public void onFail(PeretsError e)
				{
					listener.onFail(new PeretsError(500, LocalizationManager.getCurrentData().CANT_MATCH));
				}
			}));
		}
		else
		{
			listener.onFail(new PeretsError(400, LocalizationManager.getCurrentData().BAD_REQ));
		}
	}

	/**
	 * Starts an attack
	 *  @param opponentId  - The id of the opponent we want to get the level against
	 * @param isVisitOnly - true if we are only visiting an another client's camp. false in case of a battle(1st battle, revenge, facebook friend battle)
	 * @param ignoreShieldAndOnlineState
	 *            - Ignore shield status and online status
	 */
	public static void startLevel(final String opponentId, final boolean isVisitOnly, final boolean ignoreShieldAndOnlineState, final LoadingActionListener<StartLevelResult> listener)
	{
		LocalPerets.startLevel(opponentId, "", isVisitOnly, ignoreShieldAndOnlineState, listener);
	}

	public static void startLevel(final String opponentId, final String warId, final boolean isVisitOnly, final boolean ignoreShieldAndOnlineState, final LoadingActionListener<StartLevelResult> listener)
	{

		if (opponentId != null)
		{
			Perets.getSpecificOpponent(opponentId, true, isVisitOnly, new LoadingActionListener<>(new IPeretsActionCompleteListener<OpponentIdentificationModel>()
			{
				@Override
				public void onComplete(OpponentIdentificationModel value)
				{
					// If the opponent is online and in fact he shouldn't match
					if(!ignoreShieldAndOnlineState && value.onlineStatus != null && value.onlineStatus)
					{
						listener.onFail(new PeretsError(301, LocalizationManager.getCurrentData().PLAYER_ONLINE));
					}	
					// If the opponent has a shield and in fact he shouldn't match
					else if(!ignoreShieldAndOnlineState && value.shieldStatus != null && value.shieldStatus)
					{
						listener.onFail(new PeretsError(302, LocalizationManager.getCurrentData().UNDER_SHIELD));
					}
					else
					{
						// The enemy is baked before the result is built, and only when spartania
						// is present.
						if(value.spartania!= null) {value.spartania.bake();} // Bake enemy
						StartLevelResult levelResult = getLevelResult(value, isVisitOnly, warId);
						listener.onComplete(levelResult);
					}
				}
				
				@Override
				public void onFail(PeretsError e)
				{
					listener.onFail(e);
				}
			}));
		}
		else
		{
			listener.onFail(new PeretsError(400, LocalizationManager.getCurrentData().BAD_REQ));
		}
	}

	public static boolean startOpenChest(int chestIndex)
	{
		// Fails when game data is missing as well as when a chest is already opening; the index is
		// not checked here.
		if(Perets.gameData() != null && Perets.gameData().canStartOpenChest())
		{

			D.startOpenChest(chestIndex);
			Logger.logMessage("Open Chest", "Started opening Chest " + chestIndex);
			EventBus.postOnMainThread(new ChestStateEvent(chestIndex));
			return true;
		}
		else
		{
			Logger.logMessage("Open Chest", "Can't open, open in progress");
			return false;
		}
	}

	/**
	 * Starts a new upgrade or training progress for a building
	 * 
	 * @param building
	 *            -
	 */
	private static void startProgressForBuilding(final PeretsBuilding building, final ProgressType progressType, final BuildingType buildingType,final LoadingActionListener<PeretsResult> listener)
	{
		// Getting the building into variable
		startProgressForBuilding(building, progressType, buildingType, building.getPresentationLevel(), listener);
	}

		private static void startProgressForBuilding(final PeretsBuilding building, final ProgressType progressType,final BuildingType convertToBuildingType,final Integer convertToLevel,
													 final LoadingActionListener<PeretsResult> listener){

			// Conversion is allowed at max level, and it also skips the upgrade requirement check
			// below; only the building requirement check applies to it.
			if(building.isInMaxLevel() && !progressType.equals(ProgressType.Converting))
			{
				if(listener != null)
				{
					listener.onFail(new PeretsError(401, LocalizationManager.getCurrentData().BUILDING_MAXED));
				}
			}
			else if(!building.isBuildingPassesBuildingRequirements() && building.getPresentationLevel() == 0)
			{
				if(listener != null)
				{
					listener.onFail(new PeretsError(402, LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADE_TO, 
																				 building.getMainBuildingName(), building.getBuildingNameByType())));
				}
			}
			else if(!building.isBuildingPassesUpgradeRequirements() && !progressType.equals(ProgressType.Converting))
			{
				if(listener != null)
				{
					listener.onFail(new PeretsError(403, LocalizationManager.format(LocalizationManager.getCurrentData().IS_NEEDED, 
																					 building.getUpgradeRequirementString(), building.getBuildingNameByType())));
				}
			}
			else
			{
				final Long nextLevelPrice = building.getLevelData().nextLevelPrice;
				// The wait time is computed before the gold is taken, so it is fixed by the level
				// data at call time.
				final long secondsToWait = CollectiblesBonusHelper.getBuildingSecondsToBuildWithBonus(building.getLevelData().nextLevelWaitingSeconds);
				// Taking the resources
				TakeResourceHelper.Take(nextLevelPrice, ResourcesEnum.gold, ResourcesUses.getGoldUseByBuilding(building.getBuildingID()), new IPeretsActionCompleteListener()
				{
					@Override
					public void onComplete(Object response)
					{
						// The state change runs on the render thread via postRunnable, so the
						// listener is called later and on that thread, not inside Take.
						Gdx.app.postRunnable(new ActionRunnable(new ActionTask() { @Override public void run() {
							super.run();

							try {
								// Add the building to the list of upgrading buildings and set buildings as upgrading. If the building is a training building - add the warriors to the training queue
								if(progressType.equals(ProgressType.Converting)){
									// A converted training building loses both its training and
									// its available warriors before the building state is stored.
									building.getAsWarriorTrainingBuilding().setAmountTraining(0);
									building.getAsWarriorTrainingBuilding().setAmountAvailable(0);
								}
								D.updateBuilding(building.getAsTile());
								// Conversion uses the fixed CONVERTING_TIME and the target type
								// and level; upgrades and training use the bonus-adjusted wait.
								if(progressType.equals(ProgressType.Converting))
									D.setBuildingUpgradeInProgress(building.getBuildingID(), progressType, GameConstants.getConstsData().CONVERTING_TIME, convertToBuildingType, convertToLevel);
								else
									D.setBuildingUpgradeInProgress(building.getBuildingID(), progressType, secondsToWait);
								EventBus.postOnMainThread(new ProcessStartedEvent());
								EventBus.postOnMainThread(new BuildingChangedEvent());
								EventBus.postOnMainThread(new ResourcesChangedEvent());
								// No BuildingEvent is fired for a conversion; for training its
								// second argument is false.
								if(!progressType.equals(ProgressType.Converting))
									EventBus.postOnMainThread(new BuildingEvent(building.getBuildingID(), !progressType.equals(ProgressType.Training), false));
								EventBus.postOnMainThread(new TrainWarriorEvent(building.getBuildingID()));

								GameHolder.instance.refreshGame();

								if(listener != null)
								{
									listener.onComplete(null);
								}
							} catch (Throwable t) {
								// Any error while applying the progress is reported as 500, but
								// the gold already taken is not given back here.
								if(listener != null) { listener.onFail(new PeretsError(500, LocalizationManager.getCurrentData().WRONG_CONTACT)); }
							}
						}}));
					}

					/**
					 * Taking the resources failed, let listener know about this too
					 */
					@Override
					public void onFail(PeretsError e)
					{
						Logger.logError(TAG, "On Fail!");

						if(listener != null)
						{
							// Code 512 carries the helper's own message when there is one;
							// otherwise it uses the generic not-enough-resources text.
							listener.onFail(new PeretsError(512, e != null ? e.getMessage() : LocalizationManager.getCurrentData().NOT_ENOUGH_RECOURCES));
						}
					}
				});
			}
		}

	/**
	 * Train all the warriors in the camp
	 * 
	 * @param camp
	 */
	public static void startTrainAllWarriorsInCamp(final PeretsCamp camp)
	{
		// The food for all missing warriors is taken in one charge, and then each training
		// building that can train is filled.
		TakeResourceHelper.Take(camp.getTrainAllWarriorsPrice(), ResourcesEnum.food, ResourcesUses.getFoodUseByCamp(camp), new IPeretsActionCompleteListener()
		{			
			@Override
			public void onComplete(Object response)
			{
				// Create an event to mark that the user has just started a warriors training
				TrainWarriorEvent event = new TrainWarriorEvent();
				
				// For every tile in the camp
				for (PeretsTile tile : camp.buildings.values())
				{
					// For every training tile
					if(!tile.isSpecialsBuilding() && tile.isWarriorTrainingBuilding())
					{
						// Get the building of the tile
						TrainingWarriorsBuilding asWarriorTrainingBuilding = tile.getAsWarriorTrainingBuilding();
						
						// If the building is actually a training building
						if(asWarriorTrainingBuilding.getAsPeretsBuilding().canStartTrainingProgress())
						{
							// Get the amount of warriors that should be trained in this building
							Integer warriorsToTrainCount = asWarriorTrainingBuilding.getFreeSlotsAmount();
							
							// If there are warriors to be trained
							if(warriorsToTrainCount > 0)
							{
								// Get the time that it takes to train the warriors
								long trainingTimePerWarrior = asWarriorTrainingBuilding.getLevelData().trainingTimeSec;
								
								// Add the warrior to the training list and set building as training
								D.addWarriorToTrainingList(tile.getAsPeretsBuilding().getBuildingID(), warriorsToTrainCount, CollectiblesBonusHelper.getTrainingTimeWithBonus(trainingTimePerWarrior));
								
								// Add the building to the event
								event.add(tile.getAsPeretsBuilding().getBuildingID());
							}
						}
					}
				}
				
				// Fire the event to mark that the user has just started a warriors training
				EventBus.postOnMainThread(event);
				
				EventBus.postOnMainThread(new BuildingChangedEvent());
				EventBus.postOnMainThread(new ResourcesChangedEvent());
				EventBus.postOnMainThread(new AnalyticsEvent("TrainAllWarriorsStartedEvent"));
			}
			
			@Override
			public void onFail(PeretsError e)
			{
			}
		});
	}
	
	/**
	 * moves tutorial to next milestone
	 */
	public static void startTutorialNextMilestone()
	{
		D.nextStartTutorialMilestone();
	}
	
	/**
	 * update the server
	 * 
	 * @param listener
	 */
	public static void storeViewed(LoadingActionListener<NumericResult> listener)
	{
		PeretsRequest.makeGetRequest(PeretsApiConfig.URL_STORE_VIEWED(), new LoadingActionListener<>(new IPeretsActionCompleteListener<NumericResult>() { @Override public void onComplete(NumericResult response) { if(listener != null) { listener.onComplete(response); }} @Override public void onFail(PeretsError e) { if(listener != null) { listener.onFail(e); }}}, false), NumericResult.class, true);
	}

	public static void syncCharacterIfNeeded(String character, String currentProgress, LoadingActionListener<SyncResult> listener)
	{
		// Holds the sync request body; the capacity of 3 is only a sizing hint, and the map grows
		// as up to six keys are added.
		HashMap<String,Object> params = new HashMap<>(3);
		
		params.put("clientPeretsTime", Perets.now());
        
        // Only strings longer than two characters are sent, so null, empty and two-character
        // values like "{}" are left out of the request.
        if (character != null && character.length() > 2){
            params.put("character", character);
            Logger.logMessage(TAG,"SyncServer: "+character);
        }
        // Same length rule as the character value: null or strings of two characters or fewer are
        // not sent.
        if (currentProgress != null && currentProgress.length() > 2){
            params.put("currentProgress", currentProgress);
        }
        // The device id is read twice; the key is left out when the provider returns null.
        if (GameHolder.instance.getDeviceIdProvider().getDeviceId() != null){
            params.put("deviceId", GameHolder.instance.getDeviceIdProvider().getDeviceId());
        }
        if (Perets.gameData() != null){
            if (Perets.gameData().lastLoginIn != null)params.put("lastLoginIn", Perets.gameData().lastLoginIn);
        }

		// Sends a chat sync point 1200000 ms (20 minutes) before the current Perets time, e.g. now
		// 5000000 gives 3800000.
		params.put("lastChatSync", Perets.now()-1200000L);
		
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_CHARACTER_SYNC(), params, listener, SyncResult.class, true);
	}
	
	/**
	 * Add 1 to tutorial milestone number
	 */
	public static void tutorialNextMilestone()
	{
		//report before milestone completed to analytics
		GameHolder.instance.getAnalyticsManager().reportTutorialMilestone(Perets.gameData().tutorialMilestone+ 1);
		//increase tutorialMilestone
		D.nextTutorialMilestone();
	}
	
	/**
	 * Upgrades a camp one level up (not training level progress)
	 */
	public static void upgradeBuilding(final PeretsBuilding building,
			final LoadingActionListener<PeretsResult> listener)
	{
		// A null target type is passed because an upgrade changes no building type; the level
		// stays the presentation level.
		startProgressForBuilding(building, ProgressType.Upgrading, null, listener);
	}
}
