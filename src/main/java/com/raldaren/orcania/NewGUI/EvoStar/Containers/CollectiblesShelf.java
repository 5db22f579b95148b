/*
 * Draws one shelf board with two chains above it and a bottom-aligned row of collectible actors.
 * The height is the chain height plus 71% of the board height. Both chains attach at 30% of the
 * board height, at 8% and 95% of the width.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.TextureCache;

public class CollectiblesShelf extends Group {
	private float PAD = 15f;
	
	HorizontalGroup items = new HorizontalGroup();
	private Image shelf;
	private Image chain1;
	private Image chain2;
	
	public CollectiblesShelf(CollectibleActor... collectibles)
	{
		shelf = new Image(TextureCache.getShelfRegion());
		chain1 = new Image(TextureCache.getChainRegion());
		chain2 = new Image(TextureCache.getChainRegion());		
		fillItems(collectibles);
		// This uses image sizes only, so it must run after the three images are created and before
		// addContent positions them.
		setSize(shelf.getWidth(),chain2.getHeight() + shelf.getHeight()*0.71f);
		addContent();
	}
	
	private void addContent() {
		shelf.setPosition(getWidth()/2, 0, Align.bottom);
		addActor(shelf);
		// The items start 10 px below the group's bottom, so they sit down into the board.
		items.setPosition(getWidth()/2, -10, Align.bottom);
		addActor(items);
		chain1.setPosition(getWidth()*0.08f, shelf.getY(Align.bottom) + shelf.getHeight()*0.30f, Align.bottom);
		addActor(chain1);
		chain2.setPosition(getWidth()*0.95f, shelf.getY(Align.bottom) + shelf.getHeight()*0.30f, Align.bottom);
		addActor(chain2);
	}

	private void fillItems(CollectibleActor... collectibles) {
		items.bottom();
		for (CollectibleActor actor : collectibles) {
			items.addActor(actor);
			// The same 20 px gap is set on every iteration, so the result does not depend on the
			// item count.
			items.space(PAD+5);
		}
		items.pack();
	}
	

}
