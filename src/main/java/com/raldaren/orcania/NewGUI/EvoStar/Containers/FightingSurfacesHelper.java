/*
 * Builds the layered battle backdrop for one season on a BattleClock's stage: sky, mountains and
 * ground groups held in two-slot static arrays, plus drifting cloud and falling-season overlays.
 * setAs is the entry point. It keeps only the chosen season's atlas, blocks until loading ends,
 * builds the three layers, positions them, attaches per-frame parallax actions, adds them to the
 * stage and then builds the overlays. Every builder, getter and parallax action reads the slot
 * named by backGroundGroup, so setBackGroundGroup should be called before setAs. All state is
 * static and shared by every caller.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Seasons;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.EffectPooler.ActorPool;
import com.raldaren.orcania.aa.ambient.FloatingSeasonImage;
import com.raldaren.orcania.aa.ambient.ScrollingBanner;
import com.raldaren.orcania.aa.battle.BattleClock;
import com.raldaren.orcania.aa.battle.NoBlendChainContainer;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.logging.Logger;

import java.util.Vector;

public class FightingSurfacesHelper {
	/**
	 * Each array has two slots indexed by backGroundGroup; a slot stays null until a season
	 * builder fills it.
	 */
	private static Group[] ground = new Group[2];
	static Group[] mountains = new Group[2];
	static Group[] sky = new Group[2];
	/**
	 * Index into the three layer arrays; it must be 0 or 1, or every access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static int backGroundGroup = 0;
	

	
	// Parallax: mountains and sky follow the camera at a fraction of its movement.
	private static void addActions(final BattleClock	screen) {
		// The slot is read again on every frame, so if backGroundGroup changes later this action
		// moves the group in the new slot.
		mountains[backGroundGroup].addAction(Actions.forever(new Action() {
			final float ratio = 0.35f; 
			// The offset is taken from the width when addActions runs, which is after the group is
			// built and before setActors adds it to the stage.
			float offset = mountains[backGroundGroup].getWidth() * ratio;
			@Override
			public boolean act(float delta) {
				// Example: mountains width 4000 gives offset 1400; with the camera at x 400, X =
				// 250 + 140 - 1400 = -1010. Each 100 units of camera travel shift the layer by 35,
				// so it lags behind the ground.
				mountains[backGroundGroup].setX(250 + (screen.getStage().getCamera().position.x * ratio) - offset);

				// Returning true ends this pass, and the forever wrapper restarts it, so the body
				// runs once per frame.
				return true;
			}
			
	
		}));
		sky[backGroundGroup].addAction(Actions.forever(new Action() {
			final float ratio = 0.1f; 
			float offset = sky[backGroundGroup].getWidth() * ratio;
			@Override
			public boolean act(float delta) {
				// Example: sky width 3000 gives offset 300; with the camera at x 400, X = 200 + 40
				// - 300 = -60. At ratio 0.1 the sky moves least of the layers.
				sky[backGroundGroup].setX(200 + (screen.getStage().getCamera().position.x * ratio) - offset);
				
				return true;
			}
			
	
		}));
	}
	
	/**
	 * Stage actors draw in the order they are added, so ground covers mountains and mountains
	 * cover sky.
	 */
	private static void addActors(final BattleClock	screen) {
		screen.getStage().addActor(sky[backGroundGroup]);
		screen.getStage().addActor(mountains[backGroundGroup]);
		screen.getStage().addActor(ground[backGroundGroup]);
	}
	
	/**
	 * All three getters return the current slot's group, which is null until a season builder has
	 * run for that slot.
	 */
	public static Group getGround() {
		return ground[backGroundGroup];
	}
	
	public static Group getMountains() {
		return mountains[backGroundGroup];
	}
	
	public static Group getSky() {
		return sky[backGroundGroup];
	}
	
	/**
	 * Cloud overlay sized from the current ground, so the ground must already be built; it moves
	 * against the camera and is kept above other stage actors.
	 */
	private static void createCloudsEffect(final BattleClock screen) 
	{
		final Group clouds = new Group();

		
		// Four ground widths wide, so the whole overlay width is available for scattering clouds
		// even at its fast scroll rate.
		clouds.setSize(FightingSurfacesHelper.getGround().getWidth()*4, screen.getStage().getHeight() );
		
		screen.getStage().addActor(clouds);
		
		
		clouds.addAction(Actions.forever(new Action() {
	
			final float ratio = -3; 
			@Override
			public boolean act(float delta) 
			{
				// X tracks the camera's left edge times -3. Example: camera x 740 with viewport
				// width 1280 gives left edge 100 and X = -300, so clouds sweep three times faster
				// than the camera, in the opposite direction.
				clouds.setX(  (  (screen.getStage().getCamera().position.x - (screen.getStage().getCamera().viewportWidth/2)) * ratio)  );
				
				return true;
			}			
	
		}));
		
		// With touch disabled, the full-screen overlay does not swallow input meant for actors
		// beneath it.
		clouds.setTouchable(Touchable.disabled);
		
		Vector<ScrollingBanner> cloudGroup = new Vector<ScrollingBanner>();
		cloudGroup.add(new ScrollingBanner(Assets.Textures.cloud1));
		cloudGroup.add(new ScrollingBanner(Assets.Textures.cloud1));
		cloudGroup.add(new ScrollingBanner(Assets.Textures.cloud1));
		cloudGroup.add(new ScrollingBanner(Assets.Textures.cloud2));
		cloudGroup.add(new ScrollingBanner(Assets.Textures.cloud2));
		cloudGroup.add(new ScrollingBanner(Assets.Textures.cloud2));
		cloudGroup.add(new ScrollingBanner(Assets.Textures.cloud3));
		cloudGroup.add(new ScrollingBanner(Assets.Textures.cloud3));
		cloudGroup.add(new ScrollingBanner(Assets.Textures.cloud3));
		
		
		// The while loop drains the pool once, placing all nine clouds at random X across the
		// overlay.
		final ActorPool pool = new ActorPool(cloudGroup);
		while(pool.hasFreeEffect())
		{
			Actor cloud = pool.getFreeEffect();
			// Example: cloud height 100 and overlay height 480 give a random drop between 75 and
			// 150, so Y falls between 330 and 405, near the top edge.
			cloud.setY(clouds.getHeight() - CalcHelper.randomInt((int)(cloud.getHeight()*0.75f),(int)(cloud.getHeight()*1.5f)));
			cloud.setX(CalcHelper.randomInt(0, (int)clouds.getWidth()));
			clouds.addActor(cloud);
		}
		// Whenever the pool reports a free actor, it is re-added with a new Y. X is not reassigned
		// here, so it keeps its current value.
		clouds.addAction(Actions.forever(Actions.sequence(new Action() {
			@Override
			public boolean act(float delta) 
			{
				if(pool.hasFreeEffect())
				{
					Actor cloud = pool.getFreeEffect();					
					cloud.setY(clouds.getHeight() - CalcHelper.randomInt((int)(cloud.getHeight()*0.75f),(int)(cloud.getHeight()*1.5f)));
					clouds.addActor(cloud);
				}
				// Raising the overlay every frame keeps it above any actor added to the stage
				// after it.
				clouds.toFront();

				return true;
			}
			
		})));
		// Without transform the group skips its own scale and rotation, and children are drawn at
		// the group's offset position.
		clouds.setTransform(false);

	}
	
	/**
	 * Works like the cloud overlay, but the season supplies the texture and the item count, and
	 * recycled items get a new X as well as a new Y.
	 */
	private static void createLeavesEffect(final BattleClock screen, Seasons s) 
	{
		final Group leaves = new Group();
		
		// Six ground widths wide and 20 units taller than the stage, with scroll ratio -5, so this
		// layer outruns the clouds.
		leaves.setSize(FightingSurfacesHelper.getGround().getWidth()*6, screen.getStage().getHeight() + 20);
		
		screen.getStage().addActor(leaves);
		
		leaves.addAction(Actions.forever(new Action() {
	
			final float ratio = -5; 
			@Override
			public boolean act(float delta) 
			{
				leaves.setX(  (  (screen.getStage().getCamera().position.x - (screen.getStage().getCamera().viewportWidth/2)) * ratio)  );
				
				return true;
			}		
	
		}));
		
		leaves.setTouchable(Touchable.disabled);
		


		Vector<FloatingSeasonImage> leavesGroup = new Vector<FloatingSeasonImage>();
		// The item count is drawn between the season's minimum and maximum, so each call can
		// produce a different density.
		int i = CalcHelper.randomInt(SeasonsHelper.getMinFalling(s),SeasonsHelper.getMaxFalling(s));
		for (int j = 0; j < i; j++) {
			leavesGroup.add(new FloatingSeasonImage(SeasonsHelper.getFalling(s),s));
		}
		
		
		final ActorPool pool = new ActorPool(leavesGroup);
		while(pool.hasFreeEffect())
		{
			Actor cloud = pool.getFreeEffect();
			cloud.setY(leaves.getHeight() - CalcHelper.randomInt((int)(cloud.getHeight()*0.75f),(int)(cloud.getHeight()*1.5f)));
			cloud.setX(CalcHelper.randomInt(0, (int)leaves.getWidth()));
			leaves.addActor(cloud);
		}
		leaves.addAction(Actions.forever(Actions.sequence(new Action() {
			@Override
			public boolean act(float delta) 
			{
				if(pool.hasFreeEffect())
				{
					Actor cloud = pool.getFreeEffect();					
					cloud.setY(leaves.getHeight() - CalcHelper.randomInt((int)(cloud.getHeight()*0.75f),(int)(cloud.getHeight()*1.5f)));
					// Unlike the cloud recycler, this also randomizes X, so reused items reappear
					// at a new spot across the overlay.
					cloud.setX(CalcHelper.randomInt(0, (int)leaves.getWidth()));
					leaves.addActor(cloud);
				}
				leaves.toFront();
				return true;
			}			
	
		
		})));
		leaves.setTransform(false);
	}
	
	/**
	 * Attaches six swaying banners to the current mountains group, so that group must already be
	 * built. Their recycler runs once every three seconds, not every frame.
	 */
	private static void createSmallWarriorsEffect(Seasons s) {
	Vector<ScrollingBanner> smallWarriorsGroup = new Vector<ScrollingBanner>();
		TextureRegion sw = SeasonsHelper.getSmallWarriors(s);
		smallWarriorsGroup.add(new ScrollingBanner(SeasonsHelper.getSmallWarriors(s)));
		smallWarriorsGroup.add(new ScrollingBanner(sw));
		smallWarriorsGroup.add(new ScrollingBanner(sw));
		smallWarriorsGroup.add(new ScrollingBanner(sw));
		smallWarriorsGroup.add(new ScrollingBanner(sw));
		smallWarriorsGroup.add(new ScrollingBanner(sw));
		
		
		
		final ActorPool pool = new ActorPool(smallWarriorsGroup);
		
		// Each banner sits at Y 60 inside the mountains group, at a random X across its width.
		for (ScrollingBanner warriors : smallWarriorsGroup) {
			warriors.setY(60);
			warriors.setX(CalcHelper.randomInt(0, (int)FightingSurfacesHelper.getMountains().getWidth()));
			warriors.setOrigin(warriors.getWidth()/2, warriors.getHeight()/2);
			// The initial rotate by 2 followed by steps of -4 and +4, each over 0.3 s, makes the
			// banner rock between +2 and -2 degrees around its center.
			warriors.addAction(Actions.sequence(Actions.rotateBy(2, 0),Actions.forever(Actions.sequence((Actions.rotateBy(-4,0.3f)),Actions.rotateBy(4,0.3f)))));
			FightingSurfacesHelper.getMountains().addActor(warriors);
		}
		
		// The forever sequence runs the check, waits 3 seconds, then repeats, so at most one free
		// banner is re-added per cycle.
		FightingSurfacesHelper.getMountains().addAction(Actions.forever(Actions.sequence(new Action() {
			@Override
			public boolean act(float delta) 
			{
				if(pool.hasFreeEffect())
				{
					Actor cloud = pool.getFreeEffect();					

					FightingSurfacesHelper.getMountains().addActor(cloud);
				}
				
				return true;
			}			
	
		
		},Actions.delay(3f)))); 
	}
	
	/**
	 * Positions must be set before addActions, because the parallax offsets read widths then.
	 * Actors are added last.
	 */
	private static void setActors(final BattleClock screen) {
		setPositions();
		addActions(screen);
		addActors(screen);
		
	}
	
	// Keeps only the atlas at index dont loaded (queued if missing) and unloads the others.
	private static void unloadAllBut(String[]  unload, int dont)
	{
		// Atlas paths are compared by index, so the dont value passed by setAs must match the
		// array order.
		for (int i = 0; i < unload.length; i++) {
			if(i != dont)
			{
				if(GameHolder.instance.resourceManager.assetManager.isLoaded(unload[i]))
				{
					GameHolder.instance.resourceManager.assetManager.unload(unload[i]);
				}
			}
			else
			{
				if(!GameHolder.instance.resourceManager.assetManager.isLoaded(unload[i]))
				{
					// load only queues the atlas; setAs calls finishLoading afterwards to actually
					// load it.
					GameHolder.instance.resourceManager.assetManager.load(unload[i], TextureAtlas.class);
				}
			}
		}
	}
	
	/**
	 * Only Y values are fixed here; X is left to the parallax actions.
	 */
	private static void setPositions() {
		// Example: ground height 200 puts the mountains at Y 160.
		mountains[backGroundGroup].setPosition(0, (ground[backGroundGroup].getHeight()/2) + 60);
		// Example: mountains height 300 and sky height 400 give 300 + 10 + 38 = 348, so the sky's
		// top lands at 748, which is mountains height plus 448, whatever the sky's own height.
		sky[backGroundGroup].setPosition(0, mountains[backGroundGroup].getHeight() + 10 + (438 - sky[backGroundGroup].getHeight()));
		sky[backGroundGroup].setOrigin(Align.bottom);
		sky[backGroundGroup].setScaleY(1.2f);
	}
	
	/**
	 * The enum value becomes the slot index directly, so it must map to 0 or 1.
	 */
	public static void setBackGroundGroup(BackgroundType value) {
		backGroundGroup = value.getValue();
	}
	/**
	 * Builds the whole backdrop into the current slot. A season outside the four cases loads
	 * nothing and builds no layers, and then the overlays read that slot's ground.
	 */
	public static void setAs(BattleClock screen, Seasons s) {
		// Order: spring, fall, summer, winter
		String[]  unload = new String[] {
				"data/FightingScreen/Spring.pack",
				"data/FightingScreen/Autumn.pack",
				"data/FightingScreen/Summer.pack",
				"data/FightingScreen/Winter.pack"};
		
		Logger.logMessage("FSH", "Before Load season");
		// Index mapping follows the array: SPRING 0, FALL 1, SUMMER 2, WINTER 3.
		switch (s) {
		case SPRING:
			unloadAllBut(unload, 0);
			break;
		case SUMMER:
			unloadAllBut(unload, 2);
			break;
		case WINTER:
			unloadAllBut(unload, 3);
			break;
		case FALL:
			unloadAllBut(unload, 1);
			break;

		default:
			break;
		}
		Logger.logMessage("FSH", "Wait finish Load season");
		// This blocks until every queued asset is loaded, so loadSeasonPack below finds the atlas
		// ready.
		GameHolder.instance.resourceManager.assetManager.finishLoading();
		Logger.logMessage("FSH", "finished Load season");
		// The second switch uses the same indices as the first, so the pack handed over is the one
		// just kept loaded.
		switch (s) {
		case SPRING:
			
			GameHolder.instance.resourceManager.loadSeasonPack(s,unload[0]);
			setAsGround(screen);
			break;
		case SUMMER:
			GameHolder.instance.resourceManager.loadSeasonPack(s,unload[2]);
			setAsSand(screen);
			break;
		case WINTER:
			GameHolder.instance.resourceManager.loadSeasonPack(s,unload[3]);
			setAsSnow(screen);	
			break;
		case FALL:
			GameHolder.instance.resourceManager.loadSeasonPack(s,unload[1]);
			setAsFall(screen);
			break;

		default:
			break;
		}
		
		// The overlays come last: they size themselves from the new ground, and being added last
		// puts them above the layers.
		createCloudsEffect(screen);
		createLeavesEffect(screen,s);
	}
	
	/**
	 * Each layer chains the four fall pieces twice in a row. The nudges after setActors raise
	 * mountains by 30 and sky by 70 on top of setPositions.
	 */
	private static void setAsFall(BattleClock screen) { 

		// Every layer is built into the current slot, replacing whatever group that slot held.
		ground[backGroundGroup] = new ChainContainer(0, false,
				new Image(GameHolder.instance.resourceManager.fallGround1),
				new Image(GameHolder.instance.resourceManager.fallGround2),
				new Image(GameHolder.instance.resourceManager.fallGround3),
				new Image(GameHolder.instance.resourceManager.fallGround4),
				new Image(GameHolder.instance.resourceManager.fallGround1),
				new Image(GameHolder.instance.resourceManager.fallGround2),
				new Image(GameHolder.instance.resourceManager.fallGround3),
				new Image(GameHolder.instance.resourceManager.fallGround4));
		ground[backGroundGroup].setTransform(false);
		mountains[backGroundGroup] = new ContainerWrapper(new ChainContainer(0, false,
				new Image(GameHolder.instance.resourceManager.fallMountain1),
				new Image(GameHolder.instance.resourceManager.fallMountain2),
				new Image(GameHolder.instance.resourceManager.fallMountain3),
				new Image(GameHolder.instance.resourceManager.fallMountain4),
				new Image(GameHolder.instance.resourceManager.fallMountain1),
				new Image(GameHolder.instance.resourceManager.fallMountain2),
				new Image(GameHolder.instance.resourceManager.fallMountain3),
				new Image(GameHolder.instance.resourceManager.fallMountain4)),0,0);
		mountains[backGroundGroup].setTransform(false);
		sky[backGroundGroup] = new NoBlendChainContainer(0, new Image(GameHolder.instance.resourceManager.fallSky1),new Image(GameHolder.instance.resourceManager.fallSky2),
				new Image(GameHolder.instance.resourceManager.fallSky3),new Image(GameHolder.instance.resourceManager.fallSky4),
				new Image(GameHolder.instance.resourceManager.fallSky1),new Image(GameHolder.instance.resourceManager.fallSky2),
				new Image(GameHolder.instance.resourceManager.fallSky3),new Image(GameHolder.instance.resourceManager.fallSky4));
		// setActors must run after all three slots are filled, because setPositions reads the
		// heights of ground and mountains.
		sky[backGroundGroup].setTransform(false);		setActors(screen);
		// The parallax actions set only X, so these Y nudges stay in place while the camera moves.
		mountains[backGroundGroup].moveBy(0,30);
		sky[backGroundGroup].moveBy(0,70);
	}
	/**
	 * The spring layout uses the clear-sky textures and smaller upward nudges: mountains by 5 and
	 * sky by 30.
	 */
	private static void setAsGround(BattleClock screen) { 

		ground[backGroundGroup] = new ChainContainer(0, false,
				new Image(GameHolder.instance.resourceManager.springGround1),
				new Image(GameHolder.instance.resourceManager.springGround2),
				new Image(GameHolder.instance.resourceManager.springGround3),
				new Image(GameHolder.instance.resourceManager.springGround4),
				new Image(GameHolder.instance.resourceManager.springGround1),
				new Image(GameHolder.instance.resourceManager.springGround2),
				new Image(GameHolder.instance.resourceManager.springGround3),
				new Image(GameHolder.instance.resourceManager.springGround4));
		ground[backGroundGroup].setTransform(false);
		mountains[backGroundGroup] = new ContainerWrapper(new ChainContainer(0, false,
				new Image(GameHolder.instance.resourceManager.springMountain1),
				new Image(GameHolder.instance.resourceManager.springMountain2),
				new Image(GameHolder.instance.resourceManager.springMountain3),
				new Image(GameHolder.instance.resourceManager.springMountain4),
				new Image(GameHolder.instance.resourceManager.springMountain1),
				new Image(GameHolder.instance.resourceManager.springMountain2),
				new Image(GameHolder.instance.resourceManager.springMountain3),
				new Image(GameHolder.instance.resourceManager.springMountain4)),0,0);
		mountains[backGroundGroup].setTransform(false);
		sky[backGroundGroup] = new NoBlendChainContainer(0, new Image(GameHolder.instance.resourceManager.clearSky1),new Image(GameHolder.instance.resourceManager.clearSky2),
				new Image(GameHolder.instance.resourceManager.clearSky3),new Image(GameHolder.instance.resourceManager.clearSky4),
				new Image(GameHolder.instance.resourceManager.clearSky1),new Image(GameHolder.instance.resourceManager.clearSky2),
				new Image(GameHolder.instance.resourceManager.clearSky3),new Image(GameHolder.instance.resourceManager.clearSky4));
		sky[backGroundGroup].setTransform(false);
		setActors(screen);
		mountains[backGroundGroup].moveBy(0,5);
		sky[backGroundGroup].moveBy(0,30);
	}
	
	/**
	 * Summer shares the clear-sky textures with spring, and keeps the positions from setPositions
	 * with no extra nudge.
	 */
	private static void setAsSand(BattleClock screen) { 

		ground[backGroundGroup] = new ChainContainer(0, false,
				new Image(GameHolder.instance.resourceManager.sandGround1),
				new Image(GameHolder.instance.resourceManager.sandGround2),
				new Image(GameHolder.instance.resourceManager.sandGround3),
				new Image(GameHolder.instance.resourceManager.sandGround4),
				new Image(GameHolder.instance.resourceManager.sandGround1),
				new Image(GameHolder.instance.resourceManager.sandGround2),
				new Image(GameHolder.instance.resourceManager.sandGround3),
				new Image(GameHolder.instance.resourceManager.sandGround4));
		ground[backGroundGroup].setTransform(false);
		mountains[backGroundGroup] = new ContainerWrapper(new ChainContainer(0, false,
				new Image(GameHolder.instance.resourceManager.sandMountain1),
				new Image(GameHolder.instance.resourceManager.sandMountain2),
				new Image(GameHolder.instance.resourceManager.sandMountain3),
				new Image(GameHolder.instance.resourceManager.sandMountain4),
				new Image(GameHolder.instance.resourceManager.sandMountain1),
				new Image(GameHolder.instance.resourceManager.sandMountain2),
				new Image(GameHolder.instance.resourceManager.sandMountain3),
				new Image(GameHolder.instance.resourceManager.sandMountain4)),0,0);
		mountains[backGroundGroup].setTransform(false);
		sky[backGroundGroup] = new NoBlendChainContainer(0, new Image(GameHolder.instance.resourceManager.clearSky1),new Image(GameHolder.instance.resourceManager.clearSky2),
				new Image(GameHolder.instance.resourceManager.clearSky3),new Image(GameHolder.instance.resourceManager.clearSky4),
				new Image(GameHolder.instance.resourceManager.clearSky1),new Image(GameHolder.instance.resourceManager.clearSky2),
				new Image(GameHolder.instance.resourceManager.clearSky3),new Image(GameHolder.instance.resourceManager.clearSky4));
		sky[backGroundGroup].setTransform(false);
		setActors(screen);
	}
	
	/**
	 * Winter uses its own sky textures and, like summer, keeps the positions from setPositions
	 * unchanged.
	 */
	private static void setAsSnow(BattleClock screen) { 

		ground[backGroundGroup] = new ChainContainer(0, false,
				new Image(GameHolder.instance.resourceManager.snowGround1),
				new Image(GameHolder.instance.resourceManager.snowGround2),
				new Image(GameHolder.instance.resourceManager.snowGround3),
				new Image(GameHolder.instance.resourceManager.snowGround4),
				new Image(GameHolder.instance.resourceManager.snowGround1),
				new Image(GameHolder.instance.resourceManager.snowGround2),
				new Image(GameHolder.instance.resourceManager.snowGround3),
				new Image(GameHolder.instance.resourceManager.snowGround4));
		ground[backGroundGroup].setTransform(false);
		mountains[backGroundGroup] = new ContainerWrapper(new ChainContainer(0, false,
				new Image(GameHolder.instance.resourceManager.snowMountain1),
				new Image(GameHolder.instance.resourceManager.snowMountain2),
				new Image(GameHolder.instance.resourceManager.snowMountain3),
				new Image(GameHolder.instance.resourceManager.snowMountain4),
				new Image(GameHolder.instance.resourceManager.snowMountain1),
				new Image(GameHolder.instance.resourceManager.snowMountain2),
				new Image(GameHolder.instance.resourceManager.snowMountain3),
				new Image(GameHolder.instance.resourceManager.snowMountain4)),0,0);
		mountains[backGroundGroup].setTransform(false);
		sky[backGroundGroup] = new NoBlendChainContainer(0, new Image(GameHolder.instance.resourceManager.snowSky1),new Image(GameHolder.instance.resourceManager.snowSky2),
				new Image(GameHolder.instance.resourceManager.snowSky3),new Image(GameHolder.instance.resourceManager.snowSky4),
				new Image(GameHolder.instance.resourceManager.snowSky1),new Image(GameHolder.instance.resourceManager.snowSky2),
				new Image(GameHolder.instance.resourceManager.snowSky3),new Image(GameHolder.instance.resourceManager.snowSky4));
		sky[backGroundGroup].setTransform(false);
		setActors(screen);
	}
}
