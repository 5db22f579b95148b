/*
 * Stacks the rank image above the rank name, both chosen by RankHelper from a trophy count, and
 * packs the group to fit them.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.orcania.assets.Assets;

public class SeasonRankContainer extends VerticalGroup
{
	public SeasonRankContainer(long rankTrophies) {
		init(rankTrophies);
	}

	private void init(long rankTrophies) {
		addActor(RankHelper.getRankImage(rankTrophies));
		// Negative spacing overlaps the name and image by 10 px; VerticalGroup applies it between
		// all children at layout, so setting it before the label is added still works.
		space(-10);
		String rankString = RankHelper.getRankName(rankTrophies);
		addActor(new Label(rankString, new LabelStyle(Assets.Textures.rankNameFont, Color.WHITE)));
		pack();
	}
}
