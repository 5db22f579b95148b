/*
 * Draws one rank as a card: border, rank image, trophy threshold, name and optional chest and
 * currency prizes, stacked at fixed fractions of the card height. The card is highlighted with a
 * larger border and an arrow when the player's current trophy count maps to this rank's name.
 * Tapping it shows a temporary message naming the trophies needed to reach the rank.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.TierPrizeActor;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.RankModel;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;

public class RankInfoItem extends Group
{
	/**
	 * Supplies the name, serial number, trophy bound and prizes used by every part of the card.
	 */
	RankModel rank;
	
	public RankInfoItem(RankModel rank, float width, float height)
	{
		this.rank = rank;
		setSize(width,height);
		init();
		// Makes the group itself receive touches so the click set in init can fire.
		setTouchable(Touchable.enabled);
	}

	private void addBorder()
	{
		// Background + border
		Image background = new Image(Assets.textures.borderNormal);
		background.setSize(getWidth(), getHeight());

		// Highlighted border for the player's current rank
		if (isHere())
		{
			// The highlight border replaces the normal one and is 50 larger in each dimension, so
			// once centred it overhangs the card by 25 on every side.
			background = new Image(Assets.textures.borderHere);
			background.setSize(getWidth() + 50, getHeight() + 50);
		} 
		else
		{
			// Only the non-highlighted border is tinted black under the light theme.
			if(ThemeSettings.isLightTheme())
			{
				background.setColor(Color.BLACK);
			}
		}

		background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(background);
		
		if(isHere())
		{
			Image arrow = new Image(Assets.textures.arrowHere);
			// The arrow's bottom sits just below the card, at minus 2.3% of its height.
			arrow.setPosition(getWidth()/2, -getHeight()* 0.023f, Align.bottom);
			addActor(arrow);
		}
	}
	
	private void addClick()
	{
        ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
        {
            @Override
            public void after()
            {
                // The threshold shown is RankHelper.getPrevRankTrophies for this rank's serial
                // number, the same figure addTrophiesTo prints with a plus sign.
                String message = LocalizationManager.format(LocalizationManager.getCurrentData().REACH_RANK, Long.valueOf(RankHelper.getPrevRankTrophies(rank.serialNumber)));

                TempTextMessageHelper.showMessage(message, Color.PINK);
            }

        });
	}

	private void addImage()
	{
		// Uses trophiesTo - 1, the highest trophy count still inside this rank, to pick its image.
		Image rankImg = RankHelper.getRankImage(rank.trophiesTo - 1);
        rankImg.setPosition(getWidth() / 2, getHeight() * 0.75f, Align.center);
        addActor(rankImg);
	}

	private void addRankName()
	{
		Label rankName = new Label(rank.name,new Label.LabelStyle(Assets.textures.fontMedium, Color.WHITE));
        rankName.setPosition(getWidth() / 2, getHeight() * 0.6f, Align.center);
        addActor(rankName);
	}
	
	private void addTierPrize()
	{
		// Prizes are drawn only when the rank lists at least one chest level; each serial number
		// is mapped to its ChestLevel in order.
		if(rank.chestLevels != null && rank.chestLevels.size() > 0)
		{
			ArrayList<ChestLevel> chestList = new ArrayList<ChestLevel>();
			for(int i = 0 ; i < rank.chestLevels.size() ; i++)
			{
				chestList.add((rank.chestLevels == null) ? null : ChestLevel.getBySerialNumber(rank.chestLevels.get(i)));
			}
			
			TierPrizeActor prices = new TierPrizeActor(chestList, rank.luckyCoins, rank.ambrosia);
			
			prices.setOrigin(Align.center);
			// Scaled to 80% around its own centre so it stays centred at 30% of the card height.
			prices.setScale(0.8f);
			prices.setPosition(getWidth()/2, getHeight()*0.3f, Align.center);
			addActor(prices);
		}
	}

	private void addTrophiesTo()
	{
		String trophies = RankHelper.getPrevRankTrophies(rank.serialNumber) + "+";
		
		Label rankName = new Label(trophies,new Label.LabelStyle(Assets.textures.fontSmall, Color.WHITE));
        rankName.setPosition(getWidth() / 2, getHeight() * 0.5f, Align.center);
        addActor(rankName);
	}
	
	private void init()
	{
		// The border is added first so every later actor draws above it.
		addBorder();
		addImage();
		addTrophiesTo();
		addRankName();
		addTierPrize();
		addClick();
	}
	
	public boolean isHere()
	{
		// Matches by rank name, recomputed from the player's newTrophies on each call, so the
		// highlight follows the trophy count at the time the card is built.
		String name = RankHelper.getRankName(Perets.gameData().resources.newTrophies);
		return name.equals(rank.name);
	}
}
