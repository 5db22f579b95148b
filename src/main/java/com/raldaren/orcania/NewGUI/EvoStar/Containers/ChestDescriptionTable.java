/*
 * Builds a single-row table describing what a chest yields: a localized loot caption, then
 * icon-and-amount pairs for gold, food and the total number of collectibles. All amounts come from
 * the static chest list entry at the given position. The small flag shrinks icons to 70% and
 * switches to a smaller font; both are set before the add helpers run, because every helper reads
 * them.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.localization.LocalizationManager;

/**
 * Chest loot: gold, food and collectibles
 */

public class ChestDescriptionTable extends Table {
	private int chestType;
	private float itemsScale;
	private BitmapFont font;

	public ChestDescriptionTable(int aimType) {
		this(aimType,false);
	}

	public ChestDescriptionTable(int aimType, boolean small) {
		chestType = aimType;
		itemsScale = small ? 0.7f : 1;
		font = small ? Assets.Textures.dw : Assets.Textures.dx;
		// The call order sets the left-to-right cell order, and pack then sizes the table to fit
		// it.
		addTextDescription();
		addGoldInfo();
		addFoodInfo();
		addCollectiblesInfo();
		pack();
	}

	private void addCollectiblesInfo() {
		Image icon = new Image(Assets.Textures.cb);
		// Scales the cell rather than the texture, so a 40x40 icon gets a 28x28 cell at the small
		// scale.
		add(icon).width(icon.getWidth() * itemsScale).height(icon.getHeight() * itemsScale);
		add(getCollectiblesCount());
	}

	private void addFoodInfo() {
		Image icon =  new Image(Assets.Textures.ce);
		add(icon).width(icon.getWidth() * itemsScale).height(icon.getHeight() * itemsScale);
		// chestType is used as a list position in data, not as a serial number, so the result
		// depends on the list's current order.
		add(getPriceLabel(Perets.StaticChestsListData.result.data.get(chestType).foodPrizeBase)).padRight(20);
	}

	private void addGemsInfo() {
		add(new Image(Assets.Textures.cc));
		add(getPriceLabel(Perets.StaticChestsListData.result.data.get(chestType).foodPrizeBase)).padRight(20);
	}

	private void addGoldInfo() {
		Image icon = new Image(Assets.Textures.ca);
		add(icon).width(icon.getWidth() * itemsScale).height(icon.getHeight() * itemsScale);
		add(getPriceLabel(Perets.StaticChestsListData.result.data.get(chestType).goldPrizeBase)).padRight(20);
	}

	private void addTextDescription() {
		add(new Label(LocalizationManager.getCurrentData().LOOT,new LabelStyle(font, Colors.SKY_BLUE)));
	}

	/**
	 * Prefixes the base amount with a tilde, so 150 becomes "~150".
	 */
	private String calcPriceByBase(Long base) {
		return "~" + base;
	}

	/**
	 * Sums the quantities stored as map values across all prize types, so {3=2, 7=5} gives " x7"
	 * and an empty map gives " x0".
	 */
	private Actor getCollectiblesCount() {
		int count = 0;
		for(Integer itemType : Perets.StaticChestsListData.result.data.get(chestType).totalPrizes.keySet()){
			count = count + Perets.StaticChestsListData.result.data.get(chestType).totalPrizes.get(itemType);
		}
		return new Label(" x" + count, new Label.LabelStyle(font, Color.WHITE));
	}

	private Actor getPriceLabel(Long value) {
		return new Label(calcPriceByBase(value),new LabelStyle(font,Color.WHITE));
	}

}
