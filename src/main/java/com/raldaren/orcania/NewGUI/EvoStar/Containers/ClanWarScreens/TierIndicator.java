package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Perets;

/***
 * Class holding all the tiers, fill bar, tier prizes from server...
 */
public class TierIndicator extends Group {
	
	// Images needed.
	private TextureRegion tier1,tier2,tier3;
	/**
	 * tier1Image sits at the right (80% of width) and tier3Image at the left (18%).
	 */
	private Image tier1Image,tier2Image,tier3Image;
	
	// Custom bar.
	private ClanWarBar bar;
	
	// Points
	private long points;
	
	/***
	 * Constructor:
	 * Set specific size, initiate desired members (such as bar, tiers etc...), and set event bus registration.
	 */
	public TierIndicator(float width, float height, long points) { 

		this.points = points;
		
		this.setSize(width, height);
		initAssets();
		// This constructor always shows the bar and registers for ScaleTierEvent.
		init(true);
		
		EventBus.register(this);
	}
	
	/**
	 * Shows no points and does not register for events. A scale other than 1 is applied to every
	 * child around its bottom.
	 */
	public TierIndicator(float width, float height, boolean showBar, float scale) { 
		
		this.setSize(width, height);
		initAssets();
		init(showBar);
		
		if(scale != 1f) {
			Array<Actor> actors = getChildren();
			for (Actor actor : actors) {
				actor.setScale(scale);
				actor.setOrigin(Align.bottom);
			}
		}
	}

	/***
	 * Add a bar to the group.
	 */
	private void addBar() {
		// The bar must exist before addTierPrizes, because prize positions read bar.getY().
		bar = new ClanWarBar(points);
		bar.setPosition(getWidth()/2, getHeight()*0.1f, Align.center);
		this.addActor(bar);
	}

	/***
	 * Add the tiers prizes to the group.
	 */
	private void addTierPrizes() {
		// Prizes come from the static tier data. Entries whose id is not 1 to 3 are added but left
		// unpositioned.
		for (String key : Perets.StaticTiersPrizesData.items.keySet()) {
			TierPrize tierPrize = Perets.StaticTiersPrizesData.items.get(key);
			
			TierPrizeActor prizeActor = new TierPrizeActor(tierPrize.chestLevel, tierPrize.luckyCoinsAmount);
			setTierPosition(tierPrize.id, prizeActor);
			
			this.addActor(prizeActor);
		}
	}

	/***
	 * Add the actual tier images to the group.
	 */
	private void addTiers() {
		tier1Image.setPosition(getWidth()*0.8f, getHeight()*0.05f, Align.bottom);
		tier2Image.setPosition(getWidth()*0.5f, getHeight()*0.05f, Align.bottom);
		tier3Image.setPosition(getWidth()*0.18f, getHeight()*0.05f, Align.bottom);
		
		this.addActor(tier1Image);
		this.addActor(tier2Image);
		this.addActor(tier3Image);
	}

	/***
	 * Call the initiations of the different actors needed.
	 */
	private void init(boolean showBar) {
		addBar();
		
		if(!showBar) {
			bar.setVisible(false);
			// A hidden bar is raised 50 px, so the prizes below it move up too.
			bar.setY(bar.getY() + 50);
		}
		
		addTiers();
		addTierPrizes();
	}

	/***
	 * Calling the initiation methods for every image needed, also defining the scale and the origin of the tiers.
	 */
	private void initAssets() {
		tier1 = TextureCache.getClanWarTierRegion(1);
		tier2 = TextureCache.getClanWarTierRegion(2);
		tier3 = TextureCache.getClanWarTierRegion(3);
		
		tier1Image = new Image(tier1);
		tier2Image = new Image(tier2);
		tier3Image = new Image(tier3);
		
		// The scale of 0.7 applies around the centre. pack() sets the size to the full region
		// size, and the scale only affects drawing.
		tier1Image.setOrigin(Align.center);
		tier2Image.setOrigin(Align.center);
		tier3Image.setOrigin(Align.center);
		
		tier1Image.setScale(.7f);
		tier2Image.setScale(.7f);
		tier3Image.setScale(.7f);
		
		tier1Image.pack();
		tier2Image.pack();
		tier3Image.pack();
	}

	/***
	 * Return the scaling tier action.
	 */
	private Action scaleAction() {
		// A 0.3 s pulse that grows the image by 0.1 and back. Overlapping pulses add up but
		// balance out.
		return Actions.sequence(Actions.scaleBy(.1f, .1f, .15f), Actions.scaleBy(-.1f, -.1f, .15f));
	}

	/***
	 * Set the position of each prize according to the tiers positions.
	 */
	private void setTierPosition(int tierId, TierPrizeActor prizeActor) {
		
		switch(tierId) {
		
		case 1:	//FIRST TIER
			// Tier id 1 is under tier3Image on the left, and id 3 is under tier1Image on the
			// right. Each prize hangs 10 px below the bar.
			prizeActor.setPosition(tier3Image.getX(Align.center), bar.getY() - 10, Align.top);
			break;
			
		case 2:	//SECOND TIER
			// Nudged 5 px left of the centre tier.
			prizeActor.setPosition(tier2Image.getX(Align.center) - 5, bar.getY() - 10, Align.top);
			break;
			
		case 3:	//THIRD TIER
			prizeActor.setPosition(tier1Image.getX(Align.center), bar.getY() - 10, Align.top);
			break;
		}
	}
	
	@Subscribe
	public void onBarScaleEvent(ScaleTierEvent event) {
		
		switch (event.getTierIndex()) {
		case 1:
			tier1Image.addAction(scaleAction());
			break;
		case 2:
			tier2Image.addAction(scaleAction());
			break;
		case 3:
			tier3Image.addAction(scaleAction());
			break;
		}
		
	}
}
