/*
 * Collectibles window built on BigPopup. It tiles a wall texture behind the content, adds the
 * shelf tab, and brings the columns to the front. When the popup is cleared before removal, it
 * also resets every collectible's newly-found flag through D.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;

public class CollectiblesPopup extends BigPopup {
	
	CollectiblesPrizeTab prizesTab; 
	
	public CollectiblesPopup() {
		addBackground();
		EventBus.register(this);
		createTabs();
		setSelected();
	}
	
	/**
	 * Each step equals the size of the last tile placed, and starts at 0 so the first tile sets
	 * it. Rows begin at the bottom and stop once y reaches half the base height, so the last row
	 * may extend past that half.
	 */
	private void addBackground() {
		Group g = new Group();
		g.setSize(base.getWidth(), base.getHeight());
		float xStep, yStep = xStep = 0;
		for (float y = 0; y < g.getHeight()/2; y+=yStep) {
			for (float x = 0; x < g.getWidth(); x+=xStep) {
				TextureRegion sr = TextureCache.getColWallRegion();
				Image shelf = new Image(sr);
				shelf.setPosition(x, y);
				g.addActor(shelf);
				xStep = shelf.getWidth();
				yStep = shelf.getHeight();
			}
		}
		g.setTransform(false);	
		g.setPosition(base.getX(Align.center), base.getY(Align.center), Align.center);
		addActor(g);
	}
	
	private void createTabs() 
	{
		prizesTab = new CollectiblesPrizeTab(getWidth(), getHeight());
		addActor(prizesTab);
	}	
	
	private void setSelected() {
			columnsToFront();
	}
	
	@Override
	public void clearPopupBeforeRemove() {
		
		super.clearPopupBeforeRemove();
		D.setAllNewlyFoundFalse();
	}
	
	@Override
	protected String getTitleString() {
		return LocalizationManager.getCurrentData().COLLECTIBLES;
	}

}
