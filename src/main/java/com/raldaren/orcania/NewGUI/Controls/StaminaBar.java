/*
 * Holds a StorageBar as a group child, with its maximum storage set to null and rendered once at
 * zero.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class StaminaBar extends Group
{
	public StorageBar bar;
	
	public StaminaBar(Stage stage, float frameWidth, float x, float y)
	{
		bar.setMaxStorage(null);
		bar.render(0);
		this.addActor(bar);
	}
	
}
