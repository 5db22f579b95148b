/*
 * Wraps a zero-gravity Box2D world for a screen. init must run first: it loads the natives,
 * creates the world and installs a FighterContactListener. Each update first runs destroyAndRemove
 * on actors queued with addDisposable, then doDestroy on those queued with addUpdatable, clearing
 * both lists, and only then steps the world, so queued removals happen outside the step.
 * createWalls adds static boxes along a rectangle's edges.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.battle.buildings.PhysicsActor;
import com.raldaren.orcania.util.BitFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * In charge of the Box2D world
 */
public class PhysicsWorld {

    World world;

    Box2DDebugRenderer debugRenderer;

    private OrthographicCamera camera;
    private BaseScreen screen;

    /**
     * Filled by addUpdatable; each actor gets doDestroy on the next update, and the list is then
     * emptied.
     */
    public List<PhysicsActor> updatables = new ArrayList<PhysicsActor>();
    /**
     * Filled by addDisposable; each actor gets destroyAndRemove on the next update, and the list
     * is then emptied.
     */
    public List<PhysicsActor> disposables = new ArrayList<PhysicsActor>();


    private void flushDisposables() {
        for(PhysicsActor actor : disposables)
            actor.destroyAndRemove();

        disposables.clear();
    }

    private FighterContactListener contactListener;

    private void stepSimulation(float delta) {

        float frameTime = delta;

        frameTime += 0;

        // Fixed step of 1/600 s.
        float stepTime = 0.0016666667f;

        // A frame longer than five steps (about 0.0083 s) is cut to a single step, so a 0.016 s
        // frame advances the world by only one step. A 0.006 s frame runs three steps, and its
        // leftover 0.001 s is dropped because frameTime is local.
        if (frameTime > (stepTime * 5)) frameTime = stepTime;

        // consume the frame time in fixed-size steps
        while (frameTime >= stepTime) {
            frameTime -= stepTime;
            // Three velocity iterations and two position iterations per step.
            world.step(stepTime, 3, 2);
        }

    }

    /**
     * Box2D places a body at its centre, so the half sizes are added to the converted corner x and
     * y to put the box's corner there.
     */
    private void createStaticBox(float xFrac, float yFrac, float widthFrac, float heightFrac) {

        float x = BitFlags.toFraction(xFrac);
        float y = BitFlags.toFraction(yFrac);
        float w = BitFlags.toFraction(widthFrac) / 2;
        float h = BitFlags.toFraction(heightFrac) / 2;

        BodyDef boxBodyDef = new BodyDef();
        boxBodyDef.position.set(x + w, y + h);
        boxBodyDef.type = BodyType.StaticBody;
        PolygonShape boxPoly = new PolygonShape();
        boxPoly.setAsBox(w, h);
        FixtureDef boxFixtureDef = new FixtureDef();
        boxFixtureDef.density = 1f;
        boxFixtureDef.friction = 0.7f;
        boxFixtureDef.restitution = 0.17f;
        boxFixtureDef.shape = boxPoly;
        Body body = world.createBody(boxBodyDef);
        Fixture fixture = body.createFixture(boxFixtureDef);
        // The body's user data is this PhysicsWorld.
        body.setUserData(this);

        Filter filterData = fixture.getFilterData();
        // Category bit1 with mask maskB decides which fixtures the walls can collide with.
        filterData.categoryBits = BitFlags.bit1;
        filterData.maskBits = BitFlags.maskB;
        fixture.setFilterData(filterData);


    }

    private void flushUpdates() {
        for(PhysicsActor actor : updatables) {
            actor.doDestroy();
        }
        updatables.clear();
    }

    public World getWorld() {
        return world;
    }

    public void update(float delta) {
        flushDisposables();
        flushUpdates();
        stepSimulation(delta);

    }

    /**
     * Four boxes trace the rectangle's edges: bottom and top with zero height, left and right with
     * zero width, with the top at y + height and the right at x + width.
     */
    public void createWalls(float x, float y, float width, float height) {

        createStaticBox(x, y, width, 0);
        createStaticBox(x, y, 0, height);
        createStaticBox(x, y + height, width, 0);
        createStaticBox(x + width, y, 0, height);


    }

    public void init(BaseScreen screen) {

        GdxNativesLoader.load();
        this.screen = screen;

        this.camera = (OrthographicCamera)this.screen.getStage().getCamera();


        contactListener = new FighterContactListener();

        debugRenderer = new Box2DDebugRenderer();

        world = new World(new Vector2(0, 0), false);
        world.setContactListener(contactListener);
    }

    public void addUpdatable(PhysicsActor actor) {
        updatables.add(actor);
    }

    public void addDisposable(PhysicsActor actor) {
        disposables.add(actor);
    }
}
