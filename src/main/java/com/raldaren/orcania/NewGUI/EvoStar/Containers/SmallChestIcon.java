/*
 * Shows a closed chest image for a chest slot, with a scaled-down open-chest bar centered on its
 * bottom edge. The group takes the chest image's size in addImage. That call must come before
 * addBar, because the bar is centered using the group's width.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.OpenChestBar;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;

public class SmallChestIcon extends Group
{
	private ChestSlotData data;

	public SmallChestIcon(ChestSlotData chestSlotData)
	{
		data = chestSlotData;
		addImage();
		addBar();
	}

	private void addBar()
	{
		OpenChestBar openChestBar = new OpenChestBar(data);
		openChestBar.setOrigin(Align.center);
		openChestBar.setScale(0.75f);
		openChestBar.setPosition(getWidth() / 2f, 0, Align.center);
		addActor(openChestBar);
	}

	private void addImage()
	{
		Image chestIcon = new Image(TextureCache.getChestRegion(data.getChestLevel(), ChestState.CLOSED));
		this.setSize(chestIcon.getWidth(), chestIcon.getHeight());
		addActor(chestIcon);
	}
}
