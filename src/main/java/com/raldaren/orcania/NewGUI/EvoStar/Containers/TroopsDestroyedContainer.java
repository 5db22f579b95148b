/*
 * Shows a title and then, in the same table row, an image and a destroyed count for the commander
 * and seven unit types taken from an inbox message. The commander picture follows the message's
 * playedIsMale flag, which is set to true on the message itself when null. Each addWarrior call
 * appends one cell. The group is then sized to the packed table, and the table is centred inside
 * it.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.Inbox.MessageModel;

public class TroopsDestroyedContainer extends Group{

	/**
	 * Shrink factor for unit images and for the fixed cell height.
	 */
	private final float SCALE = 0.35f;
	private final Table table;
	
	public TroopsDestroyedContainer(final MessageModel messageModel,final String title) {
		
		table = new Table();
		table.add(new Label(title, new  Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,  Color.WHITE)));
		
		// A null gender flag defaults to male, and that default is written back into the message
		// model.
		if(messageModel.playedIsMale == null)
		{
			messageModel.playedIsMale = true;
		}
		addWarrior(UnitType.getTexture(messageModel.playedIsMale ? UnitType.commander_male : UnitType.commander_female),messageModel.localCommanderDestroyed);
		
		
		addWarrior(UnitType.getTexture(UnitType.soldier),messageModel.localSoldierDestroyed);
		addWarrior(UnitType.getTexture(UnitType.archer),messageModel.localArcherDestroyed);
		addWarrior(UnitType.getTexture(UnitType.mage),messageModel.localMageDestroyed);
		addWarrior(UnitType.getTexture(UnitType.tank),messageModel.localTankDestroyed);
		addWarrior(UnitType.getTexture(UnitType.lasher),messageModel.localLasherDestroyed);
		
		addWarrior(UnitType.getTexture(UnitType.horseman),messageModel.localHorsemanDestroyed);
		// The griffin image is paired with the localElephantDestroyed count.
		addWarrior(UnitType.getTexture(UnitType.griffin),messageModel.localElephantDestroyed);

		table.pack();
		this.addActor(table);
                
		// The group takes the table's preferred size, so centring the table puts it exactly at the
		// group's origin area.
		this.setSize(table.getPrefWidth(), table.getPrefHeight());
		table.setPosition(this.getWidth()/2, this.getHeight()/2,Align.center);
	}
	
	private void addWarrior(TextureRegion texture , Long number)
	{
		// A missing count is shown as 0.
		if(number == null)
		{
			number = 0l;
		}
		
		Image warriorTextrure = new Image(texture);
		// The origin comes from the full texture size before the image shrinks. The resize then
		// applies SCALE, so a 200x300 texture becomes 70x105.
		warriorTextrure.setOrigin(warriorTextrure.getWidth()/2, warriorTextrure.getHeight()/2);
		
		warriorTextrure.setSize(warriorTextrure.getWidth() * SCALE,warriorTextrure.getHeight() * SCALE);
		
		// The count label is centred on the wrapper's width at its bottom edge.
		ContainerWrapper warriorContainer = new ContainerWrapper(warriorTextrure,20f,20f);
		Label toShow = new Label(number.toString(), new  Label.LabelStyle(GameHolder.instance.resourceManager.textFont,  Color.WHITE));
		toShow.setPosition(warriorContainer.getWidth()/2, 0, Align.center);
		warriorContainer.addActor(toShow);
		// Every cell gets the same height, taken from the reference region scaled by SCALE,
		// whatever the unit texture's own height.
		warriorContainer.setHeight(Assets.Textures.referenceRegion.getRegionHeight()*SCALE);
		// Each cell's width is fixed to its wrapper's width.
		table.add(warriorContainer).align(Align.center).width(warriorContainer.getWidth());

	}
	
}
