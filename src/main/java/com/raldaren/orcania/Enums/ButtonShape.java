/*
 * Each constant carries a fixed width and height, read through the getters; for example, SQUARE is
 * 70 by 70.
 */
package com.raldaren.orcania.Enums;

/**
 * Button sizes in the 1280x720 world. No sizes survive; these are plain sizes chosen to fit the
 * callers' layouts (e.g. three RECTANGLE_LONG_SMALL side by side in a popup, a 50x50 icon inside
 * SQUARE, ROW_RECTANGLE inside a ranking row).
 */
public enum ButtonShape {
	RECTANGLE_SMALL(160, 64),
	SMALL_RECTANGLE(120, 48),
	RECTANGLE_MEDIUM(220, 76),
	RECTANGLE_BIG(260, 90),
	RECTANGLE_LONG(280, 76),
	RECTANGLE_LONG_SMALL(220, 56),
	ROW_RECTANGLE(140, 56),
	SQUARE(70, 70),
	SQUARE_BIG(130, 130),
	BIG_POPUP_BTN(300, 100);

	private final float width;
	private final float height;

	ButtonShape(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
