/*
 * A fixed row: a solid background texture behind either one player's ranking entry or one clan's
 * ranking row. It creates its own texture from the pixmap it is given, and the caller keeps and
 * disposes the pixmap.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanRankingRow;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Results.ClanModel;

public class RankingStickyRow extends Group{
	private Texture background;
	
	public RankingStickyRow(OpponentIdentificationModel player, Pixmap p, boolean single)
	{
		RankPlayerContainer c = new RankPlayerContainer(player,false,single,true);
		
		setSize(p.getWidth(), p.getHeight());
		background = new Texture(p);
		addActor(new Image(background));
		// The player entry is drawn 10 pixels right of centre, while the clan variant is centred.
		c.setPosition(getWidth()/2 + 10,getHeight()/2, Align.center);
		addActor(c);
	}
	
	public RankingStickyRow(ClanModel player, Pixmap p, float width)
	{
		ClanRankingRow c = new ClanRankingRow(player, width, -1);
		
		setSize(p.getWidth(), p.getHeight());
		background = new Texture(p);
		addActor(new Image(background));
		c.setPosition(getWidth()/2 ,getHeight()/2, Align.center);
		addActor(c);
	}

	/**
	 * Disposes the GPU texture. The field is then null, so this must not be called twice or before
	 * further drawing.
	 */
	public void clearBeforeCloseTab() {
		background.dispose();
		background = null;
	}
}
