/*
 * Lays out one swatch for each ColorPickerEnum value in a grid, and posts an
 * EmblemColorChangedEvent with the swatch's index when that swatch is clicked.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.events.EventBus;

public class ColorPicker extends Table {

	private float PAD = 5f;
    private int ITEMS_IN_ROW = 4;
    private float ITEM_SCALE = 1.5f;
	
	public ColorPicker()
	{
		for( int i = 0 ; i < ColorPickerEnum.values().length ; ++i )
		{
			// The loop index i selects the swatch's tint and is also the color index the swatch
			// later posts.
			final ColorPickerItem item = new ColorPickerItem(i);
			addPickerClickListener(item);
			
			// With 10 values and ITEMS_IN_ROW set to 4, indices 0 to 3 get right padding, index 4
			// closes the first row, 5 to 8 get right padding and 9 gets none, giving two rows of
			// five.
			if( i < ITEMS_IN_ROW)
				add(item).width(item.getWidth() * ITEM_SCALE).height(item.getHeight() * ITEM_SCALE).padRight(PAD).padBottom(PAD);
			else if( i == ITEMS_IN_ROW )
				add(item).width(item.getWidth() * ITEM_SCALE).height(item.getHeight() * ITEM_SCALE).padBottom(PAD).row();
			else if( i > ITEMS_IN_ROW && i < ColorPickerEnum.values().length - 1)
				add(item).width(item.getWidth() * ITEM_SCALE).height(item.getHeight() * ITEM_SCALE).padRight(PAD);
			else add(item).width(item.getWidth() * ITEM_SCALE).height(item.getHeight() * ITEM_SCALE);
			
		}

        pack();
        // The table ignores touches itself, so only the swatches react.
        setTouchable(Touchable.childrenOnly);
	}

	private void addPickerClickListener(final ColorPickerItem item)
	{
		item.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Posting on the main thread lets subscribers such as
				// ClanFlag.onEmblemColorChanged change actors safely.
				EventBus.postOnMainThread(new EmblemColorChangedEvent(item.getPickerColor()));
			}
		});
	}
}
