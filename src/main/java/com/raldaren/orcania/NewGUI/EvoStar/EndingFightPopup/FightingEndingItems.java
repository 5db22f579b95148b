/*
 * Lays out a single row of reward items in a Table and animates each one in turn. Each item fades
 * in, bounces up and back, and has a counter that counts up to its gain. An optional closed chest
 * icon is added last with a gain of 1. getDelay hands out a growing start delay per animated item,
 * and finishEffect sets isDone once the latest possible start plus the effect length has passed.
 * Callers can poll isDone through EffectDone.
 */
package com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ContainerWrapper;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.ClanWar.FinishBattleWarPoints;

import java.util.LinkedHashMap;

public class FightingEndingItems extends Group implements EffectDone
{
    public static final float  MAX_DELAY      = .28f;
    public static final float  EFFECT_DURATION = .4f;
    public static final float  ICON_HEIGHT    = 10;

    /**
     * Flipped to true only by the action queued in finishEffect.
     */
    boolean isDone;
    private String title;
    private final Table itemTable;
    /**
     * Start delay for the next animated item, advanced on every getDelay call.
     */
    private float delay;

    public FightingEndingItems(LinkedHashMap<Actor, Long> data, final String name)
    {
        this(data, name, ChestLevel.NONE);
    }

    public FightingEndingItems(LinkedHashMap<Actor, Long> data, final String name, ChestLevel chest)
    {
        title = name;
        itemTable = new Table();
        delay = 0;
        isDone = false;

        // add all items to table
        for(final Actor content : data.keySet())
        {
            // Unboxed later in addResources, so a null gain for any key fails there.
            final Long gain = data.get(content);


            content.setOrigin(Align.center);
            content.setScale(0.8f);
            addResources(content, gain);
        }

        // add chest
        if(!chest.equals(ChestLevel.NONE))
        {
            Image maybe = new Image(TextureCache.getChestRegion(chest, ChestState.CLOSED));
            addResources(maybe, 1l);
        }
        // set size
        this.setSize(itemTable.getPrefWidth(), itemTable.getPrefHeight());
        // Centring the table at half its preferred size puts its bottom-left corner at the group's
        // origin, filling the size set above.
        itemTable.setPosition(itemTable.getPrefWidth() / 2, itemTable.getPrefHeight() / 2, Align.center);
        this.addActor(itemTable);

        finishEffect();
    }

    private void addResources(Actor content, final Long gain)
    {
        // war points actor is added as is
        if(content instanceof FinishBattleWarPoints)
        {
            FinishBattleWarPoints currContent = (FinishBattleWarPoints)content;
            itemTable.add(currContent).padLeft(30).padRight(30);
        }
        // create other actors
        else
        {
            VerticalGroup contentGroup = new VerticalGroup();

            ActorBaseContainer currContent = new ActorBaseContainer(content);
            currContent.setOrigin(currContent.getWidth() / 2, currContent.getHeight() / 2);
            // Forces the icon height to ICON_HEIGHT while keeping its measured width.
            currContent.setSize(currContent.getWidth(), ICON_HEIGHT);
            final ContainerWrapper wrapper = new ContainerWrapper(currContent, 0, 5);
            final Group contentPrefix = new Group();

            // text for number of resources
            final Label.LabelStyle labelStyle = new Label.LabelStyle(GameHolder.instance.resourceManager.font, Color.WHITE);
            final Label label = new Label("0", labelStyle);
            // The prefix is sized from the initial "0" text, and later centring of longer text is
            // measured against this width.
            contentPrefix.setSize(label.getWidth(), label.getStyle().font.getCapHeight());
            contentPrefix.addActor(label);

            // set size and add actors to group of container in table
            contentGroup.addActor(wrapper);
            contentGroup.addActor(contentPrefix);
            contentGroup.setSize(wrapper.getWidth(), wrapper.getHeight() + contentPrefix.getHeight());

            // add to table
            itemTable.add(contentGroup).padLeft(30).padRight(30);

            // queue actions
            wrapper.addAction(Actions.fadeOut(0));
            contentPrefix.addAction(Actions.fadeOut(0));
            // getDelay is read when the item is built, so each later item waits longer. The inner
            // action returns true and therefore runs only once.
            contentGroup.addAction(Actions.sequence(Actions.delay(getDelay()), new Action(){
                @Override
                public boolean act(float delta)
                {
                    wrapper.addAction(Actions.sequence(
                            Actions.parallel(Actions.fadeIn(EFFECT_DURATION), Actions.sequence(Actions.moveBy(0, ICON_HEIGHT, EFFECT_DURATION / 2), Actions.moveBy(0, -ICON_HEIGHT, EFFECT_DURATION / 2)))));
                    contentPrefix.addAction(Actions.fadeIn(EFFECT_DURATION));

                    if(gain != 0)
                    {
                        // action that counts the label up to the gain
                        label.addAction(new Action() {
                            long currentText = 0;
                            // The step is a twentieth of the gain, with a minimum of 1. For a gain
                            // of 105 the step is 5 and the counter reaches 105 in 21 frames. For a
                            // gain of 7 the step is 1, so it takes 7 frames.
                            long minInc=(gain / 20) > 1 ? (gain / 20) : 1;

                            @Override
                            public boolean act(float v) {
                                boolean res = false;
                                // Once the target is shown, the next frame returns true and the
                                // action is removed from the label.
                                if(currentText == gain){
                                    res=true;
                                }
                                else {
                                    // increase by minInc each frame until the gain is reached
                                    currentText += minInc;
                                    if(currentText > gain)
                                    {
                                        // Clamps an overshoot so the last value shown is exactly
                                        // the gain. For a gain of 50 with a step of 2 there is no
                                        // overshoot, but with a step of 3 the counter would go
                                        // from 48 to 50.
                                        currentText = gain;
                                    }
                                    label.setText(currentText + "");
                                    // Re-centres the label on every change because its preferred
                                    // width grows with the digits. For a 20-wide parent and a
                                    // 30-wide text, x becomes -5.
                                    label.setX(label.getParent().getWidth() / 2 - label.getPrefWidth() / 2);
                                }
                                return res;
                            }
                        });
                    }
                    else
                    {
                        // A zero gain shows the SLOTS_FULL text instead of a counter.
                        label.setText(LocalizationManager.getCurrentData().SLOTS_FULL);
                        label.setX(label.getParent().getWidth() / 2 - label.getPrefWidth() / 2);
                    }

                    return true;
                }
            }));

        }
    }

    private void finishEffect()
    {

        // mark as done once all item effects have finished
        this.addAction(Actions.sequence(Actions.delay(MAX_DELAY + EFFECT_DURATION), new Action(){
            @Override
            public boolean act(float v)
            {
                isDone = true;
                return true;
            }
        }));
    }

    private float getDelay()
    {
        // Returns the value from before the increment, so the first item starts at 0, then .07,
        // .14 and so on. Values past MAX_DELAY are capped, so every item from the fifth onward
        // starts at about .28.
        float currDelay = delay;
        delay += 0.07f; // this will start last item at 70% of the effect
        currDelay = currDelay > MAX_DELAY ? MAX_DELAY : currDelay;
        return currDelay;
    }

    @Override
    public boolean isDone()
    {
        return isDone;
    }

    public String getTitle()
    {
        return title;
    }
}
