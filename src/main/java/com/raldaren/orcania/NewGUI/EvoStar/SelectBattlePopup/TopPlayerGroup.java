/*
 * A one-row table pairing a place icon with a player name; rankByInt turns a zero-based list index
 * into the Rank whose icon is shown.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

public class TopPlayerGroup extends Table
{
	/**
	 * Width of the name column; it is stored before setNameLabel runs in the constructor.
	 */
	private float width;

	public TopPlayerGroup(Rank rank, String name, float width) {
		this.width = width;

		setIcon(rank);
		setNameLabel(name);
		pack();
	}

	/**
	 * Indexes 0, 1 and 2 map to I, II and III; any other index, such as 3 or -1, gives NONE and so
	 * the unranked icon.
	 */
	public static Rank rankByInt(int i) {
		switch (i) {
		case 0:
			return Rank.I;
		case 1:
			return Rank.II;
		case 2:
			return Rank.III;
		default:
			return Rank.NONE;
		}
	}

	private void setIcon(Rank rank) {
		Image rankImage = null;

		switch (rank) {
		case I:
			rankImage = new Image(Assets.Textures.firstPlaceIcon);
			break;
		case II:
			rankImage = new Image(Assets.Textures.secondPlaceIcon);
			break;
		case III:
			rankImage = new Image(Assets.Textures.thirdPlaceIcon);
			break;
		case NONE:
			rankImage = new Image(Assets.Textures.unrankedIcon);
			break;
		}

		rankImage.setOrigin(Align.center);
		// The cell is half the texture's natural size; for example, a 64 px icon takes a 32 px
		// cell.
		add(rankImage).width(rankImage.getWidth() * 0.5f).height(rankImage.getHeight() * 0.5f);
	}

	private void setNameLabel(String name) {
		Label nameLabel = new Label(name, new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
		// A fixed column width keeps the name column the same width in every row, whatever each
		// name's length.
		add(nameLabel).width(width);
	}

	public enum Rank
	{
		I, II, III, NONE
	}
}
