/*
 * Lays out one table row for a stat: its name, its warrior head icon, a current value and, when a
 * second value is given, an arrow and that value in green. Fixed cell widths keep rows from
 * several containers aligned.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.Enums.Stats;
import com.raldaren.orcania.GameHolder;

public class StatContainer extends Table
{
	private Label _statName;
	private Label _now;
	private Label _next;
	private Image img;
	private Image arrow;

	public StatContainer(Stats.Stat stat, String next)
	{
		// Passes null as the second value, so neither the arrow nor _next is added to the row.
		this(stat,next,null);
	}
	
	public StatContainer(Stats.Stat stat, String next, String next2)
	{
		// The next parameter fills _now, and next2 fills _next.
		_now = new Label(next, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		_next = new Label(next2, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.GREEN));
		_statName = new Label(Stats.getName(stat), new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		arrow = new Image(GameHolder.instance.resourceManager.arrowIcon);
		
		TextureRegion statRegion = Stats.getWarriorHeadIcon(stat);

		if (statRegion != null)
		{
			img = new Image(statRegion);
		}

		add(_statName).width(185).padRight(5);
		if (img != null)
		{
			add(img).width(30).height(30).padRight(10);
		}
		else
		{
			// An empty 30x30 cell stands in for a missing icon, so later columns stay aligned.
			add().width(30).height(30).padRight(10);
		}

		add(_now).width(80).padRight(5);
		
		if (next2 != null)
		{
			add(arrow).width(20).padRight(5);
			add(_next);
		}
		

		// Sizes the table to its cells' preferred size.
		pack();
	}
	
	/**
	 * Hides the arrow and the second value. When next2 was null they were never added, so this has
	 * no visible effect.
	 */
	public void hideNext()
	{
		arrow.setVisible(false);
		if(_next != null)
			_next.setVisible(false);
	}

}
