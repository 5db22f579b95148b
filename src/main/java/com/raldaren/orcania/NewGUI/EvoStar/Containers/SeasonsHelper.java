/*
 * Chooses the falling-particle texture, the particle count range and a per-particle scale for a
 * season, plus the small-warrior texture. When the IS_VALENTINE constant is set, it replaces the
 * season choice in every method except the warrior texture.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.Enums.Seasons;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.assets.Assets;

public class SeasonsHelper
{

	public static TextureRegion getFalling(Seasons season)
	{
		// SPRING and SUMMER keep this default texture.
		TextureRegion falling = Assets.Textures.defaultFalling;

		if (GameConstants.getConstsData().IS_VALENTINE)
		{
			falling = Assets.Textures.valentineFalling;


		}
		else
		{

			switch (season)
			{
				case FALL:
					falling = Assets.Textures.fallFalling;
					break;

				case WINTER:
					falling = Assets.Textures.winterFalling;
					break;
			}

		}

		return falling;
	}

	public static int getMaxFalling(Seasons season)
	{
		// Seasons without a case, such as SUMMER, get 0; paired with getMinFalling this gives
		// ranges such as WINTER 25 to 50 or valentine 10 to 15.
		int maxLeaves = 0;
		if (GameConstants.getConstsData().IS_VALENTINE)
		{
			maxLeaves = 15;

		}
		else
		{
			switch (season)
			{
				case FALL:
					maxLeaves = 25;
					break;
				case SPRING:
					maxLeaves = 20;
					break;
				case WINTER:
					maxLeaves = 50;
					break;
				default:
					break;

			}

		}
		return maxLeaves;
	}

	public static int getMinFalling(Seasons season)
	{
		int minLeaves = 0;

		if (GameConstants.getConstsData().IS_VALENTINE)
		{
			minLeaves = 10;
		}
		else
		{
			switch (season)
			{
				case SPRING:
					minLeaves = 10;
					break;

				case FALL:
					minLeaves = 15;
					break;

				case WINTER:
					minLeaves = 25;
					break;
				case SUMMER:
					minLeaves = 0;
					break;
			}

		}
		return minLeaves;
	}

	public static float getScale(Seasons season)
	{
		// A new random scale is drawn on every call; WINTER uses 1.5 to 3 against 0.4 to 0.6 for
		// the others, and SUMMER or any unlisted season returns 0.
		float scale = 0;
		if (GameConstants.getConstsData().IS_VALENTINE)
		{
			scale = CalcHelper.randomBetween(0.4f, 0.6f);
		}
		else
		{
			switch (season)
			{
				case WINTER:
					scale = CalcHelper.randomBetween(1.5f, 3f);
					break;
				case SPRING:
					scale = CalcHelper.randomBetween(0.4f, 0.6f);
					break;

				case FALL:
					scale = CalcHelper.randomBetween(0.4f, 0.6f);
					break;

			}

		}
		return scale;
	}

	public static TextureRegion getSmallWarriors(Seasons season)
	{
		// The valentine flag is not read here; FALL and SUMMER share one variant, while WINTER and
		// SPRING use the default.
		TextureRegion trooper = Assets.Textures.smallWarriors;

		switch (season)
		{
			case FALL:
				trooper = Assets.Textures.smallWarriorsFallSummer;
				break;

			case WINTER:
				trooper = Assets.Textures.smallWarriors;
				break;

			case SPRING:
				trooper = Assets.Textures.smallWarriors;
				break;

			case SUMMER:
				trooper = Assets.Textures.smallWarriorsFallSummer;
				break;

		}

		return trooper;
	}

}
