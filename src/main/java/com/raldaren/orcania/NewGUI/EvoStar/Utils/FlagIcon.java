/*
 * Creates small icon widgets for building flags: either an image chosen by flag type or a white
 * text label.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.FlagOptions;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class FlagIcon
{
	/**
	 * CAN_TRAIN shows the building's warrior texture, scaled to 0.3 about its centre; UPGRADE,
	 * CONVERT and EMPTY use the atlas action icon for the flag itself. Any other flag returns
	 * null, which callers must handle.
	 */
	public static Widget getIcon(FlagOptions type, PeretsBuilding building)
	{
		Widget ret = null;
		switch (type)
		{
			case CAN_TRAIN:
				ret = new Image(UnitType.getTexture(building.getWarriorType()));
				((Image) ret).setOrigin(Align.center);
				((Image) ret).setScale(0.3f);
				break;
			
			case UPGRADE:
				ret = new Image(AtlasManager.getActionIconRegion(type));
				break;
			
			case CONVERT:
				ret = new Image(AtlasManager.getActionIconRegion(type));
				break;
			
			case EMPTY:
				ret = new Image(AtlasManager.getActionIconRegion(type));
				break;
			
			default:
				ret = null;
				break;
		}
		
		return ret;
	}
	
	public static Widget getIcon(String string)
	{
		// Each call creates a new LabelStyle that uses the label font in white.
		LabelStyle style = new LabelStyle(Assets.Textures.labelFont, Color.WHITE);
		Label ret = new Label(string, style);
		return ret;
		
	}
	
}
