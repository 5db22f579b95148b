/*
 * Falling seasonal sprite. RiseAction moves it down by fallSpeed pixels per second. Once its top
 * is more than 50 units below zero, RiseAction places it above the parent and detaches it. A
 * parallel forever action sways it sideways and spins it about its centre, using offsets and
 * durations drawn once here.
 */
package com.raldaren.orcania.aa.ambient;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Seasons;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SeasonsHelper;
import com.raldaren.orcania.fight.calc.CalcHelper;

public class FloatingSeasonImage extends Image
{
	float fallSpeed;

	public FloatingSeasonImage(TextureRegion imageRegion,Seasons season)
	{
		super(imageRegion);

		setY(getHeight());

		// Pixels per second, read on every frame by RiseAction; drawn once per instance from
		// randomInt(250, 500).
		fallSpeed = CalcHelper.randomInt(250, 500);

		setOrigin(Align.center);
		setScale(SeasonsHelper.getScale(season));
		getColor().a = 0.8f;

		addAction(new RiseAction(this));
		// Sway sideways now and then while spinning continuously
		addAction(
			Actions.parallel(
				Actions.forever(
					Actions.sequence(
						Actions.delay(CalcHelper.randomBetween(2, 4)),
						Actions.moveBy(CalcHelper.randomInt(60, 120), 0, CalcHelper.randomBetween(2, 3), Interpolation.swing),
						Actions.moveBy(CalcHelper.randomInt(-60, -120), 0, CalcHelper.randomBetween(2, 3), Interpolation.swing)
					)
				),
				Actions.forever(
					Actions.rotateBy(360, CalcHelper.randomBetween(6, 10))
				)
			)
		);
	}

	@Override
	public boolean remove()
	{
		fallSpeed = CalcHelper.randomInt(25, 75);
		return super.remove();
	}
}
