/*
 * Adds a mana bar to the base health-bar overlay, placed relative to the life bar's center and
 * height. updateStats(hp, mp) refreshes the life bar through the base class, then the mana bar.
 */
package com.raldaren.orcania.NewGUI.HUDs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.Controls.Bar;
import com.raldaren.orcania.assets.Assets;

public class FightingUserHUD extends FightingBasicHUD
{
	Bar mana;

	public FightingUserHUD(Assets a, double hp, double mp, double mhp)
	{
		super(a, hp, mhp, true);

		// Both the limit and the start value are mp, so the mana bar begins full.
		mana = new Bar(a.manaBarBackground, a.manaBarFill, a.manaBarIcon, a.manaBarFont, Color.WHITE, mp, mp);

		mana.setPosition(life.getX(1), -life.getHeight() + 27, Align.bottom);
		addActor(mana);

	}

	private float fixPercentage(float per)
	{
		if (per < 0.05)
			per = 0.05f;
		else if (per > 1)
			per = 1;
		return per;
	}

	public void updateStats(double hp, double mp)
	{
		super.updateStats(hp);
		mana.update(mp);
	}

}
