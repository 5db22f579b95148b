/*
 * Shows a full-screen loading overlay on a stage and removes it again. showLoader keeps the stage
 * in static state and adds a 70%-opaque black box the size of the stage, a spinning icon and a
 * touch listener. removeLoader disposes the box texture, removes the background image, clears the
 * stage and detaches that same listener. Because the state is static, only the latest overlay is
 * tracked. getSmallLoader uses none of this state and returns a group for the caller to place.
 */
package com.raldaren.orcania.NewGUI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.assets.Assets;

public class Loader extends Group {
	
	/**
	 * Overwritten by each showLoader call; removeLoader releases only what these fields hold.
	 */
	private static Texture backgroundTexture;
	private static Image background;
	private static ActorGestureListener listener;
	private static Stage _stage;
	
	/**
	 * set a small loading icon
	 * @return a group holding the rotating loading icon
	 */
	public static Group getSmallLoader(float width , float height) {
		Group loaderGroup =  new Group();
		// The group has zero width and a quarter of the given height, with its origin at
		// mid-height. The icon sits on the top edge and so orbits that origin: a height of 400
		// gives an orbit radius of 50.
		loaderGroup.setSize(0 , height/4);
		loaderGroup.setOrigin(0 , loaderGroup.getHeight()/2);
		loaderGroup.setPosition(width /2 , height/2 , Align.center);
		
		Image loadingImage = new Image(Assets.textures.loaderIcon);
		loadingImage.setScale(0.3f);
		loadingImage.setOrigin(loadingImage.getWidth()/2, loadingImage.getHeight()/2);
		
		loadingImage.setPosition(0 ,loaderGroup.getHeight() , 1);
		// The icon spins on its own centre every 1.5 s, while the group swings it around every 4 s
		// with exp5 easing.
		loadingImage.addAction(Actions.forever(Actions.rotateBy(360, 1.5f)));
		
		loaderGroup.addActor(loadingImage);
		loaderGroup.addAction(Actions.forever(Actions.rotateBy(360 , 4 , Interpolation.exp5)));

		return loaderGroup;
	}
	
	public static void removeLoader() {
		if (backgroundTexture != null) {
			backgroundTexture.dispose();
		}
		
		if (background != null) {
			background.remove();
		}
		
		if (_stage != null) {
			// clear() removes every actor on the stage, including the spinning loader group, not
			// just the overlay image.
			_stage.clear();
			_stage.removeListener(listener);
		}
	}
	
	private static void setBackground() {
		// set semiTransparent background overlay - (make the screen darker)
		Color c = new Color(Color.BLACK);
		c.a = 0.7f;
		Pixmap pm = RectPixmapFactory.createBox((int)_stage.getWidth(), (int)_stage.getHeight(), c, false);
		backgroundTexture = new Texture(pm);
		background = new Image(backgroundTexture);
		// The pixmap is released once the texture is built, and the texture lives until
		// removeLoader.
		pm.dispose();
		background.setPosition(_stage.getWidth() / 2 , _stage.getHeight() / 2 , Align.center);
		_stage.addActor(background);
	}
	
	private static void setLoaderImg() {
		Group loaderActor = new Group();
		// Uses the same orbit layout as getSmallLoader, but at half the stage height and with the
		// icon unscaled.
		loaderActor.setSize(0 , _stage.getHeight()/2);
		loaderActor.setOrigin(0 , loaderActor.getHeight()/2);
		loaderActor.setPosition(_stage.getWidth() /2 , _stage.getHeight()/2 , Align.center);
		
		Image loadingImage = new Image(Assets.textures.loaderIcon);
		loadingImage.setOrigin(loadingImage.getWidth()/2, loadingImage.getHeight()/2);
		loadingImage.setPosition(0 ,loaderActor.getHeight() , Align.center);
		loadingImage.addAction(Actions.forever(Actions.rotateBy(360, 1.5f)));
		loaderActor.addActor(loadingImage);
		
		loaderActor.addAction(Actions.forever(Actions.rotateBy(360 , 4 , Interpolation.exp5)));
		_stage.addActor(loaderActor);
	}
	
	public static void showLoader(Stage stage) {
		_stage = stage;
		
		setBackground();
	
		setLoaderImg();
		
		// Kept in a static field so removeLoader can detach this exact instance.
		listener = new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//do nothing, not allow to click when loading is show (guard click)
			}
		};
		
		stage.addListener(listener);
	}
	
}
