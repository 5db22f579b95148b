/*
 * Lays out one selectable opponent row from left to right: level, name, trophies, food and gold
 * loot, and a scout button, then packs it. Pressing the button passes startBattleAction to the
 * trained-warriors check as its follow-up. That action starts either a real-player level by id or
 * a bot battle built from the model.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.DataHelper;
import com.raldaren.orcania.assets.Assets;

public class EnemyRowContainer extends AbstractRankRow
{
	public boolean isChallenge;

	public EnemyRowContainer(OpponentIdentificationModel _player, boolean _isChallenge, boolean _isMe)
	{
		super(_player);
		isChallenge = _isChallenge;
		
		addLevel(_player.spartania.level, _isChallenge, _player.spartania.clan);
		addSpace(10);

		addName(_player.spartania.name, _player.spartania.facebookName);

		// Trophies are computed for the local user; the bot flag is true only when isRealEnemy is
		// explicitly false, so a null flag counts as a real enemy.
		addCurrency(DataHelper.getTrophiesForLocalUser(true, _player.spartania.resources.getNewTrophies(), _player.isRealEnemy != null && !_player.isRealEnemy, _isMe, false), Assets.textures.trophyIcon, true, true);
		addCurrency(_player.spartania.getAvailableLootFood(false), AtlasManager.getCurrencyRegion(Currency.food), true, false);
		addCurrency(_player.spartania.getAvailableLootGold(false), AtlasManager.getCurrencyRegion(Currency.gold), true, false);
		addAttackButton().expandX().align(Align.center);
		
		pack();
	}

	@Override
	protected String getButtonName()
	{
		return LocalizationManager.getCurrentData().SCOUT;
	}

	@Override
	protected AfterMethod getButtonAction()
	{
		return new AfterMethod()
		{

			@Override
			public void after()
			{
				LocalPerets.checkIfAllWarriorsAreTrained(startBattleAction());
			}
		};
	}

	protected AfterMethod startBattleAction()
	{
		return new AfterMethod()
		{
			@Override
			public void after()
			{
				// A null isRealEnemy is treated as a real player, the same rule as in the trophy
				// column.
				if(player.isRealEnemy == null || player.isRealEnemy)
				{
					GameHolder.instance.startLevel(player._id, false, true, false);
				}
				else
				{
					// Bots outside of challenges and the tutorial get fake loot
					if(!isChallenge && (GameHolder.instance.tutorial == null  || !GameHolder.instance.tutorial.isInTutorial()))
					{
						// A null tutorial counts as not being in the tutorial; the loot percent is
						// set on the model before it is passed to startOpponentBattle.
						player.spartania.setFakeLootPercent();
					}

					GameHolder.instance.startOpponentBattle(player);
				}
			}
		};
	}
}
