package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.config.GameConstants;

/**
 * A catapult rock. It spins, lives twice as long as the base projectile, and uses its own building
 * damage factor.
 */
public class RockProjectile extends Projectile {
    private Image rockImage;

    /**
     * ctor.
     *
     * @param scrn     the screen
     * @param startX   the start x
     * @param startY   the start y
     * @param rot      the rot
     * @param rad      the rad
     * @param speed    the speed
     * @param damage   the damage
     * @param target   the target
     * @param isFriend the is friend
     * @param isReplay the is replay
     */
    public RockProjectile(Box2DGUIScreen scrn, float startX, float startY, float rot, float rad, float speed, Double damage, BattleEntity target, boolean isFriend, boolean isReplay) {
        super(scrn, startX, startY, rot, rad, speed, damage, target, isFriend, isReplay);

        // Rocks live longer
        lifetime *= 2;
    }

    @Override
    public void init() {
        rockImage = new Image(AtlasManager.getRockRegion());
        rockImage.setOrigin(Align.center);
        // Scales to the size used at y 800. updateScale reads rockImage, so rockImage must be assigned
        // first.
        updateScale(FightingScreen.getScaleForY(800));
        setSize(rockImage.getWidth(), rockImage.getHeight());
        addActor(rockImage);
    }

    @Override
    public void updateScale(float scale) {
        super.updateScale(scale);
        rockImage.setScale(scale);
    }

    @Override
    public void syncWithBody() {
        super.syncWithBody();
        if (!destroyed) {
            // The drawn rotation is the body angle in degrees.
            rockImage.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void doDestroy() {
        // Spin is set after the body exists. Friendly rocks turn clockwise and others
        // counter-clockwise, both at 20 rad/s.
        super.doDestroy();

        // Make the rock rotate in the rotation of the throwing direction
        if (isSelectable()) {
            // Spin clockwise
            body.setAngularVelocity(-20f);
        }
        else {
            // Spin counter-clockwise
            body.setAngularVelocity(20f);
        }
    }

    @Override
    public void scheduleRemoval() {
        super.scheduleRemoval();
        // Passes the rock-hit sound event to EventBus.postOnMainThread after removal has
        // been scheduled.
        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.catapultRockHit));
    }

    @Override
    public float getBuildingDamageFactor() {
        return GameConstants.getConstsData().ROCK_EXTRA_BUILDING_DMG_FACTOR;
    }
}
