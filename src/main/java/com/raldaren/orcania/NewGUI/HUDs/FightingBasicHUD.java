package com.raldaren.orcania.NewGUI.HUDs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.orcania.NewGUI.Controls.Bar;
import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.assets.Assets;

/**
 * Health-bar overlay for a fighting unit; the bar starts at the hp passed in, out of the max hp.
 */
public class FightingBasicHUD extends Group
{
	Bar life;

	UnitActor charc;

	public FightingBasicHUD(Assets a, double hp, double mhp, boolean hasText)
	{
		if (hasText)
		{
			life = new Bar(a.lifeBarBackground, a.lifeBarFill, a.lifeBarIcon, a.lifeBarFont, Color.WHITE, mhp, hp);
		}
		else
		{
			// Without a font the bar's text label is hidden, so only the fill and icon show.
			life = new Bar(a.lifeBarBackground, a.lifeBarFill, a.lifeBarIcon, null, Color.WHITE, mhp, hp);
			life.m_text.setVisible(false);
		}

		// The bar is the only child; subclasses position further bars relative to it.
		addActor(life);
	}

	/**
	 * Pushes the new health value into the bar.
	 */
	public void updateStats(double hp)
	{
		life.update(hp);
	}

}
