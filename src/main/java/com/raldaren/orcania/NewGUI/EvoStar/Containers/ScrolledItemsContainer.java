/*
 * Runs an expanding menu: clicking a toggle actor spins it and slides a stack of wrapped secondary
 * items out below it or back in. Each added item is stored with its own downward slide offset.
 * Items start hidden, untouchable and centered on the toggle. toggleItems picks open or collapse
 * from isOpen and ignores clicks until the spin finishes. Both open and collapse post a
 * MenuClickedEvent on the main thread.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.events.EventBus;

import java.util.HashMap;

/**
 * Class that represents a container with items that slide from a toggle button
 */
public class ScrolledItemsContainer extends BaseContainer {
    private final float TIME = 0.3f;// animation time
    private boolean isOnDefenceScreen;
    private Actor toggleItem;
    /**
     * Maps each wrapper to its signed Y slide offset, which is negative, so the item moves
     * downward.
     */
    private HashMap<Actor, Float> secondaryItems;
    /**
     * isOpen flips only when the toggle spin ends, not when the slide starts.
     */
    boolean isOpen;
    boolean isOnAnimation;

    public ScrolledItemsContainer(Actor toggleItem, boolean isOnDefenceScreen) {
        super(toggleItem.getWidth(), toggleItem.getHeight());
        this.isOnDefenceScreen = isOnDefenceScreen;
        this.toggleItem = toggleItem;
        toggleItem.setOrigin(toggleItem.getWidth() / 2, toggleItem.getHeight() / 2);
        addActor(toggleItem);
        secondaryItems = new HashMap<Actor, Float>();
        isOpen = false;
        isOnAnimation = false;
        ClickableFactory.setClick(this.toggleItem, EvoActions.exitBtn, Sounds.guiSound1, new AfterMethod() {

            @Override
            public void after() {
                toggleItems();
            }
        });
    }

    private void addSecondaryItems(Actor actor) {
        ContainerWrapper wrapper = new ContainerWrapper(actor, 0, 10);
        wrapper.setTouchable(Touchable.childrenOnly);
        // The offset is the sum of the heights already stored, minus the new wrapper's height.
        // With stored heights of 50 and 60 and a new one of 40, it is -110 - 40 = -150.
        secondaryItems.put(wrapper, calcNewItemY() - wrapper.getHeight());
        addActor(wrapper);
        // The wrapper sits at the toggle's center with alpha 0, so it stays hidden until
        // openAllItems fades it in and slides it.
        wrapper.setPosition(toggleItem.getX(Align.center), toggleItem.getY(Align.center), Align.center);
        wrapper.setTouchable(Touchable.disabled);
        wrapper.getColor().a = 0;
    }

    private void collapseItems() {
        EventBus.postOnMainThread(new MenuClickedEvent(isOnDefenceScreen));
        for (final Actor actor : secondaryItems.keySet()) {
            actor.addAction(Actions.fadeOut(TIME));
            actor.setTouchable(Touchable.disabled);
            // The move reverses the open slide by the same offset, and touch is turned off at once
            // instead of after the slide.
            actor.addAction(Actions.sequence(Actions.moveBy(0, -secondaryItems.get(actor), TIME)));

        }
    }

    private void openAllItems() {
        EventBus.postOnMainThread(new MenuClickedEvent(isOnDefenceScreen));
        for (final Actor actor : secondaryItems.keySet()) {
            actor.addAction(Actions.fadeIn(TIME));
            // The item slides by its stored offset, then a final step turns touch on, so the item
            // can't be clicked mid-slide.
            actor.addAction(Actions.sequence(Actions.moveBy(0, secondaryItems.get(actor), TIME), new Action() {

                @Override
                public boolean act(float delta) {
                    // Touch is enabled only after the slide finishes. Returning true ends this
                    // step once touch has been enabled.
                    actor.setTouchable(Touchable.enabled);
                    return true;
                }
            }));

        }
    }

    final void toggleItems() {
        if (!isOnAnimation) {
            isOnAnimation = true;
            // The toggle spins +360 when collapsing and -360 when opening. The item moves use the
            // same TIME, so they run alongside the spin.
            toggleItem.addAction(Actions.sequence(Actions.rotateBy(360 * (isOpen ? 1 : -1), TIME, Interpolation.pow2In), new Action() {

                @Override
                public boolean act(float delta) {
                    // Clearing the flag at the end of the spin lets the next click through.
                    isOnAnimation = false;
                    isOpen = !isOpen;
                    return true;
                }
            }));
            if (isOpen) {
                collapseItems();
            } else {
                openAllItems();
            }
        }

    }

    public void addSecondaryItems(Actor... actors) {
        for (Actor actor : actors) {
            addSecondaryItems(actor);
        }
        // The toggle is raised above the wrappers stacked at its center, so it stays drawn on top.
        toggleItem.toFront();
    }

    public float calcNewItemY() {
        float yToCalc = 0;
        for (Actor actor : secondaryItems.keySet()) {
            yToCalc -= actor.getHeight();
        }
        return yToCalc;

    }

}
