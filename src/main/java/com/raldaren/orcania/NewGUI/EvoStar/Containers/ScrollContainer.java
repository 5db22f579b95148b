/*
 * Wraps scene2d ScrollPanes in a Group that adds left and right arrow images and helpers for
 * jumping or sliding the scroll position. Items go into a HorizontalGroup or VerticalGroup that
 * the main pane scrolls. Each arrow runs a per-frame action that shows or hides it from the pane's
 * visual X percent and starts a blink loop. A second container can follow this one's scroll
 * offsets through addParallax. Each scroll helper calls layout() before setting a percent and
 * updateVisualScroll() after it, so the pane jumps with no eased catch-up.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

/** Easily allows the use of a scroll pane, can scroll to start\end, */
public class ScrollContainer extends Group {

    /** The scroll pane */
    ScrollPane scroll;
    /** Group to hold our items */
    private Group itemTable;
    /** Should the container show arrows to indicate scrolling? */
    boolean shouldShowArrows = false;
    /** Left arrow image, indicating movement to the left **/
    Image leftArrow;
    /** Right arrow image, indicating movement to the right **/
    Image rightArrow;

    /**
     * Each arrow keeps one blink action so the per-frame check can find it among the arrow's
     * actions and add it only once.
     */
    Action blinkRightArrowAction;
    Action blinkLeftArrowAction;

    /**
     * Only the three-argument constructor sets this, so it stays false for the two-argument one.
     */
    private boolean isHorizontal;
    /**
     * Only the two-argument constructor creates this group and its pane, so both stay null after
     * the three-argument constructor.
     */
    private Group secondItemTable;
    private ScrollPane secondScroll;

    /** Creates scroll container */
    public ScrollContainer(float width, float height) {
        // Builds a horizontal item group and a second vertical one, each the full container size,
        // and touchable only through their children.
        itemTable = new HorizontalGroup();
        secondItemTable = new VerticalGroup();
        itemTable.setTouchable(Touchable.childrenOnly);
        itemTable.setSize(width, height);
        secondItemTable.setTouchable(Touchable.childrenOnly);
        secondItemTable.setSize(width, height);
        // setSize must run before createArrows, because the arrow positions read getWidth() and
        // getHeight().
        createScroll(width, height);
        setSize(width, height);
        shouldShowArrows = true;
        createArrows();
        setTouchable(Touchable.childrenOnly);
    }

    /** Creates scroll container */
    public ScrollContainer(float width, float height, boolean isHorizontal) {
        // The flag picks both the group type and which scroll axis stays enabled in createScroll.
        this.isHorizontal = isHorizontal;
        if (isHorizontal) {
            itemTable = new HorizontalGroup();
        } else {
            itemTable = new VerticalGroup();
        }

        itemTable.setTouchable(Touchable.childrenOnly);
        itemTable.setSize(width, height);
        createScroll(width, height, isHorizontal);
        setSize(width, height);
        shouldShowArrows = true;
        createArrows();
        setTouchable(Touchable.childrenOnly);
    }

    private void createArrows() {
        // load arrow
        leftArrow = new Image(Assets.textures.arrow);
        // The arrow is rotated about its own center so that it flips in place to point left,
        // rather than swinging around a corner.
        leftArrow.setOrigin(Align.center);
        leftArrow.rotateBy(180);
        // The left arrow is centered 15 units in from the left edge at half height, and the right
        // one 5 units past the right edge.
        leftArrow.setPosition(15, getHeight() / 2, Align.center);
        rightArrow = new Image(Assets.textures.arrow);
        rightArrow.setPosition(getWidth() + 5, getHeight() / 2, Align.center);

        blinkLeftArrowAction = Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f)));
        blinkRightArrowAction = Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f)));

        // Runs every frame. While the container is visible and arrows are enabled, the left arrow
        // shows only when the visual scroll is above 0.8; at 0.9 it shows, at 0.5 it hides.
        leftArrow.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
                if (isVisible() && shouldShowArrows) {
                    leftArrow.setVisible(scroll.getVisualScrollPercentX() > 0.8f);
                    if (!leftArrow.getActions().contains(blinkLeftArrowAction, false)) {
                        leftArrow.addAction(blinkLeftArrowAction);
                    }
                }

                // Returning false keeps this check running every frame instead of finishing.
                return false;
            }
        }));

        rightArrow.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
                if (isVisible() && shouldShowArrows) {
                    // The right arrow is the mirror case: it shows while the visual scroll is
                    // below 0.8, so at exactly 0.8 both arrows are hidden.
                    rightArrow.setVisible(scroll.getVisualScrollPercentX() < 0.8f);
                    if (!rightArrow.getActions().contains(blinkRightArrowAction, false)) {
                        rightArrow.addAction(blinkRightArrowAction);
                    }
                }

                return false;
            }
        }));

        addActor(leftArrow);
        addActor(rightArrow);
    }

    /** creates the scroll pane */
    private void createScroll(float width, float height) {
        // Both panes are shifted 10 units to the right inside the holder group.
        final float r = 10;
        Group group = new Group();
        group.setSize(width, height);
        group.setPosition(0, 0);
        group.setTouchable(Touchable.childrenOnly);

        scroll = new ScrollPane(itemTable, new ScrollPaneStyle());
        // Both axes start disabled here, so neither pane scrolls from user drags.
        scroll.setScrollingDisabled(true, true);
        scroll.setSize(width, height);

        scroll.setX(r);
        group.addActor(scroll);
        scroll.setTouchable(Touchable.childrenOnly);

        secondScroll = new ScrollPane(secondItemTable, new ScrollPaneStyle());
        secondScroll.setScrollingDisabled(true, true);
        secondScroll.setSize(width, height);

        secondScroll.setX(r);
        group.addActor(secondScroll);
        secondScroll.setTouchable(Touchable.childrenOnly);

        addActor(group);

    }

    /** creates the scroll pane for a horizontal or vertical group **/
    private void createScroll(float width, float height, boolean isHorizontal) {
        final float r = 10;
        Group group = new Group();
        group.setSize(width, height);
        group.setPosition(0, 0);
        group.setTouchable(Touchable.childrenOnly);

        scroll = new ScrollPane(itemTable, new ScrollPaneStyle());
        // Horizontal gives (false, true), so X scrolls and Y is fixed; vertical gives (true,
        // false), the opposite.
        scroll.setScrollingDisabled(!isHorizontal, isHorizontal);
        scroll.setSize(width, height);

        scroll.setX(r);
        group.addActor(scroll);
        scroll.setTouchable(Touchable.childrenOnly);

        addActor(group);

    }

    public ScrollPane getScrollPane() {
        return scroll;
    }

    public void setScrollName(String name) {
        scroll.setName(name);
    }

    private void setScrollDependency(final ScrollContainer parentScroll, final float ratio) {
        // The inner action returns true every frame, and forever restarts it, so the copy runs
        // once per frame for as long as this pane lives.
        scroll.addAction(Actions.forever(new Action() {

            @Override
            public boolean act(float delta) {

                if (scroll.isScrollY()) {
                    // The follower copies the parent's offset scaled by the ratio; a parent
                    // scrollY of 200 with ratio 0.5 gives 100. Each axis is copied only where this
                    // pane reports scrolling on it.
                    scroll.setScrollY(parentScroll.scroll.getScrollY() * ratio);
                }

                if (scroll.isScrollX()) {
                    scroll.setScrollX(parentScroll.scroll.getScrollX() * ratio);
                }

                return true;
            }
        }));
    }

    public void addParallax(ScrollContainer container, float ratio) {
        // The follower stops taking touch, so only the parent's scroll drives it.
        container.setTouchable(Touchable.disabled);
        container.setScrollDependency(ScrollContainer.this, ratio);
    }

    public Group getItemTable() {
        return itemTable;
    }

    /** Update scroll visual to end X of container */
    public void scrollToRight() {
        // layout() refreshes the pane's scroll limits so the percent maps to the current content
        // size.
        scroll.layout();
        // ScrollPane clamps the percent to the 0 to 1 range, so 100 lands at the far end.
        scroll.setScrollPercentX(100);
        scroll.updateVisualScroll();
    }

    /** Update scroll visual to end Y of container */
    public void scrollToBottom() {
        scroll.layout();
        scroll.setScrollPercentY(100);
        scroll.updateVisualScroll();
    }

    /** Update scroll visual gradually to start X of container */
    public void scrollToEndLeft(final float duration) {
        scroll.addAction(new Action() {

            // The rate is one full span per duration; with a duration of 2 it is 0.5 per second,
            // or about 0.008 per frame at 60 fps.
            private final float movementStepAmount = 1f / duration;

            @Override
            public boolean act(float delta) {
                boolean isRet = true;
                scroll.layout();
                // Above 0.01 the action moves left and returns false to keep running. Otherwise it
                // snaps to exactly 0 and returns true, which ends the action.
                if (scroll.getScrollPercentX() > 0.01f) {
                    scroll.setScrollPercentX(scroll.getScrollPercentX() - movementStepAmount * delta);
                    scroll.updateVisualScroll();
                    isRet = false;
                } else {
                    scroll.setScrollPercentX(0f);
                    scroll.updateVisualScroll();
                }

                return isRet;
            }
        });
    }

    /** Update scroll visual gradually to end of X of container */
    public void scrollToEndRight(final float duration) {
        scroll.addAction(new Action() {

            private final float movementStepAmount = 1f / duration;

            @Override
            public boolean act(float delta) {
                boolean isRet = true;
                scroll.layout();
                // This mirrors the left slide: below 0.99 it keeps stepping right, and otherwise
                // it snaps to 1 and finishes.
                if (scroll.getScrollPercentX() < 0.99f) {
                    scroll.setScrollPercentX(scroll.getScrollPercentX() + movementStepAmount * delta);
                    scroll.updateVisualScroll();
                    isRet = false;
                } else {
                    scroll.setScrollPercentX(1);
                    scroll.updateVisualScroll();
                }

                return isRet;
            }
        });
    }

    /**
     * The value is a fraction of the Y range, which ScrollPane clamps to 0 to 1; for example, 0.5
     * scrolls to the middle.
     */
    public void scrollToPercent(float scrollPercentY) {
        scroll.layout();
        scroll.setScrollPercentY(scrollPercentY);
        scroll.updateVisualScroll();
    }

    public void clearItems() {
        itemTable.clear();
    }

    public void addItem(Actor tableItem) {
        itemTable.addActor(tableItem);
    }

    /** Shows or hides the scroll arrows */
    public void setShouldShowArrows(boolean shouldShowArrows) {
        // When false, the per-frame arrow actions skip their check, so the arrows stay hidden.
        // When true, the next frame sets each arrow's visibility again from the scroll percent.
        this.shouldShowArrows = shouldShowArrows;
        leftArrow.setVisible(shouldShowArrows);
        rightArrow.setVisible(shouldShowArrows);
    }

    /**
     * The cast follows the actual type of itemTable, which either constructor may have set to a
     * HorizontalGroup.
     */
    public void space(float v) {
        if (itemTable instanceof HorizontalGroup) {
            ((HorizontalGroup) itemTable).space(v);
        } else {
            ((VerticalGroup) itemTable).space(v);
        }
    }
}
