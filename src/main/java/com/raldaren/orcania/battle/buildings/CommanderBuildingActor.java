/*
 * Battle building for the commander that also puts a commander AI unit on the fighting screen as a
 * warrior. The unit is created in the constructor. On each upgrade or level change the old unit is
 * removed and a new one is made at the current presentation level, male or female according to the
 * building. doDestroy creates a kinematic Box2D body whose collision filter depends on whether the
 * building is selectable.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.util.BitFlags;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.units.AiUnit;

public class CommanderBuildingActor extends BuildingActor {
	
	/**
	 * The warrior this building owns on the fighting screen. It is null only between
	 * setupInfoContainer and the next updateMaxHitPoints.
	 */
	AiUnit commanderUnit;
	Vector2 spawnPosition;
	
	public CommanderBuildingActor(FightingScreen screen, boolean isFriendly, PeretsBuilding building, float x, float y, BattleView battleView) {
		super(screen, isFriendly, building, x, y, battleView);
			
		// The touch area is shrunk to 90% of the image and centred on the image's centre.
		touchArea.setSize(image.getWidth()*.9f, image.getHeight()*.9f);
		touchArea.setPosition(image.getX(Align.center), image.getY(Align.center), Align.center);
		
		// The unit spawns half the actor's width to the left of x and 20 units below y.
		spawnPosition = new Vector2(x-(this.getActor().getWidth()/2), y-20);
		updateMaxHitPoints();
		
	}
	
	/**
	 * Creates and adds a unit only when none exists. To get a unit at a new level, clear the field
	 * first through setupInfoContainer.
	 */
	private void updateMaxHitPoints(){
		if(commanderUnit == null){
			commanderUnit = new AiUnit(building.isMale() ? UnitType.commander_male : UnitType.commander_female, building.getPresentationLevel(),true, isSelectable(), spawnPosition, getFightingScreen());
			getFightingScreen().addWarrior(commanderUnit);
		}
	}

	@Override
	protected void onLevelChanged() {
		// A level change is handled exactly like an upgrade.
		onUpgraded();
	}

	@Override
	protected void positionFlag() {
		flag2.setPosition(40, getHeight(), Align.top|Align.right);
	}

	@Override
	protected TextureRegionDrawable createDestroyedDrawable() {
		// Returns null, so no destroyed drawable is supplied.
		return null;
	}

	@Override
	public Image createImage() {
		return new Image(TextureCache.getBuildingIcon(BuildingType.commander));
	}

	@Override
	protected Drawable getIconDrawable() {
		return new Image(TextureCache.getBuildingIcon(BuildingType.commander)).getDrawable();
	}

	@Override
	public void doDestroy() {
		 // Create a body definition and set it to kinematic
	    BodyDef bd = new BodyDef();
	    bd.type = BodyType.KinematicBody;
	    bd.position.set(BitFlags.toFraction(this.getX()), BitFlags.toFraction(this.getY()));

	    // create the ground polygon
	    PolygonShape polygonShape = new PolygonShape();
	    // The half-extents are a fifth of the scaled width and a sixth of the scaled height, both
	    // passed through BitFlags.toFraction. The box centre is moved down by 1.2 times the
	    // half-height.
	    float boxWidth =  BitFlags.toFraction(this.getWidth()*this.getScaleX()/5) ;
	    float boxHeight = BitFlags.toFraction(this.getHeight()*this.getScaleY()/6);
	    polygonShape.setAsBox(boxWidth, boxHeight, new Vector2(0, -1.2f*boxHeight), 0);

	    // create the ground fixture
	    FixtureDef fd = new FixtureDef();
	    fd.density = 0;
	    fd.friction = 0;
	    fd.restitution = 0;
	    fd.shape = polygonShape;


	    // create the ground body
	    body = screen.getBox2dWorld().createBody(bd);
	    Fixture fixture = body.createFixture(fd);

	    // create the filter for the body
	    Filter filter = fixture.getFilterData();
	    // Selectable buildings use category bit32 with mask maskF; the others use bit64 with
	    // maskG.
	    if(isSelectable()){
	    	filter.categoryBits = BitFlags.bit32;
	    	filter.maskBits = BitFlags.maskF;
	    } else {
	    	filter.categoryBits = BitFlags.bit64;
	    	filter.maskBits = BitFlags.maskG;
	    }

	    // set the fixture's filter
	    fixture.setFilterData(filter);

	    // save a reference to Self in the body
	    body.setUserData(this);
	    
	    body.setTransform(BitFlags.toFraction(posX), BitFlags.toFraction(initialX), (float) Math.toRadians(-30));
    	body.setLinearVelocity(initialRotation, initialScale);
    	
	    // The shape can be disposed here because createFixture has already copied it into the
	    // fixture.
	    polygonShape.dispose();
	}

	@Override
	protected void initBuildingTypeView() {

	}
	
	@Override
	protected void onUpgraded() {
		// Order matters: the base upgrade runs first, then the old unit is removed, then a unit is
		// created at the new level.
		super.onUpgraded();
		setupInfoContainer();
		updateMaxHitPoints();
	}
	
	 
	
	/**
	 * Removes the commander unit from the screen and nulls the field so updateMaxHitPoints builds
	 * a new one. It does nothing when no unit exists.
	 */
	public void setupInfoContainer() {
		if (commanderUnit != null) {
			getFightingScreen().removeWarrior(commanderUnit);
			commanderUnit = null;
		}
    }

	@Override
	protected void positionInfoContainer() {
		infoContainer.setPosition(((this.image.getWidth() - 230) * this.image.getScaleX()) / 2, (this.image.getHeight() * this.image.getScaleY()) / 2 + 30, Align.bottomRight);
	}

	@Override
	protected void setupSelectionMarker() {
		// A progress indicator at scale 0.15 is placed at the anchor point.
		ProgressIndicator progressIndicator = new ProgressIndicator(this, .15f);
		progressIndicator.setPosition(getAnchorPoint().x, getAnchorPoint().y);
		addActor(progressIndicator);
	}
	
	@Override
	protected Vector2 getAnchorPoint() {
		// A new vector on each call, at a sixth of the width and a fifth of the height.
		return new Vector2(getWidth() /6, getHeight() /5);
	}
}
