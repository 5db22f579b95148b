package com.moribitotech.mtx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Plain replacement for the MTX library's ButtonGame, not the library: a libGDX Button that draws
 * its text with the given font at (x + textPosX, y + textPosY) while the text is active.
 */
public class ButtonGame extends Button
{
	private final BitmapFont font;
	private String text = "";
	private boolean textActive;
	private float textPosX;
	private float textPosY;

	public ButtonGame(BitmapFont font, Drawable up, Drawable down)
	{
		super(up, down);
		this.font = font;
	}

	public void setText(String text, boolean textActive)
	{
		this.text = text;
		this.textActive = textActive;
	}

	public void setTextPosXY(float textPosX, float textPosY)
	{
		this.textPosX = textPosX;
		this.textPosY = textPosY;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		if (textActive && text != null)
		{
			font.draw(batch, text, getX() + textPosX, getY() + textPosY);
		}
	}
}
