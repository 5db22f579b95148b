/*
 * Prize panel sized by its background image. The given label is centered 55 below the top edge,
 * and the prize group is centered 5 below the label's bottom edge.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

/**
 * Facebook prize panel
 */
public class FacebookPrizeContainer extends BaseContainer
{
	//region Initialization
	
	public FacebookPrizeContainer(Group prizeLabel, Group prize)
	{
		super(new Image(Assets.Textures.prizePanelBackground));

		prizeLabel.setPosition(getWidth() / 2, getHeight() - 55, Align.center);
		prize.setPosition(getWidth() / 2, prizeLabel.getY() - 5, Align.center);

		addActor(prizeLabel); // add prize label
		addActor(prize); // add prize image
	}
	//endregion
	
}
