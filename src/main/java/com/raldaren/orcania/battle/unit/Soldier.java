/*
 * Drives the visual and physical side of one battle unit: a Spine skeleton with an animation
 * state, and a Box2D dynamic body. init must run before update, draw or updateAnimation, because
 * it sets the actor, skeleton, animation state, root bone and body. Each frame, update takes the
 * body's position for non-opponent units, places the skeleton with a scatter offset, applies a
 * height-based scale and advances the animation. updateAnimation reads the actor's UnitState and
 * either sets an animation on track 1 or flashes a tint, which ColorFadeAction later clears.
 */
package com.raldaren.orcania.battle.unit;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.spine.view.HairStyles;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fighting.unitart.AnimationPresenter;
import com.raldaren.orcania.fighting.unitart.AnimationSet;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.util.BitFlags;

public class Soldier {

	// region Class Members
	// ====================================================================================================================================================
	
	private AnimationState spineAnimationState;
    /**
     * The filter bits chosen in init, kept so that setCollisionActive(false) can put them back.
     */
    private short savedCategoryBits;
    private short savedMaskBits;
	SkeletonRenderer spineRenderer;
	Batch batch;
	public AnimationSet skeleton;
	AnimationPresenter shootArrowAnim, idleAnim, runAnim, walkAnim, attack1Anim, attack2Anim, attack3Anim, dieAnim, victoryAnim;
	/**
	 * Holds three attacks, chosen in turn by attackIndex.
	 */
	AnimationPresenter[] attackAnims;
	BoneData rootBone;

    UnitActor actor;
    World world;
    
    public Body body;
    
	float stateTime = 0;
	public float scale;
	int variant = 1;
	public int attackIndex = 0;
	boolean initialized = false;
	/**
	 * ColorFadeAction restores currentColor to this value.
	 */
	Color defaultColor = Color.WHITE;
	/**
	 * This is a copy, so later set calls change only this soldier's colour and not the shared
	 * Color.WHITE constant.
	 */
	Color currentColor = new Color(defaultColor);
	/**
	 * A random offset added to the skeleton position; it stays 0 for a perfect group.
	 */
	public float scatterX = 0;
	public float scatterY = 0;
	public boolean isOpponent =  false;
	public HairStyles soldierConfig;
    UnitType unitType;
	/**
	 * Becomes true the first time setFacingAngle is called.
	 */
	boolean spawned = false;

	float facingAngle = 0;

	// ====================================================================================================================================================
	// endregion

	// region Constructors
	// ====================================================================================================================================================

	public Soldier(UnitType unitType, Integer variant, float scale, boolean perfectGroup){
		this.unitType = unitType;
		this.scale = scale;
        // variant is auto-unboxed here, so a null value throws a NullPointerException.
        this.variant = variant;
		
		soldierConfig = HairStyles.getInstance();

        if (perfectGroup == false ) {
            // Each offset is drawn from the MIN/MAX scattering range set in the game constants.
            scatterX = CalcHelper.randomBetween(GameConstants.getConstsData().MIN_X_SCATTERING, GameConstants.getConstsData().MAX_X_SCATTERING);
            scatterY = CalcHelper.randomBetween(GameConstants.getConstsData().MIN_Y_SCATTERING, GameConstants.getConstsData().MAX_Y_SCATTERING);
        }
	}

	
	// ====================================================================================================================================================
	// endregion

	// region Public Methods
	// ====================================================================================================================================================
	
	public void update() {

		// The same frame time drives stateTime and the Spine animation below.
		float dt	= actor.computeFrameTime();
		
		stateTime	+= dt;

        // For non-opponent units with a body, physics sets the actor's position; toPercent is used
        // here, where init used toFraction to place the body from skeleton coordinates.
        if ( !isOpponent && body != null ) {
            actor.setX( BitFlags.toPercent(body.getPosition().x));
            actor.setY( BitFlags.toPercent(body.getPosition().y));
        }

       skeleton.setX(actor.getX() + scatterX );
       skeleton.setY(actor.getY() + scatterY );
			
		// After more than 0.5s outside ATTACK, the attack cycle starts again from attackAnims[0].
		if ( !(actor.getAnimation().getState() == UnitState.ATTACK) && actor.getAnimation().getStateTime() > 0.5 ) {
			attackIndex = 0;
		}
		
		skeleton.getColor().set(currentColor);
		
        // Units higher on the screen are drawn smaller
        float perspectiveScale = (800 - actor.getY()) / 800f;
		// Example: actor y 200 gives (800 - 200) / 800 = 0.75, so with scale 1 the root bone is
		// scaled to 0.75; y 800 gives 0, and a y above 800 gives a negative scale.
		rootBone.setScale(scale * perspectiveScale, scale * perspectiveScale);

		// Bones go back to the setup pose before the animation is applied each frame, except when
		// dead, so the death pose is not reset.
		if ( !(actor.getAnimation().getState() == UnitState.DEAD) )
			skeleton.setBonesToSetupPose();

		// The order matters: update advances time, apply poses the bones, and updateWorldTransform
		// computes world positions from that pose.
		spineAnimationState.update(dt);
		spineAnimationState.apply(skeleton);
		skeleton.updateWorldTransform();
	}

	
	public void setFacingAngle(float angle) {
		// The angle is measured from 90 and mirrored when flipped. Example: angle 120 gives 30
		// unflipped and -30 flipped, and angle 90 gives 0.
		facingAngle = (skeleton.getFlipX() ? -1 : 1) * (angle - 90);
		spawned = true;
	}

	
	protected void flashColor(Color color, float duration) {
		// A duration of zero or less sets the tint with no fade, so it stays until something else
		// changes currentColor.
		if (duration <= 0) {
			currentColor.set(color);
		}
		else if (currentColor.equals(Color.WHITE)) {
			currentColor.set(color);
			actor.addAction(new ColorFadeAction(this, duration));
		}
	}

	
	protected void draw(Batch batch, float alpha) {
		if (skeleton != null) {
			skeleton.updateCache();
			skeleton.updateWorldTransform();
			// The draw alpha is written into currentColor itself, so it remains there after
			// drawing.
			currentColor.a = alpha;
			skeleton.getColor().set(currentColor);
			
			spineRenderer.draw(batch, skeleton);
		}
	}

	
    public void init(UnitActor actor) {

        this.actor = actor;
        
        batch = actor.getFightingScreen().getStage().getBatch();

        world = actor.getFightingScreen().getBox2dWorld();

		SpineFactory fctry = GameHolder.instance.resourceManager.animationsFactory;
		// The skeleton gets the negated friendly flag, so the player's and the enemy's units are
		// built apart.
		skeleton = SpineFactory.createLevelActor(scale, this.unitType,!this.actor.friendly);

		skeleton.setLevel(variant);

		// Targetable units are mirrored horizontally, which also flips the sign in setFacingAngle.
		if (actor.targetable){
			skeleton.setFlipX(true);
		}

		spineRenderer = fctry.skeletonRenderer;
		idleAnim = SpineFactory.createActor(this.unitType , SpineAnimations.basicStance , scale);
		shootArrowAnim = SpineFactory.createActor(this.unitType , SpineAnimations.shootArrowAnimation , scale);
		walkAnim = SpineFactory.createActor(this.unitType , SpineAnimations.walkAnimation , scale);
		runAnim = SpineFactory.createActor(this.unitType , SpineAnimations.runAnimation , scale);
		attack1Anim = SpineFactory.createActor(this.unitType , SpineAnimations.attack1Animation , scale);
		attack2Anim = SpineFactory.createActor(this.unitType , SpineAnimations.attack2Animation , scale);
		attack3Anim = SpineFactory.createActor(this.unitType , SpineAnimations.attack3Animation , scale);
		dieAnim = SpineFactory.createActor(this.unitType , SpineAnimations.dieAnimation , scale);
		victoryAnim = SpineFactory.createActor(this.unitType , SpineAnimations.victoryAnimation , scale);

		attackAnims = new AnimationPresenter[3];
		// The cycle order is attack2, attack1, attack3, so the first attack plays attack2Anim.
		attackAnims[0] = attack2Anim;
		attackAnims[1] = attack1Anim;
		attackAnims[2] = attack3Anim;


		AnimationStateData stateData = new AnimationStateData(skeleton.getData());


		// Switches between animations crossfade over 0.15 seconds unless a mix is set for that
		// pair.
		stateData.setDefaultMix(0.15f);

		spineAnimationState = new AnimationState(stateData);
		// Spine keyframe events on this skeleton reach AnimationEventHandler, which triggers the
		// actor's attacks and shots.
		spineAnimationState.addListener(new AnimationEventHandler(this));

		// The skeleton is posed and placed at the actor before the body is created, because the
		// body's start position below is taken from the skeleton's x and y.
		skeleton.setToSetupPose();
		skeleton.setX(this.actor.getX());
		skeleton.setY(this.actor.getY());
		skeleton.updateWorldTransform();



        //Physics

        Vector2 displacement = new Vector2();

        PolygonShape shape = new PolygonShape();

        // setAsBox takes half extents. Example: scale 2 gives a box 7.2 wide and 4 high, centred
        // 2.5 above the body origin.
        shape.setAsBox(1.8f * scale , 1f * scale , displacement.set(0,1.25f * scale) , 0);


        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;


        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 100;
        fixtureDef.friction = 1;
        // A restitution of 0 means colliding units do not bounce apart.
        fixtureDef.restitution = 0;
        fixtureDef.shape = shape;

        body = world.createBody(bodyDef);
        Fixture f = body.createFixture(fixtureDef);

        // Fixed rotation and a gravity scale of 0 keep the body upright, and it moves only under
        // forces or velocity.
        body.setFixedRotation(true);
        body.setTransform(BitFlags.toFraction(skeleton.getX()), BitFlags.toFraction(skeleton.getY()), 0);
        // The actor is stored as user data, so code holding the body can reach the unit.
        body.setUserData(actor);
        body.setGravityScale(0);
        
    	Filter filter = f.getFilterData();
        
        // The player's units and the enemy's get different category and mask bits, which decide
        // which bodies collide.
        if ( actor.friendly ){
            // Category and mask are saved as well as applied, for setCollisionActive to restore
            // later.
            savedCategoryBits = BitFlags.bit2;
            savedMaskBits = BitFlags.maskA;
            filter.categoryBits = savedCategoryBits;
            filter.maskBits = savedMaskBits;
        }
        else{
        	savedCategoryBits = BitFlags.bit4;
        	savedMaskBits = BitFlags.maskD;
        	filter.categoryBits = savedCategoryBits;
        	filter.maskBits = savedMaskBits;
        }
        
        // Changes to the filter take effect only once it is set back on the fixture.
        f.setFilterData(filter);

		// The shape is no longer needed once the fixture has been created from it.
		shape.dispose();


		rootBone = skeleton.getData().findBone("root");

		
		// Starts the animation that matches the actor's current state.
		updateAnimation();
		
	}

    /**
     * Passing true switches every fixture to bit128 and defaultFlag; passing false restores the
     * bits saved in init. Without a body, nothing changes.
     */
    public void setCollisionActive(boolean active) {

        short categoryBits;
        short maskBits;

        if (active) {
            categoryBits = BitFlags.bit128;
            maskBits = BitFlags.defaultFlag;
        }
        else {
            categoryBits = savedCategoryBits;
            maskBits = savedMaskBits;
        }

        if (body != null) {
            for (Fixture fixture : body.getFixtureList()) {
                Filter filter = fixture.getFilterData();
                
                filter.categoryBits = categoryBits;
                filter.maskBits = maskBits;
                fixture.setFilterData(filter);
            }
        }
    }
    
    public boolean isInsideBounds(float x, float y) {
        // Half-open ranges: x from -85 up to but not including 85, y from -60 up to 170. Example:
        // (-85, 0) is inside and (85, 0) is not.
        return x >= -85 && x < 85 && y >= -60 && y < 170;
    }

    public void updateAnimation() {

    	// Looping states set their animation on every call; one-shot states mostly start theirs
    	// only on the first call after a state change.
    	switch ( actor.getAnimation().getState() ) {
		    case NORMAL:
		    	
		        spineAnimationState.setAnimation( 1 , idleAnim.animation  , true );
		        break;
    			
	        case WALK:
	        	
	            spineAnimationState.setAnimation( 1 , walkAnim.animation , true );	            
	            break;
    			            
            case RUN:
            	
                spineAnimationState.setAnimation( 1 , runAnim.animation  , true );
                break;
                
            case ATTACK:

                // The index is taken modulo 3, so it cycles attack2, attack1, attack3.
                AnimationPresenter animPresent = attackAnims[attackIndex % attackAnims.length];
                
                // Griffins use ELEPHANT_DELAY_FACTOR, and every other type uses 1. Example: a 0.8s
                // animation with factor 1 gives attackDelay 0.8, and after that time the state
                // tracker resets ATTACK.
                float delayFactor = (unitType.equals(UnitType.griffin)    ?  GameConstants.getConstsData().ELEPHANT_DELAY_FACTOR : 1);
                
    			actor.stats.attackDelay = delayFactor * animPresent.getDuration();
                
                // The animation starts, and the index advances, only on the first call after the
                // state changes, so each attack moves the cycle on exactly once.
                if (actor.getAnimation().isStateJustChanged()) {
	                    spineAnimationState.setAnimation( 1 , animPresent.animation  , false );
                }
                
                if (actor.getAnimation().isStateJustChanged()) 
                	attackIndex++;

                break;
            
    		case DEFLECT:
    			
    			flashColor(Color.BLUE, 0.25f);
    			break;
    			
    		case DODGE:
    			
    			// col is the skeleton's own Color object, so its alpha is set to 0.5 directly
    			// before flashColor copies it.
    			Color col = skeleton.getColor();
    			col.a = 0.5f;
    			flashColor(col, 0.25f);
    			break;
    			
    		case GET_HIT:

    			flashColor(Color.RED, 0.25f);
    			break;

    		case CHARGE_ARROW:
    			
                // The attack delay becomes the length of the shooting animation, which is
                // restarted without looping on every call in this state.
                actor.stats.attackDelay = shootArrowAnim.animation.getDuration();
                spineAnimationState.setAnimation( 1 , shootArrowAnim.animation  , false );
                if (spawned) {
                }

    			break;
                
            case SHOOT_ARROW:

                actor.stats.attackDelay = shootArrowAnim.animation.getDuration();
                spineAnimationState.setAnimation( 1 , shootArrowAnim.animation  , false );
                if (spawned) {
                }

                break;
                
			case DEAD:
				
				// The death animation plays once without looping and, with the setup-pose reset
				// skipped while dead, holds its last pose.
				if ( actor.getAnimation().isStateJustChanged() )
					spineAnimationState.setAnimation( 1 , dieAnim.animation  , false );
				
				break;
				
			case VICTORY:

				if ( actor.getAnimation().isStateJustChanged() )
					spineAnimationState.setAnimation( 1 , victoryAnim.animation  , true );
				
				break;

			default:
				break;
    	}


    }


	// ====================================================================================================================================================
	// endregion
}
