/*
 * Falling projectile that follows its physics body with a particle effect and explodes when it
 * reaches a fixed point. Each syncWithBody moves the effect to the body, applies the fall step and
 * checks whether the body's converted x has reached targetX. If it has, the projectile damages
 * nearby entities and marks itself destroyed. The removal sequence shows a pooled explosion,
 * removes the effect, fades, waits and removes the actor. Subclasses must supply the projectile
 * image and the effect.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.EffectPooler.ActorPool;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ParticleEffectContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.EffectType;
import com.raldaren.orcania.assets.ParticleEffectFactory;
import com.raldaren.orcania.utils.actions.OnceAction;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.util.BitFlags;

public class CatapultBuilding2 extends Projectile {
    private Group container;

    /**
     * Created lazily on the first sync and added to the stage, not to this group, so it is raised
     * and removed separately.
     */
    ParticleEffectContainer effect;
    /**
     * Read by CatapultHitAction, which draws an explosion from it only when hasFreeEffect() is
     * true.
     */
    protected ActorPool explosionPool = new ActorPool(1, ParticleEffectFactory.createEffect(EffectType.BIG_EXPLOSION));

    /**
     * Impact point, fixed at construction; hitNearbyTargets measures distances from it.
     */
    protected float targetX;
    protected float targetY;
    private float scale;

    public CatapultBuilding2(Box2DGUIScreen screen, float x, float y, float vx, float vy, float rotate, Double damage, BattleEntity source, boolean enemy, boolean alternate, float startScale) {
        super(screen, x, y, vx, -vy, rotate,damage, source, enemy, alternate);

        // Alignment 1 is Align.center, so the impact point is the centre of the source actor at
        // launch time.
        this.targetX = source.getActor().getX(1);
        this.targetY = source.getActor().getY(1);

        this.scale = startScale;
    }

    @Override
    protected void syncWithBody() {
        if (!destroyed) {
            // On the first frame the effect is only created, not positioned; from the next frame
            // on it tracks the body.
            if (effect == null) {
                effect = createEffect();
                effect.setScale(3.5f);
                getStage().addActor(effect);
            } else {
                effect.setPosition(BitFlags.toPercent(body.getPosition().x), BitFlags.toPercent(body.getPosition().y));
            }
        }

        updateFall();

        // Fires once: destroyed blocks repeats. E.g. with targetX 400, a body at 398 then 405
        // triggers on the 405 frame.
        if (BitFlags.toPercent(body.getPosition().x) >= targetX && !destroyed) {
            hitNearbyTargets();
            markDestroyed();
        }

        super.syncWithBody();
    }

    private void updateFall() {
        // Each call lowers the inherited initialScale by 600 times the frame step, e.g. by 9.6 for
        // a step of 0.016. The actor's scale stays at the start scale.
        initialScale += super.getFrameStep() * (-600f);//setting a fall
        setScale(scale);
    }


    protected Image createProjectileImage() {
        // init reads this image's size, so a subclass must return a non-null image.
        return null;//to init in subclasses
    }

    protected ParticleEffectContainer createEffect() {
        // syncWithBody calls setScale on the result, so a subclass must return an effect.
        return null;//to init in subclasses
    }

    @Override
    public void init() {
        container = new Group();

        Image image = createProjectileImage();
        container.setSize(image.getWidth(), image.getHeight());
        // The image is centred in the container so that the -45 degree rotation below turns it
        // about its middle.
        image.setPosition(container.getWidth() / 2, container.getHeight() / 2, Align.center);
        container.addActor(image);

        container.setOrigin(Align.center);
        container.setRotation(-45);

        this.setSize(container.getWidth(), container.getHeight());

        this.addActor(container);
    }

    @Override
    public void updateScale(float newScale) {
            // Outside scale requests are ignored; the scale stays at the start scale set through
            // updateFall.
            return;
    }

    /**
     * Hook for subclasses, called once for each live entity found in range by hitNearbyTargets.
     */
    protected void onHit(BattleEntity healthEntity) {

    }

    @Override
    public void toFront() {
        // The effect is not a child of this actor, so it has to be brought forward on its own.
        super.toFront();
        if (effect != null) {
            effect.toFront();
        }
    }

    @Override
    public void scheduleRemoval() {
        // Order: explosion, effect removal, 0.25 s fade, 2 s delay, then the inherited
        // removeAction. The screen call below runs at once, not after the sequence.
        this.addAction(Actions.sequence(
                new OnceAction(new CatapultHitAction(this)),
                new OnceAction(new RemoveEffectAction(this)),
                Actions.fadeOut(0.25f),
                Actions.delay(2),
                removeAction));
        ((FightingScreen) screen).removeTrainingActor(this);
    }

    protected float damageFactor(BattleEntity b) {
        // For a fortress the radius becomes (515/range)*range, i.e. 515 whatever the range; e.g.
        // range 200 gives factor 2.575. Other entities get factor 1, so their radius is the range.
        float reducer = (float) (515f / ((UnitActor) target).stats.range);
        return (b.isBuilding() && ((BuildingActor) b).building.getBuildingType().equals(BuildingType.fortress)) ? reducer : 1f;
    }


    @Override
    protected void hitNearbyTargets() {
        int hitched = 0;

        // A targetable projectile checks warrior actors; otherwise it checks building actors.
        for (BattleEntity d : isTargetable() ? ((FightingScreen)screen).warriorActors : ((FightingScreen)screen).buildingActors) {
            // Buildings are measured from their centre; units from their centre shifted 20 left
            // and 30 up.
            Vector2 pos = d.isBuilding() ? new Vector2(d.getActor().getX(1), d.getActor().getY(1)) : new Vector2(d.getActor().getX(1) - 20, d.getActor().getY(1) + 30);

            float distance = CalcHelper.weightedDistance(new Vector2(targetX, targetY), pos);


            if (d.isAlive() && distance < damageFactor(d) * ((UnitActor) target).stats.range) {
                onHit(d);
                hitched++;
            }

            // Stops after 10 hits. Dead entities are skipped and do not count toward the cap.
            if (hitched >= 10) {
                break;
            }
        }
    }

}
