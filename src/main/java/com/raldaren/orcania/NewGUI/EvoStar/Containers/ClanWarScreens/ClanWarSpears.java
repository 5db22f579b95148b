/*
 * A fan of five spear images that spring open after a short delay; the mirrored variant flips the
 * whole fan horizontally about its centre. Three textures supply the five images, and the fourth
 * and fifth reuse the first two.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.TextureCache;

public class ClanWarSpears extends Group
{

	private TextureRegion spear1;
	private Image spear1Img;

	private TextureRegion spear2;
	private Image spear2Img;

	private TextureRegion spear3;
	private Image spear3Img;

	private Image spear4Img;

	private Image spear5Img;

	public ClanWarSpears(boolean mirror)
	{
		initAssets();
		placeAssets();

		setOrigin(Align.center);
		// A negative x scale about the centre origin mirrors the fan while keeping its bounds in
		// place.
		if (mirror) setScaleX(-1);
	}

	private void initAssets()
	{
		spear1 = TextureCache.getSpear1Region();
		spear2 = TextureCache.getSpear2Region();
		spear3 = TextureCache.getSpear3Region();

		spear1Img = new Image(spear1);
		spear2Img = new Image(spear2);
		spear3Img = new Image(spear3);
		spear4Img = new Image(spear1);
		spear5Img = new Image(spear2);
	}

	private void placeAssets()
	{
		// The group is a square the height of the first spear. Every spear gets the same pivot, at
		// 40% of that width and half its height in the image's own coordinates, so all of them
		// rotate around one point.
		setSize(spear1Img.getHeight(), spear1Img.getHeight());
		spear1Img.setOrigin(getWidth() * 0.4f, getHeight() / 2);
		spear2Img.setOrigin(getWidth() * 0.4f, getHeight() / 2);
		spear3Img.setOrigin(getWidth() * 0.4f, getHeight() / 2);
		spear4Img.setOrigin(getWidth() * 0.4f, getHeight() / 2);
		spear5Img.setOrigin(getWidth() * 0.4f, getHeight() / 2);
		// Each spear's bottom-centre sits at the group's centre.
		spear1Img.setPosition(getWidth() / 2, getHeight() / 2, Align.bottom);
		spear2Img.setPosition(getWidth() / 2, getHeight() / 2, Align.bottom);
		spear3Img.setPosition(getWidth() / 2, getHeight() / 2, Align.bottom);
		spear4Img.setPosition(getWidth() / 2, getHeight() / 2, Align.bottom);
		spear5Img.setPosition(getWidth() / 2, getHeight() / 2, Align.bottom);
		addActor(spear1Img);
		addActor(spear2Img);
		addActor(spear3Img);
		addActor(spear4Img);
		addActor(spear5Img);

		
		
		// After 0.6 seconds each spear rotates over one second to its own angle, from 70 down to
		// 30 degrees in 10-degree steps, and elasticOut overshoots before settling.
		spear1Img.addAction(Actions.sequence( Actions.delay(0.6f), Actions.rotateTo(70, 1f, Interpolation.elasticOut) ));
		spear2Img.addAction(Actions.sequence( Actions.delay(0.6f), Actions.rotateTo(60, 1f, Interpolation.elasticOut) ));
		spear3Img.addAction(Actions.sequence( Actions.delay(0.6f), Actions.rotateTo(50, 1f, Interpolation.elasticOut) ));
		spear4Img.addAction(Actions.sequence( Actions.delay(0.6f), Actions.rotateTo(40, 1f, Interpolation.elasticOut) ));
		spear5Img.addAction(Actions.sequence( Actions.delay(0.6f), Actions.rotateTo(30, 1f, Interpolation.elasticOut) ));
	}

}
