/*
 * A fixed-size touchable box showing one top-place prize as a row: the place icon from
 * TextureCache, an equals sign, and a TierPrizeActor built from the place's RankModel. The
 * constructor stores the place, model and size before init, because addTierPrize reads all three
 * to build and centre the row.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.TierPrizeActor;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.RankModel;

import java.util.ArrayList;

public class TopPlacePrizeItem extends Group
{
	/**
	 * Prize data for this place: chest level serial numbers, lucky coins and ambrosia.
	 */
	private RankModel rank;
	private final int rankPlace;

	public TopPlacePrizeItem(final int rankPlace, RankModel prizeForPlace, float width, float height) {
		this.rankPlace = rankPlace;
		this.rank = prizeForPlace;
		this.setSize(width, height);
		init();
		this.setTouchable(Touchable.enabled);
	}

	private void addBorder() {
		Image border = new Image(Assets.Textures.borderTexture);
		border.setSize(getWidth(), getHeight());

		if(ThemeSettings.isLightTheme())
			border.setColor(Color.BLACK);

		border.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(border);
	}

	private void addTierPrize() {
		HorizontalGroup group = new HorizontalGroup();

		ArrayList<ChestLevel> chestLevelsList = new ArrayList<ChestLevel>();
		// A null or empty chestLevels gives an empty list; otherwise each serial number maps
		// through ChestLevel.getBySerialNumber, keeping its order.
		if(rank.chestLevels != null && rank.chestLevels.size() > 0){
			for (int i = 0; i < rank.chestLevels.size(); i++) {
				chestLevelsList.add(rank.chestLevels == null ?  null : ChestLevel.getBySerialNumber(rank.chestLevels.get(i)));
			}
		}

		TierPrizeActor tierPrizeActor = new TierPrizeActor(chestLevelsList, rank.luckyCoins, rank.ambrosia);
		// Scaling around the centre shrinks the prize to 80% without shifting its middle.
		tierPrizeActor.setOrigin(Align.center);
		tierPrizeActor.setScale(0.8f);

		group.addActor(new Image(TextureCache.getRankRegion(rankPlace)));
		group.addActor(getEqualSign());
		group.addActor(tierPrizeActor);

		group.pack();
		group.setOrigin(Align.center);
		// The packed row is centred in the box whatever its own width.
		group.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(group);
	}

	private void init() {
		addTierPrize();
	}

	/**
	 * Packing sizes the label to its text before the row lays it out.
	 */
	public Actor getEqualSign() {
		Label equalSign = new Label("=", new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
		equalSign.pack();
		return equalSign;
	}
}
