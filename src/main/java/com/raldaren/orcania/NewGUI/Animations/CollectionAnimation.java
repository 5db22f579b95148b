/*
 * Spawns sprites that fly from an origin actor to a storage bar's icon to show a currency being
 * collected. The constructor fixes the target point and builds one completion action that pulses
 * the icon and shakes the bar's tip actor. startCollect splits the amount over at most 40 sprites,
 * gives each an action chain chosen by the AnimationNumber, and adds them to the given stage. With
 * unregisterHooks set, it posts a CurrencyGainEvent with true before spawning and with false three
 * seconds later.
 */
package com.raldaren.orcania.NewGUI.Animations;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Controls.StorageBar;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.CurrencyGainEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.perets.Perets;

import java.util.Random;

public class CollectionAnimation extends Group
{
    /**
     * Caps how many sprites one call spawns; larger amounts are shared out across this many.
     */
    private final int   MAX_NUM_OF_ITEMS  = 40;
    private final float ROTATION_ANGLE    = 20f;
    private final float SCALE_BY          = 1.4f;
    /**
     * Read once in the constructor, so sprites fly to where the icon was then, even if it has
     * moved since.
     */
    private float       endX;
    private float       endY;
    private Stage       stage;
    private TextureRegion[] toDisplay;
    private Actor       origin;
    ButtonGame          endIcon;
    AnimationNumber     anim;
    private Random      randnum;

    /**
     * One instance reused in every sprite's chain; it returns true at once, so each arriving
     * sprite fires one pulse and goes straight on to removal.
     */
    private Action      completeAction;

    public enum AnimationNumber
    {
        NORMAL_GOLD,
        SWING_ENERGY,
        ROLL_SCALE_GEMS;
    }

    public CollectionAnimation (Actor origin, final StorageBar bar , Stage stage , AnimationNumber anim, TextureRegion... toDisplay)
    {
        this.endX = bar.getAnimatedIcon().getX();
        this.endY = bar.getAnimatedIcon().getY();
        this.stage = stage;
        this.toDisplay = toDisplay;
        this.origin = origin;
        this.endIcon = bar.getAnimatedIcon();
        this.anim = anim;
        this.randnum = new Random ();
        this.completeAction = new Action()
        {

            @Override
            public boolean act (float delta)
            {
                // Grows the icon by 3 units instantly and shrinks it back over 0.2 s.
                endIcon.addAction(Actions.sequence(
                        Actions.sizeBy(3f, 3f, 0),
                        Actions.sizeBy(-3f, -3f, .2f)
                ));
                // Nudges the tip actor 1 unit left and back three times, 0.6 s in all.
                bar.getTipActor().addAction(Actions.repeat(3,Actions.sequence(
                        Actions.moveBy(-1f, 0f, .1f) ,
                        Actions.moveBy(1f, 0f, .1f)
                )));
                return true;
            }
        };
    }

    /**
     * Below the cap the amount itself is returned, so 7 gives 7 sprites worth 1 each; an amount of
     * 0 gives a loop bound of 0 and no sprites.
     */
    private double numOfItems (double amount)
    {
        return amount > MAX_NUM_OF_ITEMS ? MAX_NUM_OF_ITEMS : amount;
    }

    public void startCollect (double amount , Stage stage , boolean unregisterHooks)
    {
        // The start event carries true; the matching false event is scheduled at the end of this
        // method.
        if (unregisterHooks)
        {
            switch (anim)
            {
                case NORMAL_GOLD :
                    EventBus.postOnMainThread(new CurrencyGainEvent(Currency.gold,true));
                    break;
                case SWING_ENERGY :
                    EventBus.postOnMainThread(new CurrencyGainEvent(Currency.food,true));
                    break;
                case ROLL_SCALE_GEMS :
                    EventBus.postOnMainThread(new CurrencyGainEvent(Currency.gems,true));
                    break;
                default:
                    break;
            }
        }
        // Amounts above 40 are split into 40 sprites of floor(amount/40) each. For example, 100
        // gives toAdd 2, and last is 100 - 80 = 20.
        long toAdd = (long) Math.floor(amount / numOfItems(amount));
        // last is never negative, because toAdd is rounded down. It is added to the final sprite so
        // the per-sprite values sum back to the amount: 39*2 + (2+20) = 100.
        long last = (long) (amount - toAdd*numOfItems(amount));

        for (int i = 0; i < numOfItems(amount); i++)
        {
            // Only the final sprite carries the remainder.
            if (i == (numOfItems(amount)-1)) toAdd += last;
            // The anonymous actions can only capture effectively final locals, so tenative keeps
            // this sprite's share and ind its index.
            final long tenative = toAdd;
            final int ind = i;
            // Each sprite gets a random frame duration below 1 s, so the sprites cycle through the
            // frames out of step.
            Animation anim2 = new Animation(randnum.nextFloat(), toDisplay);
            AnimatedImage imageActor = new AnimatedImage(anim2);
            imageActor.setTouchable(Touchable.disabled);
            imageActor.setPosition(origin.getX(), origin.getY());

            // The sign picks left or right; with the same spretch added to y, each sprite bursts
            // diagonally upward, e.g. spretch 12 and sign -1 moves it 12 left and 12 up.
            float positive = (randnum.nextFloat() > .5) ? 1 : -1;

            float spretch = randnum.nextFloat()*30;

            // Up to 0.1 s, used both as the start delay and as the burst duration in the gold and
            // energy cases.
            float timer = randnum.nextFloat() / 10;

            // Centers the pivot so rotation and scaling act about the sprite's middle.
            imageActor.setOrigin(imageActor.getWidth() / 2, imageActor.getHeight() / 2);

            switch(anim)
            {
                case NORMAL_GOLD:

                    // Gold: wait, burst out, fly to the icon over 2/3 to 2 s (2/3 plus 4/3 times a
                    // value in [0,1)), play the sound, pulse the icon, then leave the stage.
                    imageActor.addAction(Actions.sequence(

                            Actions.delay(timer),

                            Actions.moveTo(positive * spretch
                                            + origin.getX()
                                    , spretch + origin.getY(),
                                    timer),

                            Actions.moveTo(endX, endY, 2 / 3f + 4 / 3f * randnum.nextFloat()),

                            new Action()
                            {

                                @Override
                                public boolean act (float delta)
                                {
                                    // Runs for every gold sprite, so a batch of 40 plays it 40
                                    // times.
                                    EventBus.postOnMainThread(new PlaySoundEvent(Sounds.energyCollect));
                                    return true;
                                }
                            },

                            completeAction,

                            Actions.removeActor()

                    ));

                    break;

                case SWING_ENERGY :

                    // Energy: the gold flight run in parallel with an endless rocking of +20, -40,
                    // +20 degrees that returns to the start angle every 0.6 s; the rocking never
                    // ends by itself, and the sprite stops updating once removeActor takes it off
                    // the stage.
                    imageActor.addAction(Actions.sequence(
                            Actions.delay(timer),

                            Actions.parallel(
                                    Actions.sequence(
                                            Actions.moveTo(positive * spretch + origin.getX(), spretch + origin.getY(), timer),

                                            Actions.moveTo(endX, endY, 2 / 3f + 4 / 3f * randnum.nextFloat()),

                                            new Action()
                                            {
                                                @Override
                                                public boolean act (float delta)
                                                {
                                                    // Only sprite index 0 plays the receive sound, so a
                                                    // batch plays it once, whenever that sprite lands.
                                                    if (ind == 0)
                                                    {
                                                        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.energyReceive));

                                                    }
                                                    return true;
                                                }
                                            },

                                            completeAction,

                                            Actions.removeActor()),

                            Actions.forever(Actions.sequence(
                                    Actions.rotateBy(ROTATION_ANGLE, .2f),
                                    Actions.rotateBy(-(2 * ROTATION_ANGLE), .2f),
                                    Actions.rotateBy(ROTATION_ANGLE, .2f))))));
                    break;

                case ROLL_SCALE_GEMS :

                    // Gems: no burst; sprites leave 0.3 s apart, so 40 sprites start over 11.7 s,
                    // and each travels 0.8 s while turning once and scaling from 1 up by 1.4 to
                    // 2.4 and back.
                    imageActor.addAction(Actions.sequence(
                            Actions.delay(0.3f * i),

                            Actions.parallel(

                                    Actions.sequence(
                                            Actions.moveTo(endX, endY, 0.80f),

                                            new Action()
                                            {
                                                @Override
                                                public boolean act (float delta)
                                                {
                                                    // Credits this sprite's share to the logged-in
                                                    // user's gems only when it lands, so the balance
                                                    // rises step by step and reaches the full amount
                                                    // with the last sprite.
                                                    Perets.LoggedInUser.spartania.resources.gems += tenative;
                                                    EventBus.postOnMainThread(new PlaySoundEvent(Sounds.gemsReceive));

                                                    return true;
                                                }
                                            },

                                            completeAction,

                                            Actions.removeActor()),

                                    Actions.sequence(
                                            Actions.rotateBy(360, 0.80f)
                                    ),

                                    Actions.sequence(
                                            Actions.scaleBy(SCALE_BY, SCALE_BY, 0.4f),
                                            Actions.scaleBy(-SCALE_BY, -SCALE_BY, 0.4f)
                                    )

                            )));

                    break;
                default:
                    break;
            }




            // Sprites go on the stage passed to this method, not into this Group.
            stage.addActor(imageActor);
        }

        if (unregisterHooks)
        {
            // Fires three seconds after the call on the libGDX Timer, posting the closing false
            // event for the same currency.
            Timer.schedule(new Timer.Task()
            {
                @Override
                public void run ()
                {
                    switch (anim)
                    {
                        case NORMAL_GOLD :
                            EventBus.postOnMainThread(new CurrencyGainEvent(Currency.gold,false));
                            break;
                        case SWING_ENERGY :
                            EventBus.postOnMainThread(new CurrencyGainEvent(Currency.food,false));
                            break;
                        case ROLL_SCALE_GEMS : 
                            EventBus.postOnMainThread(new CurrencyGainEvent(Currency.gems,false));
                            break;
                        default:
                            break;
                    }
                }
            }, 3);
        }
    }

}
