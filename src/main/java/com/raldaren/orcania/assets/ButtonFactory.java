package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.input.listeners.SoundButtonListener;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.ui.text.TextLabelActor;

/**
 * Creates various buttons in the same creative way
 * 
 */
public class ButtonFactory
{
	/**
	 * Creates text button at the given coordinates, without an additional actor
	 * 
	 * @param buttonUp - Button's texture up
	 * @param buttonDown - Button's texture down
	 * @param buttonChecked - Button's texture checked
	 * @param font - Text button's font
	 */
	public static TextButton createTextButton(TextureRegion buttonUp, TextureRegion buttonDown, TextureRegion buttonChecked, BitmapFont font, float x, float y,
			ActorGestureListener actorGestureListener, Sounds sound)
	{
		return createTextButtonWithActor(buttonUp, buttonDown, buttonChecked, font, x, y, actorGestureListener, sound, null);
	}

	/**
	 * Creates text button including with it's coordinates. Additionally adds an Actor to the button
	 * 
	 * @param buttonUp - Button's texture up
	 * @param buttonDown - Button's texture down
	 * @param buttonChecked - Button's texture checked
	 * @param font - Text button's font
	 * @param sound - if null, no sound is played
	 * @param actor - if null, no actor will be added
	 */
	public static TextButton createTextButtonWithActor(TextureRegion buttonUp, TextureRegion buttonDown, TextureRegion buttonChecked, BitmapFont font, float x, float y,
			ActorGestureListener actorGestureListener, Sounds sound, TextLabelActor actor)
	{
		// The label text starts empty, and callers add text through the optional actor.
		TextButton textButton = new TextButton("", new TextButton.TextButtonStyle(new TextureRegionDrawable(buttonUp), new TextureRegionDrawable(buttonDown), new TextureRegionDrawable(
				buttonChecked), font));

		// Origin is set at the centre and transform turned on so the button scales and rotates
		// around its middle.
		textButton.setOrigin(textButton.getWidth() / 2, textButton.getHeight() / 2);
		textButton.setTransform(true);
		textButton.setX(x);
		textButton.setY(y);

		// The press listener is added only when a gesture listener is given, so buttons without
		// one get no press feedback.
		if (actorGestureListener != null)
		{
			textButton.addListener(actorGestureListener);
			textButton.addListener(new TextButtonPressListener(textButton));
		}

		if (sound != null)
		{
			textButton.addListener(new SoundButtonListener(sound));
		}

		if (actor != null)
		{
			textButton.addActor(actor);
		}
		return textButton;
	}

	/**
	 * Creates button game type
	 */
	public static ButtonGame createButtonGame(BitmapFont font, TextureRegion defaultTexture, TextureRegion pressedTexture)
	{
		TextureRegionDrawable defaultDrawable = new TextureRegionDrawable(defaultTexture);
		TextureRegionDrawable pressedDrawable = new TextureRegionDrawable(pressedTexture);

		return new ButtonGame(font, defaultDrawable, pressedDrawable);
	}

	/**
	 * Creates a ButtonGame placed at the specified x and y coordinates
	 */
	public static ButtonGame createPositionedButtonGame(TextureRegion defaultTexture, float x, float y, ActorGestureListener actorGestureListener, Sounds sound)
	{
		// The same texture serves as both default and pressed, so pressing does not change the
		// image.
		ButtonGame button = ButtonFactory.createButtonGame(Assets.Textures.buttonGameFont, defaultTexture, defaultTexture);
		button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);
		button.setTransform(true);
		button.setX(x);
		button.setY(y);

		if (actorGestureListener != null)
		{
			button.addListener(actorGestureListener);
			button.addListener(new ButtonGamePressListener(button));
		}
		if (sound != null)
		{
			button.addListener(new SoundButtonListener(sound));
		}
		return button;
	}

}
