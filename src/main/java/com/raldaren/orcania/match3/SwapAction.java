package com.raldaren.orcania.match3;

import com.badlogic.gdx.scenes.scene2d.Action;

class SwapAction extends Action {

	/**
	 * Direction to handle.
	 */
	final Direction direction;

	/**
	 * True for moves that must not be swapped back.
	 */
	final boolean animate;

	/**
	 * The tile.
	 */
	final Tile tile;

	SwapAction(final Tile tile, final Direction direction, final boolean animate) {
		super();

		this.tile = tile;
		this.direction = direction;
		this.animate = animate;
	}

	@Override
	public boolean act(float delta) {
		// Matches are checked after the swap; a failed player swap is reversed with animate set so
		// the reversal is not reversed again.
		boolean done = tile.trySwap(direction);

		if (!(animate || done) && direction != Direction.none) {// swap back
			tile.slide(direction.getOpposite(), true);
		} else {
			// Cooldown starts once the move settles, whether or not it matched.
			tile.board.startCooldown();
		}
		return true;
	}
}
