/*
 * Shows a horizontally scrolling strip of every emblem except NONE; clicking one posts an
 * EmblemChangedEvent with that emblem's index. The constructor builds the scroll pane, sizes this
 * group to it and centres the pane inside.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.orcania.events.EventBus;

public class EmblemPickerContainer extends Group {

	private float PAD = 10f;
	private float SCALE = 0.5f;
	private float SCROLL_VISIBLE_EMBLEMS = 4f;

	public EmblemPickerContainer() {
		ScrollContainer scrollPane = getScrollPane();
		setSize(scrollPane.getWidth(), scrollPane.getHeight());
		scrollPane.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(scrollPane);
	}

	private void addEmblemClickListener(final Emblem emblem) {
		emblem.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				EventBus.postOnMainThread(new EmblemChangedEvent(emblem.getIndex()));
			}
		});
	}

	private ScrollContainer getScrollPane() {
		final Table emblemTable = getTable();
		// Emblem 1 is created only to measure size: the viewport is four unscaled emblem widths
		// wide and one tall. For example, a 100 px emblem gives a 400 px viewport with 60 px
		// cells, so about 6.7 emblems are visible.
		Emblem tempEmblem = new Emblem(1);
		ScrollContainer scrollPane = new ScrollContainer(tempEmblem.getWidth() * SCROLL_VISIBLE_EMBLEMS, tempEmblem.getHeight(), true);
		scrollPane.addItem(emblemTable);
		
		return scrollPane;
	}

	private Table getTable() {
		Table emblemTable = new Table();
		for (ClanEmblem clanEmblem : ClanEmblem.values()) {		
			// Skips NONE, which is numbered 0.
			if (clanEmblem.getNumVal() != 0) {
				final Emblem emblem = new Emblem(clanEmblem.getNumVal());
				addEmblemClickListener(emblem);
				emblemTable.add(emblem).width(emblem.getWidth() * SCALE).height(emblem.getHeight() * SCALE).padRight(PAD);
			}
		}
		emblemTable.pack();
		// The table ignores touches itself, so clicks reach only the emblems.
		emblemTable.setTouchable(Touchable.childrenOnly);

		return emblemTable;
	}
}
