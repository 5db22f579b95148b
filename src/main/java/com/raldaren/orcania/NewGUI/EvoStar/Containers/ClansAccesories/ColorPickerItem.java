/*
 * Shows a single tinted swatch image that keeps the index it was built with; ColorPicker reads
 * that index through getPickerColor to build its event.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.orcania.assets.Assets;

public class ColorPickerItem extends com.badlogic.gdx.scenes.scene2d.ui.Image {

	/**
	 * Holds a color index, not a Color.
	 */
	private int color;

	public ColorPickerItem(int index)
	{
		super(Assets.textures.colorPickerItem);
		color = index;
        setColor(ColorPickerEnum.getColorByIndex(index));
		addOnClick();
	}

	private void addOnClick()
	{
		// This listener does nothing beyond ClickListener's default behaviour; the event is posted
		// by ColorPicker's own listener.
		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
	}

	public int getPickerColor()
	{
		return color;
	}
}
