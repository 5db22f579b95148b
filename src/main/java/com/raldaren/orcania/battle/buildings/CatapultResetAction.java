/*
 * One-shot action that runs after the body is destroyed, showing catapultImage, hiding firedImage
 * and giving both the destroyed drawable.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class CatapultResetAction extends Action
{
	final CatapultBuilding catapult;

	CatapultResetAction(CatapultBuilding catapultBuilding)
	{
		super();
		this.catapult = catapultBuilding;
	}

	@Override
	public boolean act(float delta)
	{
		catapult.catapultImage.setVisible(true);
		catapult.firedImage.setVisible(false);
		Image newImg = new Image(catapult.createDestroyedDrawable());
		catapult.catapultImage.setDrawable(newImg.getDrawable());
		catapult.firedImage.setDrawable(newImg.getDrawable());
		// Both images take catapultImage's preferred size, so they stay the same size whichever
		// one is visible.
		catapult.catapultImage.setSize(catapult.catapultImage.getPrefWidth(), catapult.catapultImage.getPrefHeight());
		catapult.firedImage.setSize(catapult.catapultImage.getPrefWidth(), catapult.catapultImage.getPrefHeight());

		catapult.refreshFlag();

		return true;
	}
}
