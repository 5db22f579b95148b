/*
 * A lightning strike launched as a projectile. init creates the image and posts the sound, and
 * doDestroy builds a motionless circular sensor body and places the image on it. For the first 0.5
 * seconds each sync flickers the image alpha at random. After that, hitNearbyTargets hits at most
 * one airborne entity, the nearest within range, and the strike is marked destroyed.
 * scheduleRemoval spawns an explosion, fades out and removes the actor after a delay.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.utils.actions.OnceAction;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.util.BitFlags;
import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.perets.Models.User.BuildingType;

import java.util.ArrayList;

public class LightningAttack extends CatapultBuilding2 {

    /**
     * Length of the flicker in seconds; elapsed2 adds up frame time until it reaches this value.
     */
    private float duration = 0.5f;
    private Image image2;
    private float elapsed2 = 0f;

    /**
     * Instantiates a new catapult projectile.
     *
     * @param _screen      the screen
     * @param startX       the start x
     * @param startY       the start y
     * @param rotation     the rotation
     * @param radius       the radius
     * @param speed        the speed
     * @param damage       the damage
     * @param target       the target
     * @param isFriendly   the is friendly
     * @param isReplay     the is replay
     * @param catapultSize the catapult size
     */
    public LightningAttack(Box2DGUIScreen _screen, float startX, float startY, float rotation, float radius, float speed, Double damage, BattleEntity target, boolean isFriendly, boolean isReplay, float catapultSize) {
        super(_screen, startX, startY, rotation, radius, speed, damage, target, isFriendly, isReplay, catapultSize);
        // image2 must already be assigned by init before this line runs, since its size becomes
        // the actor's size.
        setSize(image2.getWidth(), image2.getHeight());
        // This is set after super so it replaces the regularAttack value set in Projectile's
        // constructor.
        attackType = AttackType.specialLightning;
    }

    @Override
    public void init() {
        image2 = createProjectileImage();
        this.addActor(image2);
        // Passes the lightning sound event to EventBus.postOnMainThread.
        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.lighting));

    }

    @Override
    protected void onHit(BattleEntity target) {
        // Damage handling is left to the hit entity, which receives this projectile.
        target.onProjectileHit(this);
    }


    @Override
    protected void syncWithBody() {
        if (elapsed2 < duration) {
            elapsed2 += computeFrameTime();
            // A new random alpha from 0 to 1 on each frame makes the image flicker.
            image2.getColor().a = CalcHelper.randomBetween(0f, 1f);
        }
        else if (!destroyed) {
            // The destroyed check makes the hit run once, on the first sync after the flicker time
            // has passed.
            hitNearbyTargets();
            markDestroyed(); // Bye bye!
        }
    }

    @Override
    public void doDestroy() {
        // Initialize body definition
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.bullet = true;

        CircleShape shape = new CircleShape();

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 0.01F;
        fixtureDef.friction = 0.75f;
        fixtureDef.restitution = 0.05f;
        fixtureDef.isSensor = true;
        fixtureDef.shape = shape;

        shape.setRadius(BitFlags.toFraction(10));

        body = screen.getBox2dWorld().createBody(bodyDef);
        body.setGravityScale(0);
        body.setUserData(this);

        Fixture immortalBodyFixture = body.createFixture(fixtureDef);
        Filter filter = immortalBodyFixture.getFilterData();

        // The collision category and mask depend on whether the target is targetable: bit8 with
        // maskC, otherwise bit16 with maskE.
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

        // posX gives x, initialX gives y and initialY gives the angle, as in Projectile.doDestroy
        // but without the -40 offset on x.
        body.setTransform(BitFlags.toFraction(this.posX), BitFlags.toFraction(this.initialX), this.initialY); // x,
        // y,
        // rotation

        // Set velocities
        body.setLinearVelocity(initialRotation * 0, initialScale * 0);

        // The image is drawn bottom-aligned at the body position, converted back with
        // BitFlags.toPercent.
        Vector2 position = body.getPosition();
        float x = BitFlags.toPercent(position.x);
        float y = BitFlags.toPercent(position.y);
        image2.setPosition(x, y, Align.bottom);
    }

    @Override
    public void scheduleRemoval() {

        // EffectSpawnAction ends after one act, so the explosion spawns once. Then come a 0.25
        // second fade, a 2 second wait and removeAction. removeTrainingActor is called at once,
        // not at the end of the sequence.
        addAction(Actions.sequence(new OnceAction(new EffectSpawnAction(this)), Actions.fadeOut(0.25f), Actions.delay(2f), removeAction));
        ((FightingScreen) screen).removeTrainingActor(this);
    }

    @Override
    protected Image createProjectileImage() {
        return new Image(TextureCache.getBuildingImage(BuildingType.specialsDestroyer, 1));
    }

    @Override
    protected void hitNearbyTargets() {


        // A targetable strike searches warriorActors; any other strike searches buildingActors.
        ArrayList<BattleEntity> targetArr = this.isTargetable() ? ((FightingScreen) screen).warriorActors : ((FightingScreen) screen).buildingActors;
        float x2 = BitFlags.toPercent(body.getPosition().x);
        float y2 = BitFlags.toPercent(body.getPosition().y);
        Vector2 s2 = new Vector2(x2, y2);

        BattleEntity bestTarget = null;
        float minDistance = Float.MAX_VALUE;
        for (BattleEntity targetActor : targetArr) {

            if (!targetActor.isAirborne()) continue;
            // Buildings are measured from their centre, and units from their centre shifted 20
            // left and 30 up.
            float distance = CalcHelper.weightedDistance(s2, targetActor.isBuilding() ? new Vector2(targetActor.getActor().getX(1), targetActor.getActor().getY(1)) : new Vector2(targetActor.getActor().getX(1) - 20, targetActor.getActor().getY(1) + 30));
            // target is cast to UnitActor, so it must be one. Its range times damageFactor is the
            // cut-off. With a factor of 1 and a range of 100, entities at 80 and 90 both qualify
            // and the one at 80 wins; an entity at 120 is out.
            if (distance < damageFactor(targetActor) * ((UnitActor) target).stats.range && minDistance > distance) {
                minDistance = distance;
                bestTarget = targetActor;
            }
        }
        if (bestTarget != null) {
            onHit(bestTarget);

        }
        markDestroyed();

    }
}
