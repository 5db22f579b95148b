/*
 * Popup that explains season rewards: a description with the last reset rank trophies, a row of
 * prizes for the top places, and a horizontal scroll of every rank's info, each followed by a
 * spacer. The constructor builds these in a fixed order. Each opening stores a preference flag and
 * sets Perets.SeenSeasonRewards to true.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.RankModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.storage.PreferencesStore;

public class SeasonPrizesInfoPopup extends BigPopup
{
	/**
	 * Created in initScroll; fillScroll and addDumb both use it, so initScroll must run before
	 * them.
	 */
	private ScrollContainer scroll;

	public SeasonPrizesInfoPopup() {
		init();
	}

	private void addDescription() {
		Label desc = new Label(LocalizationManager.format(LocalizationManager.getCurrentData().SEASON_REWARDS_DESC, RankHelper.getLastResetRankTrophies()), new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		// Leaves 200 px on each side; wrapping needs this width to break lines, and the label
		// hangs down from 80% of the popup height.
		desc.setWidth(getWidth() - 400);
		desc.setWrap(true);
		desc.setAlignment(Align.center, Align.center);
		desc.setPosition(getWidth() / 2, getHeight() * 0.8f, Align.top);
		addActor(desc);
	}

	// Spacer placed after each item in the scroll.
	private void addDumb() {
		Group dumb = new Group();
		dumb.setSize(30, scroll.getHeight());
		dumb.setTransform(false);
		scroll.addItem(dumb);
	}

	private void addFirstPrizesRow() {
		HorizontalGroup prizesRow = new HorizontalGroup();
		// The keys start at 1, and the loop runs up to and including size(). With keys 1 to 3 all
		// three are shown; missing keys are skipped.
		for (int i = 1; i <= Perets.StaticRanksData.result.prizeByPlace.size(); i++) {
			if (Perets.StaticRanksData.result.prizeByPlace.containsKey(i)) {
				// Each item gets a quarter of the popup width (three items share 75%) and 7.5% of
				// its height.
				TopPlacePrizeItem item = new TopPlacePrizeItem(i, Perets.StaticRanksData.result.prizeByPlace.get(i), getWidth() * 0.75f / 3, getHeight() * 0.075f);
				prizesRow.addActor(item);
			}
		}
		prizesRow.pack();
		prizesRow.setPosition(getWidth() / 2, getHeight() * 0.62f, Align.center);

		addActor(prizesRow);
	}

	private void fillScroll() {
		for (RankModel rank : Perets.StaticRanksData.result.ranksInfoMap) {
			RankInfoItem item = new RankInfoItem(rank, scroll.getWidth() / 4, scroll.getHeight() * 0.85f);
			scroll.addItem(item);
			// The spacer follows every item, including the last, keeping 30 px gaps between rank
			// cards.
			addDumb();
		}
	}

	private void init() {
		addDescription();
		addFirstPrizesRow();
		initScroll();
		fillScroll();
		columnsToFront();

		// Marks the rewards as seen both in stored preferences and in memory, on every opening.
		PreferencesStore.putBoolean("sp_ssr", true);

		Perets.SeenSeasonRewards = true;
	}

	private void initScroll() {
		scroll = new ScrollContainer(getWidth() * 0.8f, getHeight() * 0.55f, true);
		scroll.setPosition(getWidth() / 2, getHeight() * 0.32f, Align.center);
		addActor(scroll);
	}

	@Override protected String getTitleString() {
		return LocalizationManager.getCurrentData().SEASONS_INFO;
	}
}
