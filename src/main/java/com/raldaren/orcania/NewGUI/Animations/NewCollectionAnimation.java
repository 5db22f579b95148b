/*
 * Spawns a burst of spinning currency sprites that fly to a target icon, crediting an amount as
 * each one lands. A constructor picks the sprite frames from the AnimationNumber kind and builds
 * completeAction, the landing effect shared by every sprite. Each collect method splits the amount
 * over at most MAX_NUM_OF_ITEMS sprites, with the last one taking any remainder. It gives each
 * sprite one action chain: a random scatter hop, a flight to the target while fading, a crediting
 * step, completeAction, then removal, all while rotating. Crediting either advances the bar's
 * displayed amount, clamped to the stored resource total, or adds lucky coins to game data and
 * posts a ResourcesChangedEvent.
 */
package com.raldaren.orcania.NewGUI.Animations;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.AmountBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.BaseBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconableBar;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.perets.Perets;

import java.util.Random;

/**
 * Collection animations
 * 
 */
public class NewCollectionAnimation {
    /**
     * Upper bound on sprites per collect; larger amounts are split into equal shares, one per
     * sprite.
     */
    private final int MAX_NUM_OF_ITEMS = 40;

    private final float ROTATION_ANGLE = 20f;
    private final float SCALE_BY = 1.4f;

    /**
     * Target the sprites fly to; its stage, when it has one, also hosts them.
     */
    Actor endIcon;
    /**
     * Set only by the IconableBar constructor and null after the other one; crediting code casts
     * it to AmountBar, and startCollect uses null to pick an icon-centred target.
     */
    BaseBar bar;
    private Actor origin;
    private Random random;
    /**
     * Frames every sprite cycles through; stays null for kinds the chosen constructor's switch
     * does not load.
     */
    private TextureRegion[] toDisplay;
    /**
     * Runs in every sprite's chain right after its crediting step, so each landing replays it.
     */
    private Action completeAction;

    /**
     * Picks the action chain built in startCollect.
     */
    private AnimationNumber anim;

    /** Creates NewCollectionAnimation object with the parameter as the end icon in the collection animated process. */
    public NewCollectionAnimation(Actor originActor, Actor endGoal, AnimationNumber animation) {

        // Only LUCKY_COINS loads frames here; any other kind leaves toDisplay null.
        switch (animation) {

            case LUCKY_COINS:
                toDisplay = new Animation<TextureRegion>(0.1f, AtlasManager.getCurrencyRegion(Currency.luckyCoins)).getKeyFrames();
                break;
            default:
                break;
        }

        origin = originActor;
        endIcon = endGoal;
        anim = animation;
        random = new Random();
        // With a plain actor as the target, a landing has no extra visual effect.
        completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                return true;
            }
        };
    }

    /**
     * Targets the bar's icon and keeps the bar, so landings can advance its displayed amount.
     */
    public NewCollectionAnimation(Actor originActor, final IconableBar endGoal, AnimationNumber animation) {

        switch (animation) {

            case LUCKY_COINS:
                toDisplay = new Animation<TextureRegion>(0.1f, AtlasManager.getCurrencyRegion(Currency.luckyCoins)).getKeyFrames();
                break;

            case NORMAL_GOLD:
                toDisplay = new Animation<TextureRegion>(0.1f, AtlasManager.getCurrencyRegion(Currency.gold)).getKeyFrames();
                break;

            case SWING_ENERGY:
                toDisplay = new Animation<TextureRegion>(0.1f, AtlasManager.getCurrencyRegion(Currency.food)).getKeyFrames();
                break;

            case ROLL_SCALE_GEMS:
                toDisplay = new Animation<TextureRegion>(0.1f, AtlasManager.getCurrencyRegion(Currency.gems)).getKeyFrames();
                break;
            default:
                break;
        }

        origin = originActor;
        endIcon = endGoal.getExistIcon();
        anim = animation;
        bar = endGoal.getBar();
        random = new Random();
        completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                // Each landing pops the icon 3 units larger at once and shrinks it back over 0.2s,
                // then shakes the bar text left and right three times (about 0.6s).
                endIcon.addAction(Actions.sequence(Actions.sizeBy(3, 3, 0), Actions.sizeBy(-3, -3, 0.2f)));
                endGoal.getBar()
                        .getText()
                        .addAction(Actions.sequence(Actions.repeat(3, Actions.sequence(Actions.moveBy(-1, 0, 0.1f), Actions.moveBy(1, 0, 0.1f)))));
                return true;
            }
        };
    }

    /**
     * Sprite count: the amount itself up to 40, else 40. With 12 there are 12 sprites of share 1;
     * with 0 the loops never run.
     */
    private double numOfItems(double amount) {
        return (amount > MAX_NUM_OF_ITEMS ? MAX_NUM_OF_ITEMS : amount);
    }

    /**
     * Sprites start at the stage centre and fly to the bar's icon; the bar is advanced only when
     * shouldUpdate is true, and it must be an AmountBar.
     */
    public void gemsCollectWhenNotInFightingScreen(double amount, final Stage stage, final boolean shouldUpdate) {
        // Per-sprite share, rounded down. With 1000 the share is 25 and remainder 0. With 95 the
        // share is floor(95/40)=2, so remainder = 95-80 = 15. The last sprite then carries 2+15 =
        // 17, and the shares still add up to 95.
        long tAm = (long) Math.floor(amount / numOfItems(amount));
        final long adder = tAm;
        // Part left over by the rounded-down share; it is given to the last sprite.
        final long remainder = (long) (amount - (adder * numOfItems(amount)));

        // Start point is the middle of the given stage.
        final Vector2 vec = new Vector2(stage.getWidth() / 2, stage.getHeight() / 2);
        // Treats the icon's position as local to the bar when mapping it to stage coordinates.
        final Vector2 endVec = bar.localToStageCoordinates(new Vector2(endIcon.getX(), endIcon.getY()));

        for (int i = 0; i < numOfItems(amount); i++) {
            // tAm is shared across iterations, so only the last sprite gets the remainder added.
            if (i == numOfItems(amount) - 1) {
                tAm += remainder;
            }

            // Copied per iteration so each landing action keeps the share for its own sprite.
            final long itemAmount = tAm;
            // Each sprite gets a random frame duration in [0, 1) s, so the sprites flicker out of
            // step.
            Animation anim = new Animation(random.nextFloat(), toDisplay);
            final AnimatedImage animImage = new AnimatedImage(anim);
            animImage.setTouchable(Touchable.disabled);
            animImage.setPosition(vec.x, vec.y);

            // Each leg of the path takes this time, so the whole flight takes 2*time, matching the
            // rotateBy duration.
            float time = (random.nextFloat() * 0.4f) + 0.2f;
            float xMove = (random.nextFloat() * 200) - 100;
            float yMove = (random.nextFloat() * 100);

            animImage.setOrigin(animImage.getWidth() / 2, animImage.getHeight() / 2);

            // Hop out, then fly to the target and fade during the second half of that leg, then
            // credit, run completeAction and remove the sprite; a full counter-clockwise turn runs
            // in parallel.
            animImage.addAction(Actions.parallel(
                    Actions.sequence(Actions.moveTo(vec.x - xMove, vec.y + yMove, time, Interpolation.fade),

                    Actions.parallel(Actions.moveTo(endVec.x, endVec.y, time, Interpolation.fade), Actions.delay(time / 2, Actions.fadeOut(time / 2))),

                            new Action() {
                                public boolean act(float delta) {
                                    EventBus.postOnMainThread(new PlaySoundEvent(Sounds.juiceDing));
                                    if (shouldUpdate) {
                                        // Clamps the display to the real gem total. With the
                                        // display at 90, a share of 17 and 100 gems, 107 > 100, so
                                        // the bar is set to 100.
                                        if (((AmountBar) bar).getCurrentAmount() + itemAmount <= Perets.gameData().resources.gems) {
                                            ((AmountBar) bar).increaseCurrentAmount(itemAmount);
                                        } else {
                                            ((AmountBar) bar).setCurrentAmount(Perets.gameData().resources.gems);
                                        }
                                    }
                                    return true;
                                }
                            }, completeAction, Actions.removeActor()),

            Actions.rotateBy(-360, time * 2)

            ));

            stage.addActor(animImage);
        }
    }

    /**
     * Same as the three-argument form with crediting on.
     */
    public void luckyCoinsCollectWhenNotOnPopup(double amount, Stage stage) {
        luckyCoinsCollectWhenNotOnPopup(amount, stage, true);
    }

    /**
     * Rounds the share up. Whatever the share, each landing sprite adds exactly 1 to luckyCoins
     * when shouldUpdate is true.
     */
    public void luckyCoinsCollectWhenNotOnPopup(double amount, final Stage stage, final boolean shouldUpdate) {
        long tAm = (long) Math.ceil(amount / numOfItems(amount));
        final long adder = tAm;
        final long remainder = (long) (amount - (adder * numOfItems(amount)));

        final Vector2 vec = new Vector2(stage.getWidth() / 2, stage.getHeight() / 2);
        // Fixed target 350 right of and 200 above the stage centre.
        final Vector2 endVec = new Vector2(stage.getWidth() / 2 + 350, stage.getHeight() / 2 + 200);

        for (int i = 0; i < numOfItems(amount); i++) {
            if (i == numOfItems(amount) - 1) {
                tAm += remainder;
            }
            Animation anim = new Animation(random.nextFloat(), toDisplay);
            final AnimatedImage animImage = new AnimatedImage(anim);
            animImage.setTouchable(Touchable.disabled);
            animImage.setPosition(vec.x, vec.y);

            float time = (random.nextFloat() * 0.4f) + 0.2f; // random time between 0.2s and 0.6s
            float xMove = (random.nextFloat() * 200) - 100; // random offset between -100px and 100px from the start location
            float yMove = (random.nextFloat() * 100); // random offset between 0px and 100px from the start location

            animImage.setOrigin(animImage.getWidth() / 2, animImage.getHeight() / 2);

            animImage.addAction(Actions.parallel(
                    Actions.sequence(Actions.moveTo(vec.x - xMove, vec.y + yMove, time, Interpolation.fade),

                    Actions.parallel(Actions.moveTo(endVec.x, endVec.y, time, Interpolation.fade), Actions.delay(time / 2, Actions.fadeOut(time / 2))),

                            new Action() {
                                public boolean act(float delta) {
                                    EventBus.postOnMainThread(new PlaySoundEvent(Sounds.luckyCoinDing));
                                    if (shouldUpdate) {
                                        // Each coin changes the stored total, and posting the
                                        // event lets other views refresh.
                                        Perets.gameData().resources.luckyCoins += 1;
                                        EventBus.postOnMainThread(new ResourcesChangedEvent());
                                    }
                                    return true;
                                }
                            }, completeAction, Actions.removeActor()),

            Actions.rotateBy(-360, time * 2)

            ));

            // Sprites go on the icon's stage when it is attached, else on the global message
            // stage.
            if (endIcon.getStage() != null) {
                endIcon.getStage().addActor(animImage);
            } else {
                GameHolder.instance.messageStage.addActor(animImage);
            }
        }
    }

    /**
     * Same as the two-argument form with the default bar- or icon-based target.
     */
    public void startCollect(double amount) {
        startCollect(amount, false);
    }

    /**
     * Moves sprites from the origin actor to the target, with the path and credit chosen by the
     * kind given at construction.
     */
    public void startCollect(double amount, boolean fromStage1) {
        long tAm = (long) Math.floor(amount / numOfItems(amount));
        final long adder = tAm;

        final long remainder = (long) (amount - (adder * numOfItems(amount)));
        // Maps the origin's local (0,0) to its stage, then to the screen, then into the icon's
        // stage, so the start point lines up across stages; both actors must be on a stage here.
        final Vector2 vec = endIcon.getStage().screenToStageCoordinates(
                origin.getStage().stageToScreenCoordinates(origin.localToStageCoordinates(new Vector2(0, 0))));
        Vector2 endVec = null;
        // Alignment 1 is centre, so this uses the icon's centre in its parent's coordinates
        // unchanged.
        if (fromStage1) {
            endVec = new Vector2(endIcon.getX(1), endIcon.getY(1));
        } else if (bar == null) {
            // Without a bar, the icon's own centre is mapped to stage coordinates.
            endVec = endIcon.localToStageCoordinates(new Vector2(endIcon.getWidth() / 2, endIcon.getHeight() / 2));
        } else {
            // With a bar, the icon's centre is treated as local to the bar.
            endVec = bar.localToStageCoordinates(new Vector2(endIcon.getX(1), endIcon.getY(1)));
        }

        for (int i = 0; i < numOfItems(amount); i++) {

            if (i == numOfItems(amount) - 1) {
                tAm += remainder;
            }

            final long itemAmount = tAm;
            Animation anim = new Animation(random.nextFloat(), toDisplay);
            final AnimatedImage animImage = new AnimatedImage(anim);
            animImage.setTouchable(Touchable.disabled);
            animImage.setPosition(vec.x, vec.y);

            float time = (random.nextFloat() * 0.4f) + 0.2f; // random time between 0.2s and 0.6s
            float xMove = (random.nextFloat() * 200) - 100; // random offset between -100px and 100px from the start location
            float yMove = (random.nextFloat() * 100); // random offset between 0px and 100px from the start location

            animImage.setOrigin(animImage.getWidth() / 2, animImage.getHeight() / 2);

            // LUCKY_COINS and ROLL_SCALE_GEMS hop to the mirrored side (x - xMove) and turn
            // counter-clockwise; NORMAL_GOLD and SWING_ENERGY hop to x + xMove and turn clockwise.
            switch (this.anim) {

                case LUCKY_COINS:
                    animImage.addAction(Actions.parallel(
                            Actions.sequence(Actions.moveTo(vec.x - xMove, vec.y + yMove, time, Interpolation.fade),

                            Actions.parallel(Actions.moveTo(endVec.x, endVec.y, time, Interpolation.fade),

                                    Actions.delay(time / 2, Actions.fadeOut(time / 2))),

                                    new Action() {
                                        public boolean act(float delta) {
                                            EventBus.postOnMainThread(new PlaySoundEvent(Sounds.luckyCoinDing));
                                            // Adds one coin per landing with no shouldUpdate
                                            // check, whatever the per-sprite share.
                                            Perets.gameData().resources.luckyCoins += 1;
                                            EventBus.postOnMainThread(new ResourcesChangedEvent());
                                            return true;
                                        }
                                    }

                                    , completeAction, Actions.removeActor()),

                    Actions.rotateBy(-360, time * 2)

                    ));
                    break;
                case NORMAL_GOLD:
                    animImage.addAction(Actions.parallel(
                            Actions.sequence(Actions.moveTo(vec.x + xMove, vec.y + yMove, time, Interpolation.fade),

                            Actions.parallel(Actions.moveTo(endVec.x, endVec.y, time, Interpolation.fade), Actions.delay(time / 2, Actions.fadeOut(time / 2))),

                                    new Action() {
                                        public boolean act(float delta) {
                                            EventBus.postOnMainThread(new PlaySoundEvent(Sounds.goldReceive));
                                            // Same clamp as for gems, against stored gold: if the
                                            // display plus the share would pass the total, the
                                            // display snaps to it.
                                            if (((AmountBar) bar).getCurrentAmount() + itemAmount <= Perets.gameData().resources.gold) {
                                                ((AmountBar) bar).increaseCurrentAmount(itemAmount);
                                            } else {
                                                ((AmountBar) bar).setCurrentAmount(Perets.gameData().resources.gold);
                                            }
                                            return true;
                                        }
                                    }, completeAction, Actions.removeActor()),

                    Actions.rotateBy(360, time * 2)));
                    break;

                case SWING_ENERGY:
                    animImage.addAction(Actions.parallel(
                            Actions.sequence(Actions.moveTo(vec.x + xMove, vec.y + yMove, time, Interpolation.fade),

                            Actions.parallel(Actions.moveTo(endVec.x, endVec.y, time, Interpolation.fade), Actions.fadeOut(time)),

                            new Action() {
                                public boolean act(float delta) {
                                    // Clamped against stored food; the sound plays after the bar
                                    // update.
                                    if (((AmountBar) bar).getCurrentAmount() + itemAmount <= Perets.gameData().resources.food) {
                                        ((AmountBar) bar).increaseCurrentAmount(itemAmount);
                                    } else {
                                        ((AmountBar) bar).setCurrentAmount(Perets.gameData().resources.food);
                                    }
                                    EventBus.postOnMainThread(new PlaySoundEvent(Sounds.goldReceive));
                                    return true;
                                }
                            }, completeAction, Actions.removeActor()), Actions.rotateBy(360, time * 2)));
                    break;
                case ROLL_SCALE_GEMS:
                    animImage.addAction(Actions.parallel(
                            Actions.sequence(Actions.moveTo(vec.x - xMove, vec.y + yMove, time, Interpolation.fade),

                            Actions.parallel(Actions.moveTo(endVec.x, endVec.y, time, Interpolation.fade), Actions.delay(time / 2, Actions.fadeOut(time / 2))),

                                    new Action() {
                                        public boolean act(float delta) {
                                            EventBus.postOnMainThread(new PlaySoundEvent(Sounds.juiceDing));
                                            // Clamped against stored gems; the credit comes after
                                            // the ding sound is posted.
                                            if (((AmountBar) bar).getCurrentAmount() + itemAmount <= Perets.gameData().resources.gems) {
                                                ((AmountBar) bar).increaseCurrentAmount(itemAmount);
                                            } else {
                                                ((AmountBar) bar).setCurrentAmount(Perets.gameData().resources.gems);
                                            }
                                            return true;
                                        }
                                    }, completeAction, Actions.removeActor()),

                    Actions.rotateBy(-360, time * 2)));
                    break;
                default:
                    break;
            }
            if (endIcon.getStage() != null) {
                endIcon.getStage().addActor(animImage);
            } else {
                GameHolder.instance.messageStage.addActor(animImage);
            }

        }
    }

    /**
     * Selects the sprite frames, sound, credited resource and path.
     */
    public enum AnimationNumber {
        NORMAL_GOLD, SWING_ENERGY, ROLL_SCALE_GEMS, LUCKY_COINS
    }

}
