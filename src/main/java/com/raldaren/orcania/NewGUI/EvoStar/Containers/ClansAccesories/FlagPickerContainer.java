/*
 * Shows a row of small flags, one for each ClanFlagColor, drawn at scale 0.3 with no emblem;
 * clicking a flag posts a FlagColorChangedEvent with that flag's color index.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaren.orcania.events.EventBus;

public class FlagPickerContainer extends com.badlogic.gdx.scenes.scene2d.ui.Table {
	
	private float PAD = 20f;
	
	public FlagPickerContainer() {
		for (int i=0; i<ClanFlagColor.values().length; ++i) {
			// These preview flags do not subscribe to the event bus, so they keep their own colors
			// when picker events fire.
			final ClanFlag flag = new ClanFlag(i, 0.3f);
			addFlagClickListener(flag);
			add(flag);
			// An empty padded cell separates the flags; none is added after the last flag.
			if(i != ClanFlagColor.values().length - 1) add().padRight(PAD);
		}
		pack();
		setTouchable(Touchable.childrenOnly);
	}
	
	private void addFlagClickListener(final ClanFlag flag) {
		flag.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				EventBus.postOnMainThread(new FlagColorChangedEvent(flag.getFlagColor()));
			}
		});
	}
}
