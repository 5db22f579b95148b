package com.raldaren.orcania.NewGUI.EvoStar.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.World;
import com.raldaren.orcania.aa.battle.PhysicsWorld;
import com.raldaren.orcania.perets.Models.StateManager;

/**
 * Screen with a Box2D physics world that is stepped after each frame is drawn.
 */
public class Box2DGUIScreen extends BaseScreen {

	// ------- on create -------
	protected float renderingSpeed = 1.0f;
	// ------- setup -------
	float worldX;
	float worldY;
	float worldWidth;
	float worldHeight;
	// Physics box2d manager
	protected PhysicsWorld m_box2dWorldManager = new PhysicsWorld();

    public Box2DGUIScreen(Game game, final String screenName) {
        super(game,screenName);
        // The world manager receives this screen during construction, before subclass fields are
        // set.
        m_box2dWorldManager.init(this);
	}

	protected void createBoundaries(float width, float height) {
		createBoundaries(0, 0, width, height);
	}

	protected void createBoundaries(float x, float y, float width, float height) {
		this.worldX = x;
		this.worldY = y;
		this.worldWidth = width;
		this.worldHeight = height;
		// The stored bounds match the walls given to the physics world.
		m_box2dWorldManager.createWalls(worldX, worldY, worldWidth, worldHeight);
	}

	/**
	 * get the initial world x.
	 * 
	 * @return float - world x.
	 */
	public float getWorldX() {
		return worldX;
	}

	/**
	 * @return the worldY
	 */
	public float getWorldY() {
		return worldY;
	}

	/**
	 * @return the worldWidth
	 */
	public float getWorldWidth() {
		return worldWidth;
	}

	/**
	 * @return the worldHeight
	 */
	public float getWorldHeight() {
		return worldHeight;
	}

	/**
	 * get the box2d world.
	 * 
	 * @return World - box2d world.
	 */
	public World getBox2dWorld() {
		if (m_box2dWorldManager == null) {
			throw new NullPointerException();
		}
		return  m_box2dWorldManager.getWorld();
	}

	/**
	 * get the physics world manager.
	 * 
	 * @return PhysicsWorld - physics world manager.
	 */
	public PhysicsWorld getBox2DManager() {
		if (m_box2dWorldManager == null) {
			throw new NullPointerException();
		}
		return m_box2dWorldManager;
	}

	/**
	 * calculate the time delta using the rendering speed and by calling the LibGdx function.
	 * Returns 0 while the fight is paused.
	 */
	public float getTimeDelta() {
		// The frame time is scaled by renderingSpeed; e.g. at 0.016 s and a speed of 2 the world
		// steps 0.032 s.
		float timeDelta = Gdx.graphics.getDeltaTime() * renderingSpeed;

		/*
		 * We can create more complicated timeDelta calculation here if needed and use it in rendering loop.
		 * 
		 */

		if (StateManager.isFightPaused) {
			// A zero step freezes physics while a fight is paused.
			return 0;
		}

		return timeDelta;
	}

	/**
	 * 
	 * get the game rendering speed.
	 * 
	 * @return float - rendering speed.
	 */
	public float getRenderingSpeed() {
		return renderingSpeed;
	}


	@Override
	public void render(float delta) {
		super.render(delta);
		// Physics is stepped after the stages are drawn, so a frame shows the state from before
		// the step.
		m_box2dWorldManager.update(getTimeDelta());
	}
}
