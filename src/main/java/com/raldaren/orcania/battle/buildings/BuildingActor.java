/*
 * Shows one building on the battle board as a scene2d group, with its image, HP bar, optional
 * flag, upgrade bar, selection marker and info panel, and turns hits into damage, loot and
 * destruction. The constructor works out hit points with the owner's bonuses, builds the image
 * from the one init() created, and lays out the bars against that size. onProjectileHit and
 * onHitByBomb feed applyDamage. applyDamage lowers hitPoints, shows rock effects and a shake,
 * updates the HP bar and drops loot in proportion to the health lost. At zero HP, state turns DEAD
 * and scheduleRemoval collects the rest of the loot, tells the screen and runs the destroy action.
 * doDestroy gives the building a kinematic Box2D body, and remove() unregisters the event listener
 * and destroys that body.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.FlagOptions;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Animations.StarsEffect;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.EffectPooler.ActorPool;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Flag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.HpBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.UpgradeBuildingBar;
import com.raldaren.orcania.NewGUI.EvoStar.MainScreen.BuildingInfo.BuildingInfoSmallContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.EffectType;
import com.raldaren.orcania.assets.ParticleEffectFactory;
import com.raldaren.orcania.utils.actions.OnceAction;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.battle.ui.TrainingBuildingHolder;
import com.raldaren.orcania.battle.unit.FightActor;
import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.battle.unit.UnitState;
import com.raldaren.orcania.buildingmenu.BuildingsMenu;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.GameActorsStateChangedEvent;
import com.raldaren.orcania.events.sound.ExplosionEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.util.BitFlags;
import com.raldaren.orcania.perets.Models.LootModel;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Perets;

import java.util.Random;

/**
 * Building's actor
 */
public abstract class BuildingActor extends FightActor
{
	// =============================================
	// Const
	// =============================================
	private static Random random = new Random();

	// =============================================
	// Fields
	// =============================================
	protected Image image;
	/**
	 * Created only for non-empty building types and attached only by showInfoContainer, so
	 * hasParent() tells whether the panel is on screen.
	 */
	protected BuildingInfoSmallContainer infoContainer;
	protected HpBar hpBar;
	/**
	 * Set only for selectable buildings and null otherwise, so updateScale checks it before use.
	 */
	protected UpgradeBuildingBar upgradeBar;
	/**
	 * Created by setupSelectionMarker, which only setupUpgradeBar calls, so it also exists only on
	 * selectable buildings.
	 */
	protected ProgressIndicator selectionMarker;
	/**
	 * Invisible actor that catches taps over an area 1.5 times the maximum building pixel size,
	 * whatever the image size.
	 */
	protected Actor touchArea;
	/**
	 * Exists only when the constructor got shouldAddToEnemyBulidings as true; refreshFlag does
	 * nothing while it is null.
	 */
	protected Flag flag2;

	public boolean selected = false;

	/**
	 * Becomes DEAD once hit points reach zero; getHitPoints and getState also set it on demand.
	 */
	private UnitState state = UnitState.NORMAL;
	/**
	 * Lets only one shake sequence run at a time in playHitAnimation; ClearEffectFlagAction resets
	 * it, which is why it is package-visible.
	 */
	boolean effectRunning = false;

	/**
	 * collectLoot records drops here; dropLootByRatio and collectRemainingLoot read the initial
	 * and remaining amounts, and both act only after wasInitiated() is true.
	 */
	protected LootModel loot = new LootModel();

	/**
	 * The BuildingEventHandler registered on the EventBus; remove() unregisters it when it is set.
	 */
	private Object listener;

	/**
	 * Set by a timed flashColor call; while set, a further white flash is drawn in cyan instead.
	 */
	protected boolean flashing = false;

	/**
	 * getAnchorPoint fills and returns this same vector, so a caller that keeps it sees later
	 * updates.
	 */
	Vector2 anchorOffset = new Vector2(0, 0);

	/**
	 * Never negative after setHitPoints; it starts at the level's HP with the owner's collectible
	 * bonus applied.
	 */
	private Double hitPoints;

	/**
	 * Cached level used for depth ordering; hasLevelChanged compares it with the model until
	 * onUpgraded refreshes it.
	 */
	private long presentationLevel;

	public PeretsBuilding building;
	/**
	 * Three rock particle effects; applyDamage shows one per hit only while a free one is left.
	 */
	private ActorPool effectPool;
	final ActorPool explosionPool;

	// =============================================
	// C'tor
	// =============================================
	public BuildingActor(final Box2DGUIScreen screen, boolean shouldAddToEnemyBulidings, final PeretsBuilding buildingModel, float xPos, float yPos, final BattleView battleView)
	{
		super(screen, xPos, yPos, shouldAddToEnemyBulidings, false);

		this.building = buildingModel;

		// Set initial position
		this.setPosition(xPos, yPos, Align.center);

		// Set-up hit points
		this.hitPoints = CollectiblesBonusHelper.getBuildingHpWithBonus(this.building, this.getOwnerStats(shouldAddToEnemyBulidings), this.building.getLevelData().buildingStats.hp);

		this.effectPool = new ActorPool(3, ParticleEffectFactory.createEffect(EffectType.FLOW_ROCKS));
		this.explosionPool = new ActorPool(1, ParticleEffectFactory.createEffect(EffectType.BIG_EXPLOSION));

		this.setRotating( false );

		this.requestDestroy();
		// Must run before the touch area, bars and flag are set up, because those are placed using
		// the width and height that refreshImage sets here.
		this.setupImage();
		this.addTouchListener(battleView);

		this.playEntranceAnimation();
		
		// The flag, and with it the event listener, exists only for buildings built with this
		// argument true.
		if(shouldAddToEnemyBulidings)
			this.setupFlag(battleView);

		this.setupUpgradeBar();

		this.setupHpBar(shouldAddToEnemyBulidings);

		if(!building.getBuildingType().equals(BuildingType.empty))
		{
			this.setupInfoContainer();
		}

		// A building whose tile is already destroyed starts out showing the ruins image.
		if (this.building.getAsTile().isNotEmpty() && this.building.getAsTile().isDestroyed())
		{
			this.showDestroyedImage();
		}

		this.initBuildingTypeView();

		this.presentationLevel = building.getPresentationLevel();
		
		// With transform off, the group's own scale is not applied to its children, so updateScale
		// scales the image and marker one by one.
		this.setTransform(false);
	}

	/**
	 * Positions the flag, gives it the tap listener, subscribes to events, then refreshFlag picks
	 * the flag's first state.
	 */
	private void setupFlag(BattleView battleView)
	{
		// Flag
		this.flag2 = new Flag( FlagOptions.NONE , this.building );
		this.positionFlag();
		ActorEffects.addOnceAction(this.flag2);
		this.addFlagListener(this.flag2, battleView);
		this.addActor(this.flag2);
		this.registerListener();
		this.refreshFlag();
	}

	private void updateMaxHitPoints()
	{
		// The logged-in player's stats for selectable buildings and the opponent's otherwise;
		// unlike getOwnerStats, this does not look at replays.
		Evostar ownerStats = isSelectable() ? Perets.gameData() : getFightingScreen().getCampInfo().opponent.spartania;
		this.hpBar.setMaxAmount( CollectiblesBonusHelper.getBuildingHpWithBonus(this.building, ownerStats, this.building.getLevelData().buildingStats.hp).longValue() );
	}

	/**
	 * Only selectable buildings get the upgrade bar and selection marker. The bar's visibility is
	 * rechecked every 0.2 s, indefinitely, by UpgradeBarVisibilityAction.
	 */
	private void setupUpgradeBar()
	{
		if (isSelectable())
		{
			this.setupSelectionMarker();
			this.upgradeBar = new UpgradeBuildingBar(this.building);
			this.upgradeBar.setVisible( this.building );
			this.upgradeBar.setPosition( this.getWidth() / 2 , this.getHeight() , Align.top );
			ActorEffects.addOnceAction(this.upgradeBar);
			ActorEffects.addLoopingAction(this.upgradeBar);
			this.addActor(this.upgradeBar);
			this.upgradeBar.addAction( Actions.forever( Actions.sequence( Actions.delay(0.2f) , new UpgradeBarVisibilityAction(this) ) ) );

		}
	}

	@SuppressWarnings("UnusedDeclaration")
	private BuildingActor getSelf()
	{
		return this;
	}

	private void updateCurrentHitPoints()
	{
		// The double hit points are cut to a whole number for the bar, so 99.7 shows as 99.
		this.hpBar.setCurrentAmount( (long)this.getHitPoints() );
	}

	private void playEntranceAnimation()
	{
		// After a 0.15 s delay, runs the three free-effect actions one after another.
		addAction(Actions.delay(0.15f, Actions.sequence(new ShowFreeEffectBelow70Action(this), new ShowFreeEffectBelow30Action(this), new ShowFreeEffectAtZeroAction(this))));
	}

	private boolean isReplay()
	{
		return getFightingScreen().getCampInfo().isReplay;
	}

	private void setupHpBar(boolean shouldAddToEnemyBulidings)
	{
		// Removes any earlier bar so repeated calls don't stack bars on the building.
		if (hpBar != null)
		{
			hpBar.remove();
		}
		this.hpBar = new HpBar(CollectiblesBonusHelper.getBuildingHpWithBonus(building, getOwnerStats(shouldAddToEnemyBulidings) , building.getLevelData().buildingStats.hp).longValue() , (long) this.getHitPoints());
		this.hpBar.setPosition( this.getWidth() / 2 , this.getHeight() , Align.top );
		ActorEffects.addOnceAction(this.hpBar);
		ActorEffects.addLoopingAction(this.hpBar);
		this.addActor(this.hpBar);
	}

	final void wobble(float offset)
	{
		// Moves the whole building actor, not just its image, sideways by offset; the shake
		// actions call this.
		this.translate(offset, 0);
	}

	private void setupInfoContainer()
	{
		// Built here but not attached; showInfoContainer adds it on tap. With childrenOnly, only
		// its child widgets receive input.
		this.infoContainer = new BuildingInfoSmallContainer(this.building,isSelectable(), isReplay() ,getFightingScreen().getCampInfo().opponent.spartania);
		this.positionInfoContainer();
		ActorEffects.addOnceAction(this.infoContainer);
		ActorEffects.addLoopingAction(this.infoContainer);
		this.infoContainer.setTouchable( Touchable.childrenOnly );
	}

	////////////////////////////////////////////////////////////////////////////
	// Ordered Render
	////////////////////////////////////////////////////////////////////////////

	@Override
	public float getDepthY()
	{
		// Adds presentationLevel + 2 to the base depth, so a level-3 building adds 5.
		return super.getDepthY() + (presentationLevel + 2) ;
	}
	
	public void refreshFlag()
	{
		FlagOptions option = FlagOptions.NONE;

		// Camp is chosen from the building's camp type, always from the logged-in user's data.
		PeretsCamp peretsCamp = ( building.getCampType().equals( PeretsCamp.PeretsCampType.Defence)) ? Perets.LoggedInUser.spartania.defenseCamp : Perets.LoggedInUser.spartania.attackCamp;


		if (this.screen != null && this.flag2 != null)
		{
			// In scroll pane mode
			if (this.screen.isScrollPaneUpdatesActive())
			{
				// Scroll-pane mode always shows the convert flag.
				this.flag2.update(FlagOptions.CONVERT);
			}
			// In combat mode
			else
			{

				// This check and the replay check below are separate ifs, so the update that
				// follows can replace this one.
				if (getFightingScreen().isBarbarianAttacking)
				{
					this.flag2.update(option);
				}

				// Casts screen to FightingScreen, so this branch assumes a fighting screen.
				if (((FightingScreen) this.screen).getCampInfo().isReplay )
				{
					this.flag2.update(option);
				}
				// In preview/battle mode
				else if ( !building.isInProgress() && !this.destroyed)
				{

					// In battle mode
					if (!((FightingScreen) this.screen).getBoard().isVisible())
					{
						// Battle mode, with the board hidden: the flag mirrors the camp's state
						// for this tile index.
						option = peretsCamp.getTileState(building.getAsTile().tileIndex);


						this.flag2.update(option);
					}
					// In preview mode
					else
					{
						// Preview mode: a building without a tile (index -1) shows no flag;
						// otherwise it shows convert.
						if(building.getAsTile().tileIndex != -1)
							this.flag2.update(FlagOptions.CONVERT);
						else
							this.flag2.update(option);
					}
				}
				else
				{
					this.flag2.update(option);
				}
			}
		}
	}

	@Override
	public boolean isTargetable()
	{
		return true;
	}

	////////////////////////////////////////////////////////////////////////////
	// Events
	////////////////////////////////////////////////////////////////////////////

	protected void registerListener()
	{
		this.listener = new BuildingEventHandler(this);
		EventBus.register(this.listener);
	}

	@SuppressWarnings("EmptyMethod")
	protected void onLevelChanged()
	{
		// Do nothing by default
	}

	protected boolean hasLevelChanged()
	{
		// True from the moment the model's level changes until onUpgraded copies it into the
		// cache.
		return this.presentationLevel != this.building.getPresentationLevel();
	}

	////////////////////////////////////////////////////////////////////////////
	// Actions
	////////////////////////////////////////////////////////////////////////////

	protected void refreshImage()
	{
		this.image.setDrawable(this.getIconDrawable());
		this.image.pack();
		// Resizes the actor to the packed image; setSize may clamp this for ActiveBuilding.
		this.setSize(this.image.getWidth(), this.image.getHeight());
	}

	protected void positionFlag()
	{
		this.flag2.setPosition(160, 10, Align.bottomLeft);
	}

	protected void showInfoContainer()
	{
		// Shows the panel only outside an active battle, when it exists and isn't already shown,
		// and not while the building is converting.
		if (!getFightingScreen().isBattleActive && this.infoContainer != null && !this.infoContainer.hasParent() && (!this.building.isInProgress() || !this.building.getCurrentProgress().progressType.equals(ProgressData.ProgressType.Converting)))
		{
			EventBus.postOnMainThread(new PlaySoundEvent(Sounds.guiSound1));

			this.infoContainer.setExitButtonVisible(!GameHolder.instance.isTutorialActive()); // Remove exit button if tutorial is active
			this.addActor(this.infoContainer);
			this.infoContainer.setOrigin(Align.bottomRight);

			// Starts rotated -130 degrees about the bottom-right origin and swings back over 0.5 s
			// with a bounce, then posts the selection once.
			this.infoContainer.addAction(Actions.sequence(Actions.rotateBy(-130), Actions.parallel(Actions.rotateBy(130, 0.5f, Interpolation.bounceOut)), new OnceAction(new PostBuildingSelectedAction(this))));
		}

	}

	protected boolean isInputBlocked()
	{
		return TrainingBuildingHolder.hasTrainingBuilding() && TrainingBuildingHolder.hasCompatibleTrainingBuilding();
	}

	protected boolean isDestroyedAndNotSelectable()
	{
		return !this.isSelectable() && this.destroyed;
	}

	////////////////////////////////////////////////////////////////////////////
	// Getters
	////////////////////////////////////////////////////////////////////////////

	public double getHitPoints()
	{
		// Has a side effect: zero HP marks the building DEAD. Negative values can't reach here,
		// because setHitPoints clamps them.
		if(this.hitPoints==0)
			this.state = UnitState.DEAD;
		
		return this.hitPoints;
	}

	protected void setupImage()
	{
		this.refreshImage();

		// Bottom-centre origin, so scaling keeps the building's base in place.
		this.setOrigin(this.getWidth() / 2f, 0f);

		this.image.setOrigin(this.getWidth() / 2f, 0f);
		this.image.setPosition(this.getWidth() / 2f, 0f, Align.bottom);
		this.image.setTouchable(Touchable.disabled);
		this.addActor(this.image);
	}

	public void runStartAction()
	{
		this.addAction(this.removeAction);
	}

	///////////////////////////////////////////////////////////////
	// Abstract Methods
	///////////////////////////////////////////////////////////////

	protected TextureRegionDrawable createDestroyedDrawable()
	{
		return new TextureRegionDrawable(AtlasManager.getRuinsRegion());
	}

	public void playHitAnimation()
	{
		// A hit that arrives while the shake is still running adds no second shake.
		if (this.effectRunning) { return; }

		this.effectRunning = true;

		// Order: shift back, five forward-and-down shakes, one up shake, a 0.05 s pause, then
		// clear the flag so the next hit can animate.
		this.image.addAction(Actions.sequence(new ShiftBuildingBackwardAction(this), Actions.repeat(5, Actions.sequence(new ShiftBuildingForwardAction(this), new ShakeDownAction(this))), new ShakeUpAction(this), Actions.delay(0.05f), new ClearEffectFlagAction(this)));
	}

	abstract Image createImage();

	///////////////////////////////////////////////////////////////
	// Getters and Setters
	///////////////////////////////////////////////////////////////

	public float getHealthRatio()
	{
		// Current HP over bonus-adjusted max; for example, 250 of 1000 gives 0.25. Owner stats are
		// chosen as in updateMaxHitPoints.
		return (float) (this.hitPoints / CollectiblesBonusHelper.getBuildingHpWithBonus( building , this.isSelectable() ? Perets.gameData() : getFightingScreen().getCampInfo().opponent.spartania ,this.building.getLevelData().buildingStats.hp).doubleValue());
	}

	protected float getVerticalOffset()
	{
		return 0.0f;
	}

	/**
	 * Drops loot from this building and adds it to the collected resources
	 * 
	 * @param resource Type of resource
	 * @param lootAmount Amount of resource looted
	 * @return Amount of resource collected
	 */
	protected long collectLoot(ResourcesEnum resource, Long lootAmount)
	{
		// Zero or negative amounts do nothing and return 0. Otherwise the drop is recorded, shown,
		// and added to the screen's total, and whatever the screen reports is returned.
		long collected = 0;

		// Handle non-zero resource collection
		if (lootAmount > 0)
		{
			this.loot.dropLoot(resource, lootAmount);

			// Present resource being dropped from building
			this.dropResourceEffect(resource);

			collected = this.getFightingScreen().addCollectedResource(resource, this.building, lootAmount);

		}

		return collected;
	}

	@Override
	public void init()
	{
		// The image must exist before setupImage and refreshImage use it.
		this.image = this.createImage();
		this.setSize(this.image.getWidth(), this.image.getHeight());
	}

	protected void applyDamage(double damage)
	{
		// Read before damage is applied, so the loot dropped matches the fraction of health lost.
		float oldRatio = this.getHealthRatio();

		// Damage to a dead building is ignored entirely.
		if (!this.getState().equals(UnitState.DEAD))
		{
			this.setHitPoints(this.getHitPoints() - damage);

			// Each random value is 5 to 9. Normal buildings place the effect at 50–90% of width
			// and height; fortresses use 25–45% of width and about 33–60% of height.
			int xRandom = 5 + BuildingActor.random.nextInt( 5 );
			int yRandom = 5 + BuildingActor.random.nextInt( 5 );
			
			if(effectPool.hasFreeEffect())
			{
				Actor freeEffectGroup = this.effectPool.getFreeEffect();

				if (!this.building.getBuildingType().equals(BuildingType.fortress)) 
				{
					freeEffectGroup.setPosition(xRandom * this.getWidth() / 10f , yRandom * this.getHeight() / 10f);
				}
				else 
				{
					freeEffectGroup.setPosition(xRandom * this.getWidth() / 20f , yRandom * this.getHeight() / 15f);
				}
				addActor( freeEffectGroup );
			}

			// Show animation
			this.playHitAnimation();

			// The killing blow announces the state change and starts removal, which collects the
			// remaining loot.
			if (this.getState().equals(UnitState.DEAD))
			{
				EventBus.postOnMainThread(new GameActorsStateChangedEvent());

				this.scheduleRemoval();
			}

			// Update hp bar
			this.updateCurrentHitPoints();

			// Drop resources as this building gets damaged
			if (this.loot.wasInitiated() && this.isAlive())
			{
				// Example: health falling from 0.8 to 0.5 with 1000 initial loot drops 300. After
				// a killing blow isAlive is false, so scheduleRemoval drops the rest instead.
				this.dropLootByRatio(oldRatio - this.getHealthRatio());
			}
		}
	}

	@Override
	public void updateScale(float scale)
	{
		super.updateScale(scale);

		this.image.setScale( scale );
		
		// Take care of selection marker
		if (this.selectionMarker != null)
		{
			// Keeps the sign of the x-scale, so a mirrored marker stays mirrored at the new size.
			this.selectionMarker.setScale(((this.selectionMarker.getScaleX() < 0.0f) ? -1.0f : 1.0f) * scale,scale);
			this.selectionMarker.setPosition(this.getAnchorPoint().x, this.getAnchorPoint().y);
		}
		

		// Take care of info container
		if (this.infoContainer != null)
		{
			// A hidden panel is only rescaled; a shown panel is repositioned against the new image
			// height.
			if (!this.infoContainer.hasParent())
			{
				this.infoContainer.setScale(((this.infoContainer.getScaleX() < 0.0f) ? -1.0f : 1.0f) * scale,scale);
			}
			else
			{
				// Re-positioned while shown
				this.positionInfoContainer();
			}
			
		}

		if (this.hpBar != null)
		{
			// this.image.getHeight() is not displayed height
			this.hpBar.setPosition( this.getWidth() / 2 , (this.image.getHeight() * this.image.getScaleY()) + 20 / this.image.getScaleY() - 20 , Align.top );
		}

		if (this.upgradeBar != null)
		{
			// this.image.getHeight() is not displayed height
			this.upgradeBar.setPosition( this.getWidth() / 2 , (this.image.getHeight() * this.image.getScaleY()) + 30 / this.image.getScaleY() , Align.top );
		}
	}

	///////////////////////////////////////////////////////////////
	// Special Modifications
	///////////////////////////////////////////////////////////////

	@SuppressWarnings("EmptyMethod")
	public void onAttackTarget(float sourceX, float sourceY, BattleView battleView)
	{
	}

	@Override
	public void flashColor(Color color, float duration)
	{
		// A white flash during a running flash turns cyan. A duration of zero or less sets the
		// colour with no reset to white.
		if (this.flashing && color.equals(Color.WHITE))
		{
			color = Color.CYAN;
		}

		if (duration <= 0)
		{
			this.image.addAction(Actions.color(color));
		}
		else
		{
			this.flashing = true;
			// Colour, wait, clear the flag, then back to white; the flag is cleared before the
			// colour returns.
			this.image.addAction(Actions.sequence(Actions.color(color), Actions.delay(duration), new ClearFreezeFlagAction(this), Actions.color(Color.WHITE)));
		}
	}

	////////////////////////////////////////////////////////////////////////////
	// Living thing handling
	////////////////////////////////////////////////////////////////////////////

	protected void dropResourceEffect(ResourcesEnum resource)
	{
		// Product the resource
		Image resourceImage;
		
		// Random 5 to 9 places the icon at 50–90% of the actor's width and height.
		int xRandom = 5 + random.nextInt( 5 );
		int yRandom = 5 + random.nextInt( 5 );

		if (resource.equals(ResourcesEnum.food))
		{
			// Food shows the food icon; every other resource shows gold.
			resourceImage = new Image(AtlasManager.getCurrencyRegion(Currency.food));
		}
		else
		{
			resourceImage = new Image(AtlasManager.getCurrencyRegion(Currency.gold));
		}

		resourceImage.setPosition(xRandom * this.getWidth() / 10f , yRandom * this.getHeight() / 10f);

		// Send in some random direction
		float xDirection = 250f + (random.nextFloat() * 250);
		float yDirection = 100f + (random.nextFloat() * 100);

		// The sound plays first. The icon drifts left 250–500 and up 100–200 over 0.8 s, fades
		// over 1.2 s, and is removed once the fade ends.
		resourceImage.addAction(Actions.sequence( new PlayGoldReceiveSoundAction(this) , Actions.sequence(Actions.parallel(Actions.fadeOut(1.2f), Actions.moveBy(-xDirection, yDirection, 0.8f, Interpolation.pow2Out))), Actions.removeActor()));
		// Copies the building's x-scale, so the icon mirrors with it.
		resourceImage.setScaleX(this.getActor().getScaleX());
		this.addActor( resourceImage );
	}

	protected void addFlagListener(Flag flagButton, BattleView battleView)
	{
		flagButton.addListener(new BuildingTapListener( this , battleView ));
	}

	@Override
	public void takeArrowHit(FortressArrow arrow)
	{
		this.onProjectileHit( arrow );
	}

	protected void onTouched(BattleView battleView, InputEvent event)
	{
		// Do not handle touch if unselectable and destroyed
		if (!getFightingScreen().isBarbarianAttacking && !this.isDestroyedAndNotSelectable() && !this.isInputBlocked())
		{
			this.playTapAnimation();
			
			this.showInfoContainer();
			
			// Bring the building to the front of the parent
			toFront();
		}
	}

	/**
	 * Negative input is clamped to 0.0. The DEAD check here tests newHp itself, so a negative
	 * value is marked dead only by the next getHitPoints or getState call.
	 */
	public void setHitPoints(final Double newHp)
	{
		this.hitPoints = newHp;

		if (this.hitPoints < 0)
		{
			this.hitPoints = 0.0;
		}
		
		if(newHp==0)
			this.state = UnitState.DEAD;

	}

	protected float getRangeBonus()
	{
		return 0f;
	}

	///////////////////////////////////////////////////////////////
	// Special Implementations and Overrides
	///////////////////////////////////////////////////////////////

	protected void collectRemainingLoot()
	{
		// Collects everything left of the building's related resource in one drop.
		if (this.loot.wasInitiated())
		{
			ResourcesEnum resource = this.building.getRelatedResource();
			final long lootLeft = this.loot.lootLeft(resource);

			if (lootLeft > 0)
			{
				this.collectLoot(resource,lootLeft);
			}

		}
	}

	protected Drawable getIconDrawable()
	{
		// The icon depends on the building type, whether it is in the defence camp, and its
		// presentation level.
		return BuildingType.getBuildingIcon(this.building.getBuildingType(), this.building.getCampType().equals(PeretsCamp.PeretsCampType.Defence),this.building.getPresentationLevel()).getDrawable();
	}

	public boolean isFlashing()
	{
		return this.flashing;
	}

	@Override
	public void onProjectileHit(Projectile attack)
	{
		if (this.isAlive())
		{
			// Special damage for fortresses
			double dmg = attack.getDamage() * (attack.getAttackType().equals(AttackType.regularAttack) ? attack.getBuildingDamageFactor() : 1);
			double specialDmgFactor = 1;
			if (this.building.getBuildingType().equals( BuildingType.fortress ))
			{
				if (attack.getAttackType().equals( AttackType.specialLightning))
				{
					// Only special lightning against a fortress gets the extra constant factor.
					specialDmgFactor = GameConstants.getConstsData().SPECIAL_DAMAGE_PERCENTAGE_ON_FORTRESS;
				}
			}

			this.applyDamage( dmg * specialDmgFactor);

			EventBus.postOnMainThread(new PlaySoundEvent( Sounds.buildingHit));
		}
	}

	protected void addTouchListener(BattleView battleView)
	{
		// The touch area is created once, but each call adds another BuildingTouchListener to it.
		if (this.touchArea == null)
		{
			this.touchArea = new Actor();
			this.touchArea.setSize( GameConstants.getConstsData().BUILD_MAX_PIX_WIDTH * 1.5f , GameConstants.getConstsData().BUILD_MAX_PIX_HEIGHT * 1.5f );
			this.touchArea.setPosition(this.getWidth() / 2f, 0f, Align.bottom);

			this.addActor( this.touchArea );
		}

		this.touchArea.addListener(new BuildingTouchListener(this , battleView));
	}

	@Override
	public void onHitByBomb(UnitActor bomb)
	{
		if (this.isAlive())
		{
			// Bomb damage is applied as is, with no attack-type or fortress factors.
			double dmg = bomb.getStats().damage;


			this.applyDamage( dmg);

			EventBus.postOnMainThread(new PlaySoundEvent( Sounds.buildingHit));
		}
	}

	protected Evostar getOwnerStats(boolean ownSide)
	{
		// Own side uses the barbarian's stats in a replay and the current game data otherwise; the
		// other side uses the opponent's stats.
		return ownSide ? (isReplay() ? getFightingScreen().getCampInfo().barbarian.spartania : Perets.gameData()) : getFightingScreen().getCampInfo().opponent.spartania;
	}

	// Opens the buildings menu for this building's tile
	protected void openBuildingsMenu(BattleView battleView)
	{
		new BuildingsMenu(battleView.findTile(this.building.getAsTile().tileIndex.intValue()), battleView, getFightingScreen(), true);
	}

	@Override
	public void freezeFor(float duration)
	{
		// Do nothing
	}

	@Override
	public void doDestroy()
	{
		// Create a kinematic body
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.KinematicBody;

		// Set position
		bodyDef.position.set( BitFlags.toFraction(this.getX()), BitFlags.toFraction(this.getY()));

		// Set shape
		PolygonShape shape = new PolygonShape();
		// Half-extents are the scaled width over 1.5 and the scaled height over 2.5, so the box is
		// wider than the sprite. It is shifted down by yHalf / 2.5.
		float xHalf = BitFlags.toFraction((this.getWidth() * this.getScaleX()) ) / ( 1.5f ) ;
		float yHalf = BitFlags.toFraction((this.getHeight() * this.getScaleY()) ) / ( 2.5f ) ;

		shape.setAsBox( xHalf , yHalf , new Vector2(0 , -yHalf / 2.5f) , 0);

		// Fixture definition
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.0f;
		fixtureDef.friction = 0.0f;
		fixtureDef.restitution = 0.0f;
		fixtureDef.shape = shape;

		// Create the body
		this.body = this.screen.getBox2dWorld().createBody(bodyDef);

		// Filtering
		Fixture fixture = this.body.createFixture(fixtureDef);
		Filter filterData = fixture.getFilterData();

		// Player side
		if (this.isSelectable())
		{
			filterData.categoryBits = BitFlags.bit2;
			filterData.maskBits = BitFlags.maskA;
		}
		// Enemy side
		else
		{
			filterData.categoryBits = BitFlags.bit4;
			filterData.maskBits = BitFlags.maskD;
		}

		fixture.setFilterData(filterData);

		// User data lets contact handling map the body back to this actor.
		this.body.setUserData(this);

		// Dispose of shape
		shape.dispose();
	}

	protected void dropLootByRatio(float ratio)
	{
		// Initial loot times ratio, truncated to a whole number; 1000 × 0.33 gives 330.
		this.collectLoot(this.building.getRelatedResource(),Float.valueOf((this.loot.getInitialLoot(this.building.getRelatedResource()) * ratio)).longValue());
	}

	@Override
	public void scheduleRemoval()
	{
		// The tile index is read first and carried by the explosion event. Loot is collected
		// before the screen is told the building changed.
		final int tileIndex = this.building.getAsTile().tileIndex;

		this.collectRemainingLoot();

		this.getFightingScreen().onBuildingChanged(this.building);

		EventBus.postOnMainThread(new ExplosionEvent(tileIndex));

		// The inherited destroy action runs first, then BuildingTickAction.
		this.addAction(Actions.sequence(this.destroyAction, new BuildingTickAction(this)));
	}

	protected abstract void initBuildingTypeView();

	protected void onUpgraded()
	{
		this.presentationLevel = this.building.getPresentationLevel();
		this.updateMaxHitPoints();
		// After an upgrade the building is back at full bonus-adjusted HP.
		this.hitPoints = CollectiblesBonusHelper.getBuildingHpWithBonus(building, isSelectable() ? Perets.gameData() : getFightingScreen().getCampInfo().opponent.spartania, this.building.getLevelData().buildingStats.hp);
		this.updateCurrentHitPoints();

		// Play effect
		StarsEffect effect = new StarsEffect(image.getX() , -20 ,  image.getWidth() * this.image.getScaleX()*1.2f , image.getHeight() *2.5f );
		this.addActor(effect);
		effect.startEffect();
	}

	protected void showDestroyedImage()
	{
		// The existing image actor is kept, with only its drawable swapped, so its position and
		// touch settings remain.
		Image newImage = new Image(this.createDestroyedDrawable());
		Drawable drawable = newImage.getDrawable();

		if (drawable != null)
		{
			this.image.setDrawable(drawable);
			this.image.setSize(this.image.getPrefWidth(), this.image.getPrefHeight());
		}

		this.refreshFlag();
	}

	@Override
	public boolean remove()
	{
		boolean result = super.remove();

		// Unregister listener
		if (this.listener != null)
		{
			// Only flagged buildings registered a listener, so this is often null.
			EventBus.unregister(this.listener);
		}

		// Destroy body 
		if (this.body != null)
		{
			this.destroyBody();
		}

		return result;
	}

	protected void playTapAnimation()
	{
		// Makes this the replay target unless it already is.
		if (!ActiveReplayHolder.isTarget( this ))
		{
			ActiveReplayHolder.setTarget( this , false);
		}

		this.image.addAction(new ClearBuildingHighlightAction(this));
	}

	@Override
	public void setSize(float width, float height)
	{
		// Only ActiveBuilding instances are clamped to the maximum building pixel size.
		if (this instanceof ActiveBuilding)
		{
			width = Math.min(width, GameConstants.getConstsData().BUILD_MAX_PIX_WIDTH.floatValue());
			height = Math.min(height, GameConstants.getConstsData().BUILD_MAX_PIX_HEIGHT.floatValue());
		}

		super.setSize(width, height);
	}

	protected void positionInfoContainer()
	{
		// Bottom-right corner at x 60, halfway up the displayed image height.
		this.infoContainer.setPosition(60, (this.image.getHeight() * this.image.getScaleY()) / 2 , Align.bottomRight);
	}

	protected void setupSelectionMarker()
	{
		this.selectionMarker = new ProgressIndicator(this);
		this.selectionMarker.setPosition(this.getAnchorPoint().x, this.getAnchorPoint().y);
		// Matches the image's scale when the image already exists.
		if (this.image != null)
		{
			this.selectionMarker.setScale(this.image.getScaleX(),this.image.getScaleY());
		}
		this.addActor(this.selectionMarker);
	}

	@SuppressWarnings("TypeMayBeWeakened")
	protected Vector2 getAnchorPoint()
	{
		// Example: width 200 at image scale 0.5 gives (100 + 150) × 0.5 = 125.
		this.anchorOffset.set(((this.getWidth() / 2f) + 150f) * this.image.getScaleX(), 0);

		return this.anchorOffset;
	}

	@Override
	public boolean isAlive()
	{
		return this.getState() != UnitState.DEAD;
	}

	@Override
	public Actor getActor()
	{
		return this;
	}

	@Override
	public boolean isBuilding()
	{
		return true;
	}

	@Override
	public UnitState getState()
	{
		// HP at or below zero forces DEAD, even if hitPoints was set without going through
		// setHitPoints.
		if(getHitPoints() <= 0)
			this.state = UnitState.DEAD;
		
		return this.state;
	}
	
}
