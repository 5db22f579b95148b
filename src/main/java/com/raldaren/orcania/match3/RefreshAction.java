/*
 * Scene2d action that, on its first step, refreshes every tile in its list and then starts the
 * board's cooldown; returning true ends it after that one step.
 */
package com.raldaren.orcania.match3;

import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.ArrayList;

class RefreshAction extends Action {

	/**
	 * The tiles.
	 */
	final ArrayList tiles;

	/**
	 * The drop trigger.
	 */
	final Tile tile;

	RefreshAction(final Tile tile, final ArrayList tiles) {
		super();

		this.tile = tile;
		this.tiles = tiles;
	}

	@Override
	public boolean act(float delta) {
		for (Object ct : tiles)
			((Tile) ct).refresh();
		tile.board.startCooldown();

		return true;
	}
}
