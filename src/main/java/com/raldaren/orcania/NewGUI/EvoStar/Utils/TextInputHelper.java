/*
 * Prompts the player for a name through the platform text-input dialog and keeps asking until the
 * entry passes validation or is cancelled. askForName builds the dialog listener and opens the
 * first prompt on the application thread. Each rejected entry reopens the same dialog with a
 * localized hint naming the rule that was broken. An accepted name is stored in the game data,
 * saved locally and passed to the caller's listener, while cancelling reports failure with null.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Perets;

public class TextInputHelper {
	/**
	 * Every prompt shares this listener, so createTextInput must assign it before
	 * InitiateNameInput runs.
	 */
	TextInputListener localTextInputListener;

	final void InitiateNameInput(final String title, final String text) {
		Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
			@Override
			public void run() {
				// The initial text is empty and the localized message is passed as the hint.
				Gdx.input.getTextInput(localTextInputListener, title, "", text);
			}
		}));
	}

	final void createTextInput(final IPeretsActionCompleteListener<String> listener) {
		localTextInputListener = new TextInputListener() {

			@Override
			public void input(String text) {
				// All whitespace is removed, including inside the name, so " a b c " becomes "abc"
				// and passes the 3-character minimum.
				final String trimmed = text.replaceAll("\\s", "");
				if (trimmed.length() < 3) {
					InitiateNameInput(LocalizationManager.getCurrentData().CHANGE_NAME_TITLE, LocalizationManager.getCurrentData().NAME_LONGER);
				} else if (trimmed.length() > 12) {
					InitiateNameInput(LocalizationManager.getCurrentData().CHANGE_NAME_TITLE, LocalizationManager.getCurrentData().NAME_SHORTER);
				} else {
					//only A-Z, a-z and digits are allowed
					boolean isValid = true;
					for (int i = 0; i < trimmed.length(); i++) { //loop through input
						char currentChar = trimmed.charAt(i);
						// Letters are limited to the ASCII ranges, but Character.isDigit also
						// accepts digits from other scripts.
						if (!((currentChar >= 'A' && currentChar <= 'Z') | //A-Z allowed
								(currentChar >= 'a' && currentChar <= 'z') | //a-z allowed
								(Character.isDigit(currentChar)))) //Digits allowed
						{
							isValid = false;
							break;
						}
					}

					//valid input
					if (isValid) {
						// Storing and saving run on the application thread, and the caller is
						// notified only after the save call.
						Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
							@Override
							public void run() {
								// save in perets
								Perets.gameData().name = trimmed;
								LocalPerets.saveName();
								Image drawableImage = new Image(GameHolder.instance.resourceManager.nameFrame);
								drawableImage.setSize(drawableImage.getWidth() * 0.7f, drawableImage.getHeight() * 0.5f);

								listener.onComplete(trimmed);
							}
						}));
					} else {
						InitiateNameInput(LocalizationManager.getCurrentData().CHANGE_NAME_TITLE, LocalizationManager.getCurrentData().VALID_NAME);
					}
				}
			}

			@Override
			public void canceled() {
				listener.onFail(null);
			}
		};
	}

	public void askForName(final IPeretsActionCompleteListener<String> listener) {
		Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
			@Override
			public void run() {
				createTextInput(listener);
				InitiateNameInput(LocalizationManager.getCurrentData().CHANGE_NAME_TITLE, LocalizationManager.getCurrentData().VALID_NAME);
			}
		}));
	}
}
