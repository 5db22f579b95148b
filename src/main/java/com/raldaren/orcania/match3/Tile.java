/*
 * Represents one cell of the match-three grid: a unit type shown through an inner content group,
 * plus links to its four neighbours. A swipe reaches slide, which trades positions and links with
 * the neighbour and then schedules a SwapAction. After 0.21 s that action calls trySwap, which
 * gathers lines with collectMatches, drops matched tiles to the top of their columns and queues a
 * RefreshAction that gives them new types. The tile group moves to its new cell at once, and only
 * its content is animated into place.
 */
package com.raldaren.orcania.match3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ExplosionEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class Tile extends Group {

	/**
	 * These are the grid neighbours, null at an edge; swaps rewrite them, so they follow grid
	 * position.
	 */
	public Tile up;
	public Tile down;
	public Tile left;
	public Tile right;

	/**
	 * Type to use on the next refresh; negative for random.
	 */
	public int pendingType = -1;

	public UnitType type;

	/**
	 * Set by collectMatches on the tiles of a found line; a matched tile ends later scans and is
	 * cleared again by refresh.
	 */
	public boolean matched = false;
	public Vector2 position = new Vector2();

	/**
	 * Swaps and refreshes animate this inner group, not the tile itself.
	 */
	private Group content;
	private Image image;
	WarriorsDeployGrid board;

	/**
	 * True while the tile shows the special texture instead of its unit texture.
	 */
	private boolean special = false;

	/**
	 * @param newType - Only used for first initialization. Use -1 for random.
	 */
	public Tile(WarriorsDeployGrid board, float width, float height, int newType) {
		super();

		setTransform(false);

		this.board = board;

		// A non-negative index selects a fixed type; any negative value picks one at random from
		// the board's warrior types.
		if (newType >= 0)
			type = UnitType.fromIndex(newType);
		else
			type = UnitType.pickRandom(board.getWarriorTypes());

		content = new Group();
		content.setTransform(false);
		image = new Image(UnitType.getTexture(type));

		setSize(width, height);
		addActor(content);
		content.setSize(width, height);
		content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		image.setTouchable(Touchable.disabled);
		image.setSize(content.getWidth(), content.getHeight());
		image.setPosition(content.getWidth() / 2, content.getHeight() / 2, Align.center);
		content.addActor(image);

		addSwipeListener();
	}

	/**
	 * A snapshot for the release animation that copies only the type, the matched flag and the
	 * centre position; it gets no board, content or listener.
	 */
	public Tile(Tile other) {
		super();

		type = other.type;
		matched = other.matched;
		setPosition(other.getX(Align.center), other.getY(Align.center), Align.center);
	}

	/* Drag and Drop */

	final void slide(Direction direction, boolean animate) {
		// Each direction swaps with the neighbour on that side; none, from a tap, makes the tile
		// shake.
		switch (direction) {
		case up:
			swapWith(animate, up, Direction.up);
			break;
		case down:
			swapWith(animate, down, Direction.down);
			break;
		case left:
			swapWith(animate, left, Direction.left);
			break;
		case right:
			swapWith(animate, right, Direction.right);
			break;
		case none:
			shake(animate);
			break;
		default:
			break;
		}
	}

	/**
	 * When animate is true there is no wiggle, only a SwapAction with none after 0.21 s.
	 */
	private void shake(boolean animate) {// shake slightly if swipe was invalid
		if (animate) {
			addAction(Actions.delay(0.21f, createMoveAction(Direction.none, false)));
		} else {
			// The moves -2, +4, -4 and +2 net zero over 0.28 s; Actions.after then waits for the
			// tile's other actions before it runs the SwapAction.
			addAction(Actions.sequence(Actions.moveBy(-2, 0, 0.07f), Actions.moveBy(+4, 0, 0.07f), Actions.moveBy(-4, 0, 0.07f), Actions.moveBy(+2, 0, 0.07f), Actions.after(createMoveAction(Direction.none, false))));
		}
	}

	private void swapWith(boolean animate, Tile other, Direction direction) {
		// A missing neighbour means the tile sits on the board edge, so the swipe is rejected with
		// a shake.
		if (other == null) {
			shake(animate);
		} else {
			// change world position
			float moveByX = 0;
			float moveByY = 0;
			if (direction == Direction.right)
				moveByX = getWidth();
			else if (direction == Direction.left)
				moveByX = -getWidth();
			if (direction == Direction.down)
				moveByY = -getHeight();
			else if (direction == Direction.up)
				moveByY = getHeight();

			// Both groups jump a full cell while their contents are offset back by the same
			// amount, so nothing moves on screen; e.g. swiping right with width 64, this tile
			// moves +64, its content -64, and the content then slides +64 over 0.2 s.
			content.moveBy(-moveByX, -moveByY);
			other.content.moveBy(+moveByX, +moveByY);
			moveBy(+moveByX, +moveByY);
			other.moveBy(-moveByX, -moveByY);

			content.addAction(Actions.moveBy(+moveByX, +moveByY, 0.2f));
			other.content.addAction(Actions.moveBy(-moveByX, -moveByY, 0.2f));

			linkNeighbors(other, direction, animate);
		}
	}

	private void scheduleMove(Direction direction, boolean animate) {
		addAction(Actions.delay(0.21f, createMoveAction(direction, animate)));
	}

	private void linkNeighbors(Tile other, Direction direction, boolean animate) {
		// fix pointers
		Tile tmp_up = up;
		Tile tmp_down = down;
		Tile tmp_left = left;
		Tile tmp_right = right;
		// For up, where other was above: this.up becomes other.up, this.down becomes other,
		// other.up becomes this and other.down becomes the old down; the sideways links are simply
		// exchanged.
		up = direction == Direction.down ? tmp_down : other.up;
		down = direction == Direction.up ? tmp_up : other.down;
		left = direction == Direction.right ? tmp_right : other.left;
		right = direction == Direction.left ? tmp_left : other.right;
		other.up = direction == Direction.up ? this : tmp_up;
		other.down = direction == Direction.down ? this : tmp_down;
		other.left = direction == Direction.left ? this : tmp_left;
		other.right = direction == Direction.right ? this : tmp_right;

		// Each new neighbour's back-link is pointed at its new partner; without this, the links
		// would be one-sided.
		if (other.up != null)
			other.up.down = other;
		if (other.down != null)
			other.down.up = other;
		if (other.left != null)
			other.left.right = other;
		if (other.right != null)
			other.right.left = other;
		if (up != null)
			up.down = this;
		if (down != null)
			down.up = this;
		if (left != null)
			left.right = this;
		if (right != null)
			right.left = this;

		// Only this tile schedules a SwapAction, 0.21 s later, just after the 0.2 s slide ends.
		scheduleMove(direction, animate);
	}

	private Action createMoveAction(final Direction direction, final boolean animate) {
		return new SwapAction(this, direction, animate);
	}

	final void resetDrag() {
	}

	private void addSwipeListener() {
		addListener(new TileSwipeListener(this));
	}

	/* Board */

	public int collectMatches(Direction srcLock, ArrayList<Tile> vertical, ArrayList<Tile> horizontal) {
		// srcLock skips one scan: up skips down, down skips up, left skips right, right skips
		// left, and none scans all four; scans stop at a null, a matched tile or a different type.
		int count = 0;

		int vertCount = 1;

		if (srcLock != Direction.down) {
			Tile head = up;
			while (head != null && !head.matched && head.type == type) {
				vertical.add(head);
				head = head.up;
				vertCount++;
			}
		}

		if (srcLock != Direction.up) {
			Tile head = down;
			while (head != null && !head.matched && head.type == type) {
				vertical.add(head);
				head = head.down;
				vertCount++;
			}
		}

		boolean validVert = false;

		// Example: two equal tiles above and none below give vertCount 3, so vertical holds those
		// two plus this tile and count grows by 3.
		if (vertCount >= 3) {
			vertical.add(this);
			validVert = true;
			count += vertCount;
			for (Tile ct : vertical)
				ct.matched = true;
		} else {
			vertical.clear();
		}

		int horzCount = 1;

		if (srcLock != Direction.left) {
			Tile head = right;
			while (head != null && !head.matched && head.type == type) {
				horizontal.add(head);
				head = head.right;
				horzCount++;
			}
		}

		if (srcLock != Direction.right) {
			Tile head = left;
			while (head != null && !head.matched && head.type == type) {
				horizontal.add(head);
				head = head.left;
				horzCount++;
			}
		}

		// In a cross this tile is added to the lists once but counted in both, so a plus of five
		// tiles gives count 6.
		if (horzCount >= 3) {
			if (!validVert)
				horizontal.add(this);
			count += horzCount;
			for (Tile ct : horizontal)
				ct.matched = true;
		} else {
			horizontal.clear();
		}

		return count;
	}

	/**
	 * Shows the special texture tinted with the type's colour at 75 % size; the special flag makes
	 * repeat calls do nothing.
	 */
	public void highlight() {
		if (!special) {
			image.setDrawable(new TextureRegionDrawable(Assets.Textures.specialTile));
			image.setSize(getWidth() * 0.75f, getHeight() * 0.75f);
			image.setPosition(content.getWidth() / 2, content.getHeight() / 2, Align.center);
			Color clr = type.getColor().cpy();
			clr.a = 1f;
			image.setColor(clr);
			special = true;
		}
	}

	/**
	 * Moves start up its column one swap at a time, with animate true so it is never swapped back,
	 * until nothing is above it; a matched tile met above is moved up first, so matched tiles
	 * gather at the top.
	 */
	public void dropFrom(Tile start) {
		Tile head = start;
		while (head.up != null) {
			if (head.up.matched) {
				dropFrom(head.up);
			}
			head.swapWith(true, head.up, Direction.up);
		}
	}

	public boolean trySwap(Direction relevant) {
		// Snapshots of the matched tiles, grouped by unit type, for the board's release animation.
		HashMap<UnitType, ArrayList<Tile>> realesedUnits = new HashMap<UnitType, ArrayList<Tile>>();
		ArrayList<Tile> vertical = new ArrayList<Tile>();
		ArrayList<Tile> horizontal = new ArrayList<Tile>();

		int combo = 0;
		// First come this tile's own lines, without scanning back toward the cell it left.
		combo += collectMatches(relevant, vertical, horizontal);

		ArrayList<Tile> matched = new ArrayList<Tile>();
		for (Tile tile : vertical)
			matched.add(tile);
		for (Tile tile : horizontal)
			matched.add(tile);

		vertical.clear();
		horizontal.clear();

		// check the matches caused by swapping :
		switch (relevant) {
		case up:
			if (down != null)
				combo += down.collectMatches(relevant.getOpposite(), vertical, horizontal);
			break;
		case down:
			if (up != null)
				combo += up.collectMatches(relevant.getOpposite(), vertical, horizontal);
			break;
		case left:
			if (right != null)
				combo += right.collectMatches(relevant.getOpposite(), vertical, horizontal);
			break;
		case right:
			if (left != null)
				combo += left.collectMatches(relevant.getOpposite(), vertical, horizontal);
			break;
		default:
			break;
		}

		for (Tile tile : vertical)
			matched.add(tile);
		for (Tile tile : horizontal)
			matched.add(tile);

		for (Tile tile : matched) {
			// add to units pool
			if (!realesedUnits.containsKey(tile.type))
				realesedUnits.put(tile.type, new ArrayList<Tile>());
			// The copy keeps the centre position from before dropFrom moves the tile.
			realesedUnits.get(tile.type).add(new Tile(tile));
		}

		// fade out matched tiles and drop the ones above them
		for (Tile tile : matched) {
			// The content fades out while the tile itself is moved up its column.
			tile.content.addAction(Actions.fadeOut(0.1f));
			dropFrom(tile);
		}

		// After 0.1 s, RefreshAction gives the matched tiles new types; with no match, SwapAction
		// decides whether to swap back.
		if (combo > 0)
			board.addAction(Actions.delay(0.1f, new RefreshAction(this, matched)));

		// animating
		board.animateReleases(realesedUnits);

		// update hourglass
		if (combo > 0)
			EventBus.postOnMainThread(new ExplosionEvent(combo, true));

		// True only when a line was found; SwapAction uses false to undo a player's swipe.
		return combo > 0;
	}

	/**
	 * Rebuilds the content with a new type, so the tile enters again from above its cell.
	 */
	public void refresh() {
		if (image != null)
			image.remove();
		if (content != null)
			content.remove();

		content = new Group();
		content.setTransform(false);
		content.setSize(getWidth(), getHeight());

		// pendingType is used only once and then reset to random.
		type = (pendingType >= 0) ? UnitType.fromIndex(pendingType) : UnitType.pickRandom(board.getWarriorTypes());
		pendingType = -1;

		// The tile is special when board.isEmpty reports true for the new type; it then uses the
		// special texture at 75 % size, tinted with the type's colour.
		special = board.isEmpty(type);
		image = special ? new Image(Assets.Textures.specialTile) : new Image(UnitType.getTexture(type));
		content.addActor(image);

		// set size of image
		if (special)
			image.setSize(content.getWidth() * 0.75f, content.getHeight() * 0.75f);
		else
			image.setSize(content.getWidth(), content.getHeight());

		image.setPosition(content.getWidth() / 2, content.getHeight() / 2, Align.center);
		// The content starts one tile height above its cell; after 0.2 s it slides down and fades
		// in over 0.2 s.
		content.setPosition(getWidth() / 2, getHeight() / 2 + getHeight(), Align.center);

		// color
		Color clr = special ? type.getColor() : Color.WHITE;
		// cpy keeps the shared colour constants from being changed when alpha is set to 0.
		clr = clr.cpy();
		clr.a = 0f;
		image.setColor(clr);

		matched = false;

		image.addAction(Actions.delay(0.2f, Actions.fadeIn(0.2f)));
		content.addAction(Actions.delay(0.2f, Actions.parallel(Actions.moveBy(0, -getHeight(), 0.2f), Actions.fadeIn(0.2f))));

		addActor(content);
	}
}
