/*
 * Turns a press, drag and release on a tile into a swipe. touchDown records the start point and
 * whether the board is ready, touchDragged picks a direction once the movement passes half a tile,
 * and touchUp passes that direction to Tile.slide with animate false, so a swipe that makes no
 * match is swapped back.
 */
package com.raldaren.orcania.match3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TileSwipeListener extends ClickListener {

	/**
	 * The tile.
	 */
	final Tile tile;
	
	/**
	 * The current direction.
	 */
	private Direction swipeDirection = Direction.none;
	private float startX;
	private float startY;

	/**
	 * Flag that defines if the swipe is applied on release (false while the board is locked).
	 */
	private boolean dragEnabled = true;

	TileSwipeListener(final Tile tile) {
		super();

		this.tile = tile;
	}

	/**
	 * Board readiness is read only at press time, so a board that becomes ready mid-drag still
	 * ignores this gesture.
	 */
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Update drag state.
		dragEnabled = tile.board.ready;

		startX = event.getStageX();
		startY = event.getStageY();

		swipeDirection = Direction.none;
		tile.resetDrag();

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// Get stage coords.
		final float stageX = event.getStageX();
		final float stageY = event.getStageY();

		super.touchDragged(event, x, y, pointer);

		// The larger axis wins; e.g. with a tile 64 wide, moving 40 right and 10 up gives right.
		// The direction stays set even if the pointer returns inside the threshold.
		if (Math.abs(stageX - startX) > Math.abs(stageY - startY)) {
			if (Math.abs(stageX - startX) > (tile.getWidth() / 2)) {
				if (stageX - startX > 0) {
					swipeDirection = Direction.right;
				} else {
					swipeDirection = Direction.left;
				}
			}
		} else {
			if (Math.abs(stageY - startY) > (tile.getHeight() / 2)) {
				if (stageY - startY > 0) {
					swipeDirection = Direction.up;
				} else {
					swipeDirection = Direction.down;
				}
			}
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// A tap with no drag past the threshold leaves direction none, so the tile shakes.
		super.touchUp(event, x, y, pointer, button);
		// check if drag is enabled
		if (dragEnabled) {
			tile.slide(swipeDirection, false);
		}
	}

}
