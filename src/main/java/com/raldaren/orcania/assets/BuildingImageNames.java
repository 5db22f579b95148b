/*
 * Maps building types to PNG file names for tent images and for special building images.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.perets.Models.User.BuildingType;

public class BuildingImageNames
{
	public static String getTentImageName(BuildingType type)
	{
		String imageName = "";
		switch (type)
		{
			case soldier:
				imageName = "soldierTent";
				break;
			case archer:
				imageName = "archerTent";
				break;
			case tank:
				imageName = "tankTent";
				break;
			case mage:
				imageName = "sorcerresTent";
				break;
			case griffin:
				imageName = "elephantTent";
				break;
			case horseman:
				imageName = "horsemanTent";
				break;
			case commander:
				imageName = "commanderTent";
				break;
			default:
				break;
		}
		// Types outside the listed cases fall through to an empty name, giving just ".png".
		return imageName + ".png";
	}

	public static String getSpecialImageName(BuildingType type, int lvl)
	{
		String imageName = "";
		switch (type)
		{
			case specialsFireball:
				imageName = "specialsFireball";
				break;
			case specialsFreeze:
				imageName = "specialsIceball";
				break;
			case specialsDestroyer:
				imageName = "lighting";
				break;
			default:
				break;
		}
		// The level is appended before the extension, so specialsFireball at level 2 gives
		// "specialsFireball2.png". An unlisted type gives just the level, such as "2.png".
		return imageName + lvl + ".png";
	}
}
