/*
 * Arrow projectile. init builds a tip image and a shaft image, syncWithBody turns both images
 * along the heading, and doDestroy creates a gravity-free Box2D sensor body for the tip and
 * launches it. On contact, addAttacker applies the hit once to a living target and may attach the
 * arrow to that target. scheduleRemoval then shows the shaft, fades the arrow out and removes it
 * from the fighting screen.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.util.BitFlags;

public class FortressArrow extends Projectile
{
	// IMAGES
	
	private Image tipImage;
	private Image shaftImage;

	// CONSTRUCTION
		
	public FortressArrow( Box2DGUIScreen screen, float x, float y, float angle, float speedX, float speedY, Double dmg, BattleEntity target, boolean isMovingRight, boolean isTargetBuilding )
	{
		super( screen, x, y, angle, speedX, speedY, dmg, target, isMovingRight, isTargetBuilding );
		
		// With transform off, the group does not apply its own rotation and scale to its children,
		// so syncWithBody sets rotation on each image directly.
		setTransform(false);

	}
	
	@Override
	public void init()
	{
		tipImage = new Image( AtlasManager.getArrowRegion( false ) );
		tipImage.setOrigin( Align.center );

		shaftImage = new Image( AtlasManager.getArrowRegion( true ) );
		shaftImage.setOrigin( Align.center );
		
		// The actor takes the tip's size; doDestroy later derives the physics box from this width
		// and height.
		setSize( tipImage.getWidth(), tipImage.getHeight() );

		addActor( tipImage );
	}

	@Override
	public void updateScale( float scale )
	{
		super.updateScale( scale );
		
		tipImage.setScale( scale );  
		// The shaft is scaled even though it is not yet a child, so it matches the tip once
		// scheduleRemoval adds it.
		shaftImage.setScale( scale );
	}

	protected void applyHit( BattleEntity target )
	{
		// Dead targets take no hit.
		if( target.isAlive() )
		{
			target.onProjectileHit( this );
		}
	}

	@Override
	protected void syncWithBody()
	{
		super.syncWithBody();
		
		// The heading is atan2(initialScale, initialRotation), the direction of the velocity that
		// doDestroy builds from (initialRotation, initialScale) when getFrameStep is positive;
		// e.g. (1, 1) gives 45 degrees.
		if( destroyed == false )
		{
			// radians to degrees
			tipImage.setRotation( (float)Math.atan2(initialScale, initialRotation) * 57.295776F );
			shaftImage.setRotation( (float)Math.atan2(initialScale, initialRotation) * 57.295776F );
		}
	}
	
	@Override
	public void addAttacker( BattleEntity target )
	{
		// Only an arrow not yet destroyed applies its hit, and it marks itself destroyed before
		// doing so.
		if( destroyed == false )
		{
			markDestroyed();
			applyHit( target );
		}
		
		// When flag is false the arrow becomes a child actor of the target, whether or not this
		// contact applied a hit.
		if( flag == false )
		{
			target.addChildActor( (Actor) this );
		}
	}
	
	@Override
	public void doDestroy()
	{
		           
		BodyDef def = new BodyDef();

		def.type = BodyType.DynamicBody;
		// bullet turns on Box2D continuous collision detection, so a fast body is less likely to
		// pass through thin fixtures.
		def.bullet = true;

		PolygonShape tipShape = new PolygonShape();
		float arrowLength = BitFlags.toFraction( getWidth() );
		float arrowHeight = BitFlags.toFraction( getHeight() );

		// Half-extents are a fourteenth of the converted length and half the converted height,
		// centred a twentieth of the length behind the body origin; e.g. length 140 gives
		// half-width 10 at offset -7.
		tipShape.setAsBox( arrowLength/14, arrowHeight/2, new Vector2( -arrowLength/20, 0 ), 0 );

		FixtureDef tipFixture = new FixtureDef();

		tipFixture.density = 0.01F;
		tipFixture.friction = 0.75F;
		tipFixture.restitution = 0.05F;
		// A sensor reports contacts but gets no collision response, so a hit does not deflect the
		// arrow.
		tipFixture.isSensor = true;
		tipFixture.shape = tipShape;

		body = screen.getBox2dWorld().createBody( def );

		// Zero gravity scale keeps the arrow on a straight line at its launch velocity.
		body.setGravityScale( 0.0F );
		body.setUserData( this );
			
		Fixture fixture = body.createFixture( tipFixture );
		Filter filter = fixture.getFilterData();

		// Box2D pairs two fixtures only when each one's category bits meet the other's mask;
		// whether the target is targetable picks which category and mask pair the tip uses.
		if( target.isTargetable() )
		{
			filter.categoryBits = BitFlags.bit8;
			filter.maskBits = BitFlags.maskC;
		}
		else
		{
			filter.categoryBits = BitFlags.bit16;
			filter.maskBits = BitFlags.maskE;
		}

		fixture.setFilterData( filter );
		
		// Box2D copies the shape into the fixture, so the native shape can be disposed once the
		// fixture exists.
		tipShape.dispose();		
		
		// The starting body angle, in radians, is computed from initialRotation and initialScale
		// and stored in initialY before the transform uses it.
		initialY = new Double( Math.atan2( initialRotation, initialScale ) ).floatValue();

		// The body gets posX and initialX after the same toFraction conversion used for the size,
		// while setPosition keeps the actor in unconverted coordinates.
		body.setTransform( BitFlags.toFraction( posX ), BitFlags.toFraction( initialX ), initialY );
		setPosition( posX, initialX );

		body.setLinearVelocity( initialRotation * getFrameStep(), initialScale * getFrameStep() );
		
		// Horizontal velocity comes from initialRotation, so a value of zero or more counts as
		// moving right.
		movingRight = initialRotation >= 0 ? true : false;

		startLifetimeTimer();		
	}

	@Override
	public void scheduleRemoval()
	{
		addActor( shaftImage );
		// The shaft is shown and the actor fades over half a second before removeAction runs; the
		// tip is removed right away, so only the shaft fades.
		addAction( Actions.sequence( Actions.parallel( Actions.fadeOut( 0.5F ) ), removeAction ) );

		((FightingScreen) screen).removeBuildingActor(this);
		
		tipImage.remove(); 		
	}

	@Override
	public float getBuildingDamageFactor()
	{
		// Read from the loaded game constants on every call rather than cached.
		return GameConstants.getConstsData().ARROW_EXTRA_BUILDING_DMG_FACTOR;
	}
	
	@Override
	public BattleEntity getTarget()
	{
		return target;
	}
}
