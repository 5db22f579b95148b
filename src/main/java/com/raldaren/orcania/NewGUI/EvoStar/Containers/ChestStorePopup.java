/*
 * Builds a popup under a localized caption that lists purchasable chests from the static chest
 * list, sorted by serial number. When the list is missing or empty, a red unavailable message is
 * shown instead. Each eligible entry becomes a buy actor whose size factors grow with its
 * position, separated by widening spacers.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.User.Profile.ChestDataModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.localization.LocalizationManager;

import java.util.Collections;
import java.util.Comparator;

public class ChestStorePopup extends BigPopup {

	private com.badlogic.gdx.scenes.scene2d.ui.Table content;

	public ChestStorePopup() {
		addContent();
	}

	/**
	 * Factors grow with list length and position: with 4 entries, index 2 gets heightFactor 0.45
	 * and widthFactor 0.35. Level 1 chests and entries missing a serial number, price or name are
	 * skipped. The actor receives the serial number minus one.
	 */
	private void addBuyChestActor(ChestDataModel chestModel, int index, int dataSize) {
		float heightFactor = 0.25f + dataSize * 0.05f;
		float widthFactor = 0.25f + index * 0.05f;

		if(!(chestModel.serialNumber == null ||
				chestModel.serialNumber == ChestLevel.LEVEL1.getSerialNumber() ||
				chestModel.priceForBuying == null ||
				chestModel.name == null )){
			content.add(new BuyChestActor(chestModel.serialNumber - 1, chestModel.priceForBuying, chestModel.name, widthFactor, heightFactor));

			// no spacer after the level 4 chest
			if (chestModel.serialNumber != ChestLevel.LEVEL4.getSerialNumber()) {
				// The spacer widens with position, so index 1 gives 80 pixels.
				content.add().padRight(60 + (index * 20));
			}
		}
	}

	private void addChests() {
		if (!isDataExist()) {
			content.add(new Label(LocalizationManager.getCurrentData().CHEST_UNAVAILABLE, new Label.LabelStyle(Assets.Textures.dw, Color.RED)));
		} else {
			// Sorts the shared list in place, so later code that indexes into it sees
			// serial-number order.
			sortChestsDataBySerialNumber();
			// index counts every entry, including skipped ones, so factors and spacers follow list
			// position.
			int index = 0;
			for (ChestDataModel model : Perets.StaticChestsListData.result.data) {
				addBuyChestActor(model, index, Perets.StaticChestsListData.result.data.size());
				index++;
			}
		}
	}

	private void addContent() {
		com.badlogic.gdx.scenes.scene2d.ui.Table contentWrapper = new com.badlogic.gdx.scenes.scene2d.ui.Table();

		Label desc = new Label(LocalizationManager.getCurrentData().CHEST_OPEN, new Label.LabelStyle(Assets.Textures.dw, Color.WHITE));
		contentWrapper.add(desc).padBottom(170).row();

		content = new com.badlogic.gdx.scenes.scene2d.ui.Table();
		addChests();
		content.pack();
		contentWrapper.add(content);
		contentWrapper.pack();
		// Centered at 45% of the popup height, 10 pixels left of center.
		contentWrapper.setPosition(this.getWidth() / 2 - 10, this.getHeight() * 0.45f, Align.center);
		addActor(contentWrapper);
	}

	private boolean isDataExist() {
		return Perets.StaticChestsListData != null && Perets.StaticChestsListData.result != null
				&& Perets.StaticChestsListData.result.data != null && Perets.StaticChestsListData.result.data.size() > 0;
	}

	private void sortChestsDataBySerialNumber() {
		if (isDataExist()) {
			Collections.sort(Perets.StaticChestsListData.result.data, new Comparator<ChestDataModel>() {
				@Override
				public int compare(ChestDataModel a, ChestDataModel b) {
					return a.serialNumber.compareTo(b.serialNumber);
				}
			});
		}
	}

	@Override
	protected String getTitleString() {
		return LocalizationManager.getCurrentData().CHEST_STORE;
	}
}
