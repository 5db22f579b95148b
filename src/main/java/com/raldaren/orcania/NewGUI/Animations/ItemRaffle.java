/*
 * Runs a roulette that steps a highlight across the children of a table, each of which must be a
 * Raffle, and stops on a chosen one. startAnimation records the winner, reorders the table, then
 * attaches one long action chain to the winner: shrink the container, step fast, then slower, then
 * until the highlight lands on the winner, enlarge it and fade the rest. nextItem performs every
 * step through the shared counter, numOfItem and winner fields, which startAnimation sets first.
 */
package com.raldaren.orcania.NewGUI.Animations;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.events.sound.SuitCraftEvent;
import com.raldaren.orcania.events.sound.SuitCraftEvent2;
import com.raldaren.orcania.logging.Logger;

public class ItemRaffle
{
    Table itemTable;
    ItemType itemType;
    Actor winner;
    private Actor selectedItem;
    /**
     * Index of the highlighted child.
     */
    private int counter;
    private int numOfItem;
    private Actor effectActor;
    /**
     * Time gathered since the last step in the final phase.
     */
    float deltaCounter;
    int timecounter;
    Table container;
    Stage stage;
    private String TAG = "ItemRaffle";

    private int time ;

    public enum ItemType
    {
        suit,
        storeItem
    }
    
    public ItemRaffle(Table cont, Table itemTable, ItemType itemType, Stage s)
    {
        this.itemTable = itemTable;
        this.itemType = itemType;
        container = cont;
        stage = s;
        time = 0;
    }

    /**
     * Returns the index, in children order, of the child whose id equals the given one; logs and
     * returns -1 when none matches.
     */
    private int getSuitID(Raffle suit)
    {
        int i = 0;
        for (Actor s : itemTable.getChildren())
        {
            if (((Raffle) s).id().equals(suit.id()))
            {
                return i;
            }
            i++;
        }
        Logger.logMessage(TAG, "ERROR in getSuitID");
        return -1;
    }
    
    /**
     * Turns the current child off and highlights the next, wrapping from the last index to 0, e.g.
     * with 8 children counter 7 becomes 0. Returns whether the new child is the winner, compared
     * by reference.
     */
    final boolean nextItem ()
    {
        if (counter < (numOfItem -1))
        {
            ((Raffle)itemTable.getChildren().get(counter)).setWinnerOff();
            counter++;
            ((Raffle)itemTable.getChildren().get(counter)).setWinner(false);
        }
        else
        {
            ((Raffle)itemTable.getChildren().get(counter)).setWinnerOff();
            counter=0;
            ((Raffle)itemTable.getChildren().get(counter)).setWinner(false);
        }
        
        return itemTable.getChildren().get(counter) == winner;
    }
    
    public void startAnimation (Raffle wonSuit)
    {
        this.time++;
        // Transform must be on for the container's scale changes below to apply to its children.
        container.setTransform(true);
        // The index is taken before the reordering below, but the winner is then kept as an actor
        // reference, so moving children does not lose it.
        final int wonsuitid = getSuitID(wonSuit);
        timecounter = 0;

        // The fast phase goes round the table twice. The slow phase then covers size - 5 more
        // steps, none with five or fewer children.
        final int itert = itemTable.getChildren().size*2;
        final int halfitert = Math.max(0, itemTable.getChildren().size - 5);
        
        // nextItem reads numOfItem and counter, so both are set before any step runs.
        numOfItem = itemTable.getChildren().size;
        deltaCounter = 0f;
        counter = 0;
        winner = itemTable.getChildren().get(wonsuitid);
        
        // move the last five items to the end of the table again
        for (int i=0;i<5;i++)
        {
            // Needs at least five children. Each pass removes a child counted from the end and
            // appends it, which reverses the last five: A B C D E becomes E D C B A.
            Actor ii = itemTable.getChildren().get(itemTable.getChildren().size -(i+1));
            itemTable.removeActor(ii);
            itemTable.add(ii);
        }
        // Recomputes cell positions now so the new order is laid out before the animation starts.
        itemTable.invalidate();
        itemTable.layout();
               
        
        // The whole chain runs on the winner, so it only advances while the winner is on a stage
        // and acting.
        winner.addAction(Actions.sequence(
                Actions.delay(0f),
                new Action()
                {
                    
                    @Override
                    public boolean act (float delta)
                    {
                        container.setSize(container.getX(), container.getHeight()*2.5f);
                        return true;
                    }
                },
                
                new Action()
                {
                    
                    @Override
                    public boolean act (float delta)
                    {
                        boolean kill = true;
                        // Shrinks the scale by delta per frame until it is at or below 0.45, about
                        // 0.55 s from scale 1, widening the container to stage width / scale so it
                        // still spans the stage: at scale 0.5 it is twice the stage width.
                        // Returning false keeps this action running.
                        if (container.getScaleX() > .45f)
                        {
                            container.setScale(container.getScaleX()-delta);
                            container.setSize(stage.getWidth() / container.getScaleX(), container.getHeight());
                            kill = false;
                        }
                        return kill;
                    }
                },
                new Action()
                {
                    
                    // Highlights child 0, where counter starts.
                    @Override
                    public boolean act (float delta)
                    {
                        ((Raffle)itemTable.getChildren().get(0)).setWinner(false);
                        return true;
                    }
                },
                Actions.delay(.1f),
                Actions.repeat(
                        itert, Actions.sequence(
                                Actions.delay(0.05f),
                                new Action()
                                {
                                    @Override
                                    public boolean act (float delta)
                                    {
                                        // Fast phase, 0.05 s per step: with 10 children, 20 steps
                                        // in about 1 s, ending back on index 0. The result is
                                        // ignored here and in the next phase, so passing the
                                        // winner does not stop them.
                                        nextItem();
                                        return true;
                                    }
                                })),
                Actions.repeat(
                        halfitert, Actions.sequence(
                                Actions.delay(0.2f),
                                new Action()
                                {
                                    @Override
                                    public boolean act (float delta)
                                    {
                                        // Slow phase, 0.2 s per step: with 10 children, 5 steps,
                                        // leaving the highlight on index 5.
                                        nextItem();
                                        return true;
                                    }
                                })),   
                new Action()
                {
                    @Override
                    public boolean act (float delta)
                    {
                        boolean rc;
                        // Waits at least 0.3 s, then steps once, finishing only when that step
                        // lands on the winner. Because the check follows the step, a highlight
                        // already on the winner goes one more full lap.
                        if (deltaCounter < 0.3f)
                        {
                            rc = false;
                            deltaCounter += delta;
                            timecounter++;
                        }
                        else
                        {
                            deltaCounter = 0f;
                            rc = nextItem();
                        }
                        return rc;
                    }
                },
                Actions.delay(0.5f),
                new Action()
                {
                    
                    @Override
                    public boolean act (float delta)
                    {
                        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.chestOpening));

                        
                        ((Raffle) winner).setWinner(true);
                        // Centering the origin keeps the winner's middle in place as it grows, and
                        // toFront draws it over its siblings.
                        winner.setOrigin(winner.getWidth()/2, winner.getHeight()/2);
                        winner.toFront();
                        return true;
                    }
                },
                Actions.sequence(
                        Actions.moveTo(stage.getWidth() / 2 + winner.getWidth() / 1.5f, container.getY() + winner.getHeight() / 3.5f, 1f),
                        new Action()
                        {
                            
                            @Override
                            public boolean act (float delta)
                            {
                                boolean rc;
                                // Grows the scale by delta per frame, capped at 1.8, until it
                                // reaches 1.5, about 0.5 s from 1; a long frame can overshoot,
                                // e.g. 1.45 plus 0.1 gives 1.55.
                                if (winner.getScaleX() < 1.5f)
                                {
                                    winner.setScale(winner.getScaleX() + delta > 1.8f ? 1.8f : winner.getScaleX() + delta);
                                    rc = false;
                                }
                                else
                                {
                                    for (Actor actor : itemTable.getChildren())
                                    {
                                        if (actor != winner)
                                        {
                                            // The other children fade over 0.3 s in the frame the
                                            // growth ends.
                                            actor.addAction(Actions.fadeOut(0.3f));
                                        }
                                    }
                                    rc = true;
                                }
                                return rc;
                            }
                        }
                        ),
                
                Actions.delay(1.5f),
                new Action()
                {
                    
                    @Override
                    public boolean act (float delta)
                    {
                        // Only suits post the craft and analytics events; storeItem ends with no
                        // event.
                        switch (itemType)
                        {
                            case suit:
                                EventBus.postOnMainThread(new SuitCraftEvent());
                                EventBus.postOnMainThread(new SuitCraftEvent2());
                                EventBus.postOnMainThread(new AnalyticsEvent("SuitCraftFinish"));
                                break;
                            default :
                                break;
                        }
                        
                        return true;
                    }
                }));
    }
}
