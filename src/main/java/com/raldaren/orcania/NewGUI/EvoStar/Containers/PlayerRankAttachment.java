/*
 * Shows a player's rank as "#" plus the number, or the localized not-ranked text, with a rank
 * arrow centred just above it. Both constructors build the same layout with a height of 50; the
 * first uses the default width of 150, and the second takes a width.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;

public class PlayerRankAttachment extends Group{
	
	private float RANK_INFO_WIDTH = 150f;
	private float RANK_INFO_HEIGHT = 50f;
	
	public PlayerRankAttachment(Long rank,int arrowType){
		
		setSize(RANK_INFO_WIDTH, RANK_INFO_HEIGHT);
		
		// isRanked treats both null and 0 as unranked, so a rank of 0 shows the not-ranked text.
		Label theRank = new Label((isRanked(rank) ? "#" + rank : LocalizationManager.getCurrentData().NOT_RANKED), new LabelStyle(Assets.textures.rankFont, Color.WHITE));
		theRank.setPosition(getWidth() / 2, getHeight() /2, Align.center);
		
		RankArrowContainer arrow = new RankArrowContainer(arrowType);
		// Centres the arrow 5 units above the label's top: with a height of 50 and a 20-high
		// label, the label starts at y 15 and the arrow's centre sits at 40.
		arrow.setPosition(getWidth() / 2, theRank.getY() + theRank.getPrefHeight() + 5f, Align.center);
		
		// The arrow is added before the label, so the label draws on top where they overlap.
		addActor(arrow);
		
		addActor(theRank);
	}

	public PlayerRankAttachment(Long rank, int arrowType, int width) {
		
		setSize(width, RANK_INFO_HEIGHT);
		
		Label theRank = new Label((isRanked(rank) ? "#" + rank : LocalizationManager.getCurrentData().NOT_RANKED), new LabelStyle(Assets.textures.rankFont, Color.WHITE));
		theRank.setPosition(getWidth() / 2, getHeight() /2, Align.center);
		
		RankArrowContainer arrow = new RankArrowContainer(arrowType);
		arrow.setPosition(getWidth() / 2, theRank.getY() + theRank.getPrefHeight() + 5f, Align.center);
		
		addActor(arrow);
		
		addActor(theRank);
	}
	
	private boolean isRanked(Long theRank){
		
		return theRank!=null && theRank != 0;
	}
		

}
