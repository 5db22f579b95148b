package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.util.BitFlags;
import com.raldaren.orcania.battle.unit.FightActor;
import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.config.GameConstants;

import java.util.ArrayList;

/**
 * A straight-flying Box2D sensor projectile. It ends when it hits, when it sees a target, or when
 * its lifetime runs out.
 */
public class Projectile extends FightActor {
    /**
     * The image.
     */
    private Image image;

    /**
     * The level.
     */
    private float level;

    /**
     * The damage.
     */
    protected Double damage;

    /**
     * The lifetime.
     */
    protected float lifetime = 2.5f;

    /**
     * The elapsed.
     */
    float elapsed = 0f;

    /**
     * The hit distance.
     */
    short hitDistance = GameConstants.getConstsData().KI_BALL_HIT_DISTANCE;

    /**
     * The max hits.
     */
    short maxHits = GameConstants.getConstsData().KI_BALL_MAX_HITS;

    /**
     * The moving right.
     */
    public boolean movingRight;

    /**
     * The target.
     */
    protected BattleEntity target;
    protected AttackType attackType;


    /**
     * ctor.
     *
     * @param _screen the _screen
     * @param startX the start x
     * @param startY the start y
     * @param rotation the rotation
     * @param radius the radius
     * @param speed the speed
     * @param damage the damage
     * @param target the target
     * @param isFriendly the is friendly
     * @param isReplay the is replay
     */
    public Projectile(Box2DGUIScreen _screen, float startX, float startY, float rotation, float radius, float speed, Double damage, BattleEntity target, boolean isFriendly, boolean isReplay) {
        super(_screen, startX, startY, rotation, radius, speed, isFriendly, isReplay);
        this.target = target;
        this.damage = damage;
        this.level = 0;
        // Requests destruction right away. The body and lifetime timer are created in doDestroy,
        // not here.
        this.requestDestroy();
        this.setRotating(false);
        attackType = AttackType.regularAttack;
    }

    /**
     * Gets the level scale.
     *
     * @return the level scale
     */
    private float getLevelScale() {
        // Damage multiplier from level. For example, level 0 gives 1.0 and level 2 gives 2.0. The
        // constructor sets level to 0.
        return 1.0f + (level / 2f);
    }

    @Override
    public void init() {
        image = new Image(AtlasManager.getFireballRegion());
        setSize(image.getWidth(), image.getHeight());
        image.setOrigin(Align.center);

        addActor(image);
    }

    @Override
    public void updateScale(float scale) {
        super.updateScale(scale);
        setScale(scale);
        if (image != null) {
            image.setScale(scale);
        }
    }

    @Override
    public void flashColor(Color color, float duration) {}

    @Override
    public void addChildActor(Actor actor) {
        // Does nothing
    }

    @Override
    public void takeArrowHit(FortressArrow arrow) {
        // Does nothing
    }

    @Override
    public void act(float delta) {
        // The frame delta passed in is ignored and getDeltaTime() is used instead.
        super.act(computeFrameTime());
    }

    @Override
    public void stop() {}

    @Override
    public void onProjectileHit(Projectile projectile) {}

    @Override
    public void onHitByBomb(UnitActor buildingActor) {}

    @Override
    protected void syncWithBody() {
        super.syncWithBody();
        if (!destroyed) {
            float factor = getFrameStep();
            // The velocity is recomputed every sync at 600 times the start-up speed, with
            // initialRotation and initialScale as the x and y direction parts.
            body.setLinearVelocity(initialRotation * factor * 600f, factor * initialScale * 600f);
            // If the image is initalized, we'll rotate it along with the fireball
            if (image != null) {
                // The image is pointed along the flight direction: atan2(y, x) converted to
                // degrees.
                image.setRotation((float) Math.atan2(initialScale, initialRotation) * MathUtils.radiansToDegrees);
            }
        }
    }

    @Override
    public Double getDamage() {
        return damage * getLevelScale();
    }

    /**
     * Gets the building damage factor.
     *
     * @return the building damage factor
     */
    public float getBuildingDamageFactor() {
        return GameConstants.getConstsData().KI_BALL_EXTRA_BUILDING_DMG_FACTOR;
    }

    /**
     * Gets the target.
     *
     * @return the target
     */
    public BattleEntity getTarget() {
        return target;
    }

    public AttackType getAttackType() {
        return attackType;
    }

    /**
     * Schedules the actor for removal.
     */
    protected void startLifetimeTimer() {
        addAction(Actions.forever(new ProjectileLifetimeAction(this)));
    }

    /**
     * This is the actual hit for a warrior-hitting-something object
     *
     * @param hitActor the hit actor
     */
    @Override
    public void addAttacker(BattleEntity hitActor) {
        if (!destroyed) {
            // The projectile is marked destroyed before dealing damage, so a second contact in the
            // same step does nothing.
            markDestroyed(); // Bye bye!
            this.hitNearbyTargets(); // Hit those who are close
            // Only a building receives the direct hit. Other hit actors are reached only through
            // hitNearbyTargets.
            if (hitActor.isBuilding()) {
                hitActor.onProjectileHit(this); // Hit it directly
            }
        }
    }

    @Override
    public void removeAttacker(BattleEntity targetActor) {
        markDestroyed();
    }

    @Override
    public void freezeFor(float deltaSeconds) {
    }


    /**
     * Hits the targets within the hit distance, up to the max hit count.
     */
    protected void hitNearbyTargets() {
        // The attacking side searches warriorActors and the defending side searches
        // buildingActors.
        ArrayList<BattleEntity> targetArr = this.isTargetable() ? ((FightingScreen) screen).warriorActors : ((FightingScreen) screen)
                .buildingActors;

        int hits = 0;

        for (BattleEntity targetActor : targetArr) {
            // The distance is measured from this projectile's getX(1)/getY(1) point to the
            // target's raw x and y.
            float distance = (float) Math.sqrt(Math.pow(targetActor.getActor().getX() - this.getX(1), 2) + Math.pow(targetActor.getActor().getY() - this.getY(1), 2));


            // Only airborne entities that are not buildings and lie within hitDistance are struck.
            if (targetActor.isAirborne() && !targetActor.isBuilding() && distance < this.hitDistance) {
                targetActor.onProjectileHit(this);
                hits++;
            }

            // Stops once maxHits entities have been struck. The check comes after each candidate
            // is processed.
            if (hits >= this.maxHits) {
                break;
            }
        }
    }

    @Override
    public boolean isAirborne() {
        return false;
    }

    @Override
    public Actor getActor() {
        return this;
    }

    @Override
    public void doDestroy() {
        // Initialize body definition
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // The bullet flag gives continuous collision checks, so a fast projectile does not pass
        // through thin bodies. As a sensor it reports contacts without pushing anything.
        bodyDef.bullet = true;

        CircleShape shape = new CircleShape();

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 0.01F;
        fixtureDef.friction = 0.75f;
        fixtureDef.restitution = 0.05f;
        fixtureDef.isSensor = true;
        fixtureDef.shape = shape;

        shape.setRadius(0.2f);

        body = screen.getBox2dWorld().createBody(bodyDef);
        body.setGravityScale(0);
        body.setUserData(this);

        Fixture immortalBodyFixture = body.createFixture(fixtureDef);
        Filter filter = immortalBodyFixture.getFilterData();

        // The collision category and mask are chosen from the target's side, not from the
        // projectile's own side.
        if (target.isTargetable()) {
            filter.categoryBits = BitFlags.bit8;
            filter.maskBits = BitFlags.maskC;
        }
        else {
            filter.categoryBits = BitFlags.bit16;
            filter.maskBits = BitFlags.maskE;
        }

        immortalBodyFixture.setFilterData(filter);

        // Destroy shape after attaching
        shape.dispose();

        // initialY becomes the body angle, atan2(initialRotation, initialScale). initialX is used
        // as the start y.
        initialY = new Double(Math.atan2(initialRotation, initialScale)).floatValue();
        body.setTransform(BitFlags.toFraction(posX-40), BitFlags.toFraction(initialX), initialY); // x, y, rotation
        // Both the body and the actor start 40 units left of posX.
        setPosition(posX-40, initialX);

        float factor = getFrameStep();

        // Set velocities
        body.setLinearVelocity(factor * initialRotation, factor * initialScale);

        // Exactly zero horizontal speed counts as moving right.
        movingRight = initialRotation >= 0;

        // Projectile stops existing when it's timer has elapsed
        startLifetimeTimer();
    }

    @Override
    public void markDestroyed() {
        super.markDestroyed();
    }

    @Override
    public void scheduleRemoval() {
        // Fades out and grows over 0.25 s, then removes the actor. The screen forgets it right
        // away.
        addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.25f), Actions.scaleBy(1.3f, 1.3f)), removeAction));
        ((FightingScreen) screen).removeTrainingActor(this);
    }
}
