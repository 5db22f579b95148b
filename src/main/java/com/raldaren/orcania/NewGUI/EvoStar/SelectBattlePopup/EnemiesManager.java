package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.CreateFakeOpponent;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Singleton holding the opponent list shown for battle selection, persisted under "sp_fol" and
 * refreshed when the stored version is older than ENEMIES_VERSION.
 */
public class EnemiesManager
{
	private static EnemiesManager instance;
	EnemiesList enemies = new EnemiesList();

	private EnemiesManager()
	{

	}

	/**
	 * Gets all the queries to get the list of the enemies (both real and bots).
	 */
	private void createNewEnemies(final IPeretsActionCompleteListener<Object> listener)
	{		
		// If we have less amount of real enemies then needed, so we will add bots for the remained amount
		Perets.getStrongerOpponents(new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>()
		{
			@Override
			public void onComplete(OpponentsListResult _data)
			{
				// The list is rebuilt from scratch here; the getBots calls below only append to
				// it.
				enemies.list.clear();
				for(OpponentIdentificationModel opp : _data.getOpponents())
				{
					enemies.list.add(new EnemyWrapper(opp, true));
				}

				// Missing real opponents are replaced by bots near the user. For example, if
				// REAL_ENEMIES_AMOUNT is 5 and 3 come back, 2 near-user bots are added, then
				// BOT_ENEMIES_AMOUNT regular bots.
				if(GameConstants.getConstsData().REAL_ENEMIES_AMOUNT > _data.getOpponents().size())
				{
					getBots(GameConstants.getConstsData().REAL_ENEMIES_AMOUNT - _data.getOpponents().size(), true, new IPeretsActionCompleteListener<OpponentsListResult>()
					{
						@Override
						public void onComplete(OpponentsListResult _data2)
						{
							// Then get the regular amount of bots
							getBots(GameConstants.getConstsData().BOT_ENEMIES_AMOUNT, false, new IPeretsActionCompleteListener<OpponentsListResult>()
							{
								@Override
								public void onComplete(OpponentsListResult _data3)
								{
									// The version stamp lets initEnemies reuse this stored list
									// until ENEMIES_VERSION is raised.
									enemies.version = GameConstants.getConstsData().ENEMIES_VERSION;
									PreferencesStore.putObject("sp_fol", enemies);

									validate();
									listener.onComplete(null);
								}

								@Override
								public void onFail(PeretsError _e)
								{
									listener.onFail(_e);
								}
							});
						}

						@Override
						public void onFail(PeretsError _e)
						{
							listener.onFail(_e);
						}
					});
				}
				else
				{
					// Get regular amount of bots
					getBots(GameConstants.getConstsData().BOT_ENEMIES_AMOUNT, false, new IPeretsActionCompleteListener<OpponentsListResult>()
					{
						@Override
						public void onComplete(OpponentsListResult _data)
						{
							enemies.version = GameConstants.getConstsData().ENEMIES_VERSION;
							PreferencesStore.putObject("sp_fol", enemies);
							
							validate();
							listener.onComplete(null);
						}

						@Override
						public void onFail(PeretsError _e)
						{
							listener.onFail(_e);
						}
					});
				}
			}

			@Override
			public void onFail(PeretsError _e)
			{
				listener.onFail(_e);
			}
		}), GameConstants.getConstsData().REAL_ENEMIES_AMOUNT, null);
	}

	/**
	 * Fetches bot opponents, adds them to the enemies list and notifies the listener.
	 */
	final void getBots(int amount, boolean _shouldBeNearUser,final IPeretsActionCompleteListener<OpponentsListResult> listener)
	{
		// Appends to the current list without clearing it. The listener gets null rather than the
		// fetched result.
		Perets.getBotOpponents(new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>()
		{
			@Override
			public void onComplete(OpponentsListResult _data)
			{
				for(OpponentIdentificationModel opp : _data.getOpponents())
				{
					enemies.list.add(new EnemyWrapper(opp, false));
				}

				if(listener != null)
				{
					listener.onComplete(null);
				}
			}

			@Override
			public void onFail(PeretsError _e)
			{
				if(listener != null)
				{
					listener.onFail(_e);
				}
			}
		}), amount, _shouldBeNearUser);
	}

	public static EnemiesManager getInstance()
	{
		if(instance == null)
		{
			instance = new EnemiesManager();
		}

		return instance;
	}

	/**
	 * Requires an exact count, so a list with fewer entries than real plus bot amounts is never
	 * ready and is fetched again.
	 */
	private boolean isListReady()
	{
		return (enemies.list.size() == (GameConstants.getConstsData().REAL_ENEMIES_AMOUNT + GameConstants.getConstsData().BOT_ENEMIES_AMOUNT));
	}

	public EnemyWrapper getAttackingEnemy()
	{
		EnemyWrapper returnValue = null;
		ArrayList<EnemyWrapper> list = getEnemies();

		if(list != null && !list.isEmpty())
		{
			// A higher gold ratio picks an entry further from the end of the level-sorted list. At
			// ratio 0.5 toSubtract is 2, so the second-to-last entry is picked. The range is 1 to
			// 4.
			float goldPercent = Perets.gameData().resources.gold / Perets.gameData().getGoldCapacity();

			int toSubtract = 1;

			if(goldPercent > 0.35f) toSubtract = 2;
			if(goldPercent > 0.7f) toSubtract++;
			if(goldPercent >= 1) toSubtract++;

			// If the list is shorter than toSubtract, null is returned.
			try
			{
				returnValue = list.get(list.size() - toSubtract);
			}
			catch(IndexOutOfBoundsException e)
			{
				// Do nothing..
			}
		}

		return returnValue;

	}

	/**
	 * Each call refreshes miners on the stored wrappers: bots get a fake collected percent and
	 * real enemies are filled. The result is sorted by level, highest first.
	 */
	public ArrayList<EnemyWrapper> getEnemies()
	{
		ArrayList<EnemyWrapper> chosenList = new ArrayList<EnemyWrapper>();

		// If in tutorial mode, show only fake opponent
		if(GameHolder.instance.tutorial.isInTutorial())
		{
			// During the tutorial the only opponent is a copy of the user's own data, with zero
			// trophies.
			OpponentIdentificationModel fakeOpp = CreateFakeOpponent.getMeAsOpponent();
			fakeOpp.spartania.name = "NoCrashNoCrans";
			fakeOpp.spartania.fillMiners();
			fakeOpp.spartania.fillResources();
			fakeOpp.spartania.resources.newTrophies = 0L;
			chosenList.add(new EnemyWrapper(fakeOpp, false));
		}
		else
		{
			for(EnemyWrapper oponentModel : enemies.list)
			{
				if(!oponentModel.getOpponentIdentificationModel().isRealEnemy)
				{
					oponentModel.getOpponentIdentificationModel().spartania.setFakeCollectedPercentInMiners();
				}
				else
				{
					oponentModel.getOpponentIdentificationModel().spartania.fillMiners();
				}

				if(oponentModel.toShow())
				{
					chosenList.add(oponentModel);
				}
			}
		}

		// Sort
		Collections.sort(chosenList, new Comparator<EnemyWrapper>()
		{
			@Override
			public int compare(EnemyWrapper lhs, EnemyWrapper rhs)
			{
				return rhs.getOpponentIdentificationModel().spartania.level.compareTo(lhs.getOpponentIdentificationModel().spartania.level);
			}
		});

		return chosenList;
	}

	public void initEnemies(final IPeretsActionCompleteListener<Object> listener)
	{
		EnemiesList savedList = PreferencesStore.getObject("sp_fol", EnemiesList.class);
		
		// clear an issue where saved list is wrong or has an older version than the required one
		if(savedList != null && (savedList.version == null || GameConstants.getConstsData().ENEMIES_VERSION > savedList.version))
		{
			createNewEnemies(listener);
		}
		else
		{
			// If we had an old list, let's use his chosen parts
			if(savedList != null && !isListReady())
			{
				// Stored entries are appended to whatever is already in memory.
				for(Object obj : savedList.list)
				{
					enemies.list.add((EnemyWrapper) obj);
				}
			}
	
			if(!isListReady())
			{
				createNewEnemies(listener);// get the enemies and callback when ready
			}
			else
			{
				validate();
				listener.onComplete(null);// List is ready, callback now
			}
		}
	}

	public void reset()
	{
		if(enemies != null)
		{
			if(enemies.list != null)
			{
				enemies.list.clear();
			}
		}
	}

	/**
	 * Every entry is baked. Entries already beaten are replaced through nextEnemy, and the list is
	 * saved again only when that succeeds. Failures are ignored.
	 */
	public void validate()
	{
		for(final EnemyWrapper wrapper : enemies.list)
		{
			wrapper.getOpponentIdentificationModel().spartania.bake();

			if(wrapper.didWon())
			{
				wrapper.nextEnemy(new LoadingActionListener<Object>(new IPeretsActionCompleteListener<Object>()
				{

					@Override
					public void onComplete(Object _data)
					{
						PreferencesStore.putObject("sp_fol", enemies);
					}

					@Override
					public void onFail(PeretsError _e)
					{

					}
				}));
			}
		}
	}

	/**
	 * When user won fight, we need to search for his enemy that we saved for the fight, and change his won flag to "true"
	 * 
	 * @param opponentId
	 */
	public void wonFight(String opponentId)
	{
		// First, Try to find the opp in the cached battle
		EnemyWrapper wrapper = PreferencesStore.getObject("sp_cc", EnemyWrapper.class);

		// A match in the cached battle ("sp_cc") marks only that entry and advances the challenge
		// level. It returns before the stored lists are touched.
		if(wrapper != null && wrapper.getOpponentIdentificationModel() != null)
		{
			if(wrapper.getOpponentIdentificationModel().spartania != null)
			{
				if(wrapper.getOpponentIdentificationModel()._id.equals(opponentId))
				{
					GameHolder.instance.getAnalyticsManager().reportChapterAttempt(wrapper.getOpponentIdentificationModel().spartania.level, true);
					// Set won flag
					wrapper.setWon();

					// Save it again
					PreferencesStore.putObject("sp_cc", wrapper);
					D.setNextChallengeLevel();
					return;
				}
			}
		}

		// Enemies list
		EnemiesList savedEnemies = PreferencesStore.getObject("sp_fol", EnemiesList.class);
		if(savedEnemies != null)
		{
			enemies = savedEnemies;
		}
		// The in-memory list is replaced by the stored copy when one exists. fillList is true only
		// when the id is found in it.
		boolean fillList = false;

		// Now, loop all enemies and check for the opp.
		if(enemies != null && enemies.list != null && !enemies.list.isEmpty())
		{
			// Looking in the fill list.
			for(EnemyWrapper tempWrapper : enemies.list)
			{
				OpponentIdentificationModel oppModel = tempWrapper.getOpponentIdentificationModel(); 
				if(oppModel._id.equals(opponentId))
				{
					fillList = true;
					break;
				}
			}
			
			if(fillList)
			{
				for(EnemyWrapper tempWrapper : enemies.list)
				{
					OpponentIdentificationModel oppModel = tempWrapper.getOpponentIdentificationModel();
					if(oppModel._id.equals(opponentId))
					{
						// Set won flag
						tempWrapper.setWon();
						break;
					}
				}
			}
		}

		// Save it again
		PreferencesStore.putObject("sp_fol", enemies);
		
		// The revenge list ("sp_rol") is searched only when the id is not in the fill list.
		if(!fillList)
		{
			// In case the opponent is not in the fill list or the cached battle, look in the revenge list
			EnemiesList enemies = PreferencesStore.getObject("sp_rol", EnemiesList.class);
			
			if(enemies != null && enemies.list != null && !enemies.list.isEmpty())
			{
				for(EnemyWrapper tempWrapper : enemies.list)
				{
					OpponentIdentificationModel oppModel = tempWrapper.getOpponentIdentificationModel(); 
					if(oppModel._id.equals(opponentId))
					{
						// Set won flag
						tempWrapper.setWon();
						break;
					}
				}

				// Save it again
				PreferencesStore.putObject("sp_rol", enemies);
			}
		}
	}
}
