package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.util.BitFlags;

/** 
 * This abstract class combines several things:<br>
 * Box2d physics body  -- Put it in world and control movement<br>
 * Scene2D actor -- Used for animations, scaling, etc..<br>
 */
public abstract class PhysicsActor extends Group {
	
	/** Box2d body which represents this actor */
	public Body body;
	
	/** Indicates unit is in final cycle before its destruction */
	public boolean destroyed;
	
	protected final String simpleName;
	protected boolean flag;
	protected boolean active;
	private boolean rotating;
	
	/** The X position */
	protected float posX;
	
	/** The Y position */
	protected float initialX;
	
	protected float initialY;
	
	protected float initialRotation;
	
	protected float initialScale;
	
	protected Box2DGUIScreen screen;

	/** Action which runs doDestroy */
	protected Action idleAction;
	
	/** Action for disabling the physics of the actor */
	protected Action enableAction;
	
	/** Action for enabling the disabled physics of the actor */
	protected Action disableAction;
	
	/** Action for destroying the body and removing the actor from its parent */
	protected Action removeAction;
	
	/** Action which destroys the actors body */
	protected Action destroyAction;
	
	/**
	 * Instantiates a new actor.
	 * 
	 * @param screen
	 *            the screen
	 * @param posX
	 *            the x position
	 * @param scaledPosX
	 *            the y position
	 */
	public PhysicsActor(Box2DGUIScreen screen, float posX, float scaledPosX, float scaledPosY,float initialRot ,float initialScale) {
		// init() runs before the position fields are set, so overrides must not rely on them.
		simpleName = getClass().getSimpleName();
		flag = false;
		active = true;
		rotating = true;
		init();
		// The origin comes from the size set by init(); scaling and rotation turn around the
		// centre.
		setOrigin(getWidth() / 2, getHeight() / 2);
		// Runs every frame for the actor's life, keeping it in sync with its body.
		addAction(Actions.forever(new UpdateBodyAction(this)));
		this.posX = posX;
		initialX = scaledPosX;
		initialY = scaledPosY;
		initialRotation = initialRot;
		this.initialScale = initialScale;
		this.screen = screen;
		idleAction = new ExecuteAction(this);
		enableAction = new DisableAction(this);
		disableAction = new EnableAction(this);
		removeAction = new RemoveAction(this);
		destroyAction = new DestroyBodyAction(this);
		// Starts hidden so the first frame never shows the actor at an unsynced position.
		scheduleShow();
	}
	
	/**
	 * Instantiate a drawable actor.
	 */
	public abstract void init();
	
	/**
	 * Destroys the actor's physics body, once the box2d world is not locked.
	 */
	public abstract void doDestroy();
	
	/**
	 * Moves the actor by x and y and syncs the body with the new position.
	 * 
	 * @param x
	 *            the amount the sprite will move in the x axis
	 * @param y
	 *            the amount the sprite will move in the y axis
	 */
	public void translate(float x, float y) {
		super.moveBy(x, y);
		// Anchor 12 is bottom-left, which also moves the body to the new spot.
		setPosition(super.getX(), super.getY(), 12);
	}
	
	/**
	 * Sets the flag which determines whether the actor will rotate with its body or not.
	 * 
	 * @param flag
	 *            boolean to set the flag to.
	 */
	public void setRotating(boolean flag) {
		rotating = flag;
	}
	
	/**
	 * Acts with the screen's time delta instead of the given one.
	 */
	@Override
	public void act(float arg0) {
		// All children and actions follow the screen's clock, so slowing or pausing the screen
		// affects them too.
		super.act(screen.getTimeDelta());
	}

	/**
	 * Set the actor to visible (with delay then)
	 */
	public void scheduleShow() {
		// Makes the sprite currently invisible until all the physics
		// and movement variables have been processed.
		setVisible(false);
		// Show it again on the next act.
		addAction(Actions.sequence(Actions.delay(0),new ShowAction(this)));
	}

	/**
	 * Box2D forbids destroying bodies while the world is locked; callers run this outside a step
	 * or through the queue.
	 */
	protected void destroyBody() {
		screen.getBox2dWorld().destroyBody(body);
		body = null;
		destroyed = true;
		active = false;
	}

	/**
	 * Synchronise the position, rotation and state of the actor with the physics
	 * body of the same actor.
	 */
	protected void syncWithBody() {
		// only sync if the actor isn't destroyed and is active
		if (active && !destroyed) {
			if (body != null) {
				// Show the actor if it's not destroyed and has a physics body
				setVisible(!destroyed && body != null);

				// Set the position and rotation to the one of the physics body
				Vector2 pos = body.getPosition();
				// Body coordinates are world units; toPercent converts them back to stage units,
				// and the body position is the actor centre (align 1).
				super.setPosition(BitFlags.toPercent(pos.x), BitFlags.toPercent(pos.y), 1);

				if (rotating)
					super.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
			}
		}
	}
	
	/** Remove the body from box2d physical world */
	public void requestDestroy() {
		// Destroy body now
		if (!screen.getBox2dWorld().isLocked()) {
			
			doDestroy();
		}
		else { // Schedule body destruction to later
			screen.getBox2DManager().addUpdatable(this);
		}
	}
	
	public void destroyAndRemove() {
		destroyBody();
		remove();
	}
	
	// Marks the actor destroyed once and schedules its removal
	public void markDestroyed() {
		// The guard makes repeated hits schedule removal only once.
		if(!destroyed) {
			destroyed = true;
			scheduleRemoval();
		}
	};
	
	/** Mark the actor for removal */
	public void scheduleRemoval() {
		// Remove now
		if (!screen.getBox2dWorld().isLocked()) {
			destroyAndRemove();
		}
		else { // Schedule removal for later
			screen.getBox2DManager().addDisposable(this);
		}
	}
	
	/**
	 * Translates the actor by x and y depending on the time delta.
	 * 
	 * @param x
	 *            Amount to translate in the x-axis.
	 * @param y
	 *            Amount to translate in the y-axis.
	 */
	@Override
	public void moveBy(float x, float y) {
		// x and y are speeds per second: with 60 px and a delta of 0.5 the actor moves 30 px.
		super.moveBy(screen.getTimeDelta() * x, screen.getTimeDelta() * y);
		setPosition(super.getX(), super.getY(), 12);
	}
	
	/**
	 * Sets the position of the actor's bottom left corner.
	 * 
	 * @param x
	 * @param y
	 */
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y, 12);
	}

	/**
	 * Sets the position and moves the physics body along with it.
	 * @param x
	 * @param y
	 * @param align
	 */
	@Override
	public void setPosition(float x, float y, int align) {
		super.setPosition(x, y, align);
		// initialX ends up holding the current Y; the body is placed at the actor centre,
		// converted with toFraction.
		posX = super.getX();
		initialX = super.getY();
		if(!destroyed && body != null) {
			body.setTransform(BitFlags.toFraction(posX + getWidth() / 2), BitFlags.toFraction(initialX + getHeight() / 2), body.getAngle());
		}
	}

}
