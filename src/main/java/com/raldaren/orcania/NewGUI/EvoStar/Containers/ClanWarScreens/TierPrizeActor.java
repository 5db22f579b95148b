/*
 * Lays out a prize as a horizontal row: one or several closed chests, an ambrosia icon with its
 * count, and one lucky coin icon per coin, with plus labels between them. Each constructor adds
 * only the parts present, then packs the row to its content.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.Assets;

import java.util.ArrayList;

public class TierPrizeActor extends HorizontalGroup {
	
	public TierPrizeActor(ChestLevel chestLevel, int luckyCoins) {
		// Delegates with ambrosia 0, so no ambrosia part is shown.
		this(chestLevel, luckyCoins, 0L);
	}
	
	public TierPrizeActor(ChestLevel chestLevel, Integer luckyCoins, Long ambrosia) {
		if(chestLevel != null) addActor(getChest(chestLevel));
		// Ambrosia and coins each follow a plus label and appear only when non-null and above
		// zero.
		if(ambrosia != null && ambrosia > 0) {
			addPlus();
			addActor(getAmbrosia(ambrosia));
		}
		if (luckyCoins != null && luckyCoins > 0) {
			addPlus();
			addActor(getCoinsGroup(luckyCoins));
		}
		pack();
	}
	
	public TierPrizeActor(ArrayList<ChestLevel> chestsLevels, Integer luckyCoins, Long ambrosia){
		// needPlus puts a plus only between parts. For example, no chests, ambrosia 5 and 2 coins
		// give ambrosia, plus, coins.
		boolean needPlus = false;
		if (chestsLevels != null && chestsLevels.size() > 0) {
			addActor(getChests(chestsLevels));
			needPlus = true;
		}
		if(ambrosia != null && ambrosia > 0) {
			if(needPlus) addPlus();
			addActor(getAmbrosia(ambrosia));
			needPlus = true;
		}
		if (luckyCoins != null && luckyCoins > 0) {
			if(needPlus) addPlus();
			addActor(getCoinsGroup(luckyCoins));
		}
		pack();
	}

	private void addPlus() {
		// HorizontalGroup spacing is one value for the whole group, so this sets -5 between every
		// pair of children.
		space(-5);
		addActor(getPlus());
		space(-5);
	}
	
	private Actor getAmbrosia(long ambrosia) {
		Image ambImage = new Image(Assets.Textures.ambrosiaIcon);	
		ambImage.setOrigin(Align.center);
		ambImage.setScale(.9f);
		Label ambLabel = new Label("" + ambrosia, new LabelStyle(Assets.Textures.mainFont, Color.WHITE));

		VerticalGroup ambGroup = new VerticalGroup();
		ambGroup.addActor(ambImage);
		// Negative spacing pulls the count up over the bottom of the icon.
		ambGroup.space(-25);
		ambGroup.addActor(ambLabel);
		ambGroup.pack();
		
		return ambGroup;
	}

	private Actor getChest(ChestLevel chestLevel){
		Image chest = new Image(TextureCache.getChestRegion(chestLevel, ChestState.CLOSED));
		chest.setOrigin(Align.center);
		chest.setScale(.9f);
		
		return chest;
	}

	private Actor getChests(ArrayList<ChestLevel> chestsLevels){
		HorizontalGroup chestsGroup = new HorizontalGroup();
		// Spacing is minus half the first chest's width, so the chests overlap by half; a 100-wide
		// chest gives -50. The list must be non-empty, which the caller checks.
		chestsGroup.space(new Image(TextureCache.getChestRegion(chestsLevels.get(0), ChestState.CLOSED)).getWidth() * -0.5f);

		for (ChestLevel chestLevel : chestsLevels) {
			Image chest = new Image(TextureCache.getChestRegion(chestLevel, ChestState.CLOSED));
			chest.setOrigin(Align.center);
			chest.setScale(.9f);
			chestsGroup.addActor(chest);
		}
		chestsGroup.pack();

		return chestsGroup;
	}

	private Actor getCoinsGroup(int luckyCoins) {
		HorizontalGroup coinsGroup = new HorizontalGroup();

		// One icon per coin, each overlapping the last by 25; a count of zero or less gives an
		// empty group.
		for (int i = 0; i < luckyCoins; i++) {
			coinsGroup.addActor(getLuckyCoin());
			coinsGroup.space(-25);
		}
		coinsGroup.pack();
		
		return coinsGroup;
	}

	private Actor getLuckyCoin() {
		Image luckyCoin = new Image(Assets.Textures.luckyCoinIcon);	
		luckyCoin.setOrigin(Align.center);
		luckyCoin.setScale(.9f);
		
		return luckyCoin;
	}

	public Actor getPlus(){
		Label lbl = new Label("+", new LabelStyle(Assets.Textures.mainFont, Color.WHITE));
		lbl.pack();
		
		return lbl;
	}
}
