/*
 * A collapsible HUD scroll: a top image and a bottom image frame a middle strip and a ScrollIcons
 * panel. A click on either end switches the scroll between closed and open with short scene2d
 * animations. The constructor builds and lays everything out at full open size, then makes it look
 * closed with setAsClosed. openScroll and closeScroll each queue a one-shot Action on this group
 * whose single act call schedules the child animations. The last step of each chain updates
 * isClosed and isInProgress and switches whether the icons take touches, and isInProgress blocks
 * further clicks until then.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.CollectiblesNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.FacebookInvitesNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.InboxNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.RankingsNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.SettingsNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;

public class ScrollOfButtons extends Group {
    /**
     * Extra height given to the middle strip beyond the icons' own height, so the open scroll
     * leaves a 20-unit margin.
     */
    private float PAD = 20;
    ScrollIcons scrollIcons;
    Image scrollTop;
    Image scrollBottom;
    Image scrollMiddle;
    /**
     * Full open height of the middle strip, captured in initGroup; the open animation and
     * finishOpenAction both size the middle to its negative.
     */
    float tmpHeight;
    /**
     * Starts true to match setAsClosed; the click handler reads it to choose between opening and
     * closing.
     */
    boolean isClosed = true;
    /**
     * True while a toggle runs; the click handler sets it, and it is cleared only by the last step
     * of an animation chain or by a finish method.
     */
    boolean isInProgress = false;
    /**
     * Last actions built; a non-null value means a toggle in that direction was queued before,
     * which forces a snap to the opposite end state before a new action is built.
     */
    private Action openAction;
    private Action closeAction;

    public ScrollOfButtons() {
        init();
        // Must follow init, because it reads the images and icons that init creates.
        setAsClosed();
    }

    final void closeScroll() {
        this.addAction(getCloseAction());
    }

    /**
     * Snaps every part to the closed layout at once: cancels running child animations, flattens
     * the middle to 0.5 high, parks the bottom directly under the top, hides and disables the
     * icons, and clears isInProgress.
     */
    private void finishCloseAction() {
        scrollMiddle.clearActions();
        scrollBottom.clearActions();
        scrollIcons.clearActions();
        scrollMiddle.setSize(scrollMiddle.getWidth(), 0.5f);
        scrollBottom.setPosition(0, this.getHeight() - scrollTop.getHeight() - scrollBottom.getHeight());
        scrollIcons.getColor().a = 0;
        isClosed = true;
        isInProgress = false;
        scrollIcons.setTouchable(Touchable.disabled);
    }

    /**
     * Snaps to the open layout: middle at full height (stored negative, as in the open animation),
     * bottom at the group's origin, icons opaque and touchable.
     */
    private void finishOpenAction() {
        scrollMiddle.clearActions();
        scrollBottom.clearActions();
        scrollIcons.clearActions();
        scrollMiddle.setSize(scrollMiddle.getWidth(), -tmpHeight);
        scrollBottom.setPosition(0, 0);
        scrollIcons.getColor().a = 1;
        isClosed = false;
        isInProgress = false;
        scrollIcons.setTouchable(Touchable.enabled);
    }

    private Action getCloseAction() {
        // When an earlier close was built, its queued action is removed and the scroll is forced
        // into the open layout, so the close animation below starts from the open state.
        if (closeAction != null) {
            this.removeAction(closeAction);
            finishOpenAction();
        }

        closeAction = new Action() {

            @Override
            public boolean act(float delta) {
                // Shrinks the middle to 0.5 high over 0.2 s, then makes it transparent; over the
                // same 0.2 s the bottom rises to one unit below the top image.
                scrollMiddle.addAction(Actions.sequence(Actions.sizeTo(scrollMiddle.getWidth(), 0.5f, 0.2f), Actions.alpha(0)));
                scrollBottom.addAction(Actions.moveTo(0, ScrollOfButtons.this.getHeight() - scrollTop.getHeight() - scrollBottom.getHeight() + 1, 0.2f));
                // Icons fade out in 0.05 s, and the trailing action marks the scroll closed, which
                // lets clicks toggle again.
                scrollIcons.addAction(Actions.sequence(Actions.fadeOut(0.05f), new Action() {

                    @Override
                    public boolean act(float delta) {
                        isClosed = true;
                        isInProgress = false;
                        scrollIcons.setTouchable(Touchable.disabled);
                        return true;
                    }
                }));
                // Returning true ends this wrapper after one frame; the child animations keep
                // running on their own actors.
                return true;
            }
        };
        return closeAction;
    }

    private Action getOpenAction() {

        if (openAction != null) {
            // Clears every action on this group, not only the previous open action, and forces the
            // closed layout before reopening.
            this.clearActions();
            finishCloseAction();
        }

        openAction = new Action() {

            @Override
            public boolean act(float delta) {
                // Resets the middle to zero height, anchored at the bottom edge of scrollTop, then
                // animates it to -tmpHeight so it extends downward from that anchor while the
                // bottom slides to y 0.
                scrollMiddle.setSize(scrollMiddle.getWidth(), 0);
                scrollMiddle.setPosition(ScrollOfButtons.this.getWidth() / 2f - 4, scrollTop.getY(Align.bottom), Align.top);
                scrollMiddle.addAction(Actions.sequence(Actions.alpha(1), Actions.sizeTo(scrollMiddle.getWidth(), -tmpHeight, 0.2f)));
                scrollBottom.addAction(Actions.moveTo(0, 0, 0.2f));
                // Icons wait 0.1 s and fade in over 0.1 s; the trailing action then marks the
                // scroll open and makes the icons clickable.
                scrollIcons.addAction(Actions.delay(0.1f, Actions.sequence(Actions.fadeIn(0.1f), new Action() {

                    @Override
                    public boolean act(float delta) {
                        isClosed = false;
                        isInProgress = false;
                        scrollIcons.setTouchable(Touchable.enabled);
                        return true;
                    }
                })));
                return true;
            }
        };
        return openAction;

    }

    private void init() {
        initImages();
        initGroup();
        initClick();
    }

    private void initClick() {
        ClickListener open = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while an animation runs; the flag set here is cleared by the
                // animation's last step.
                if (!isInProgress) {
                    isInProgress = true;
                    EventBus.post(new PlaySoundEvent(Sounds.changeTabs));
                    if (isClosed) {
                        openScroll();
                    } else {
                        closeScroll();
                    }
                }
            };
        };

        // Both ends share one listener, so a click on either one toggles the scroll.
        scrollTop.addListener(open);
        scrollBottom.addListener(open);
    }

    private void initGroup() {
        scrollIcons = new ScrollIcons();
        scrollIcons.setTouchable(Touchable.disabled);
        // Layout is computed at full open size. Example: icons 200 high, PAD 20, top and bottom 40
        // each give a middle 220 high and a group 300 high, and tmpHeight keeps 220.
        scrollMiddle.setSize(scrollIcons.getWidth(), PAD + scrollIcons.getHeight());
        this.setSize(scrollTop.getWidth(), scrollTop.getHeight() + scrollMiddle.getHeight() + scrollBottom.getHeight());
        tmpHeight = scrollMiddle.getHeight();
        scrollTop.setPosition(this.getWidth() / 2f, this.getHeight(), Align.top);
        // The middle and the icons sit 4 units left of centre so they line up with each other.
        scrollMiddle.setPosition(this.getWidth() / 2f - 4, scrollTop.getY(Align.bottom), Align.top);
        scrollBottom.setPosition(this.getWidth() / 2f, 2, Align.bottom);
        scrollIcons.setPosition(this.getWidth() / 2f - 4, this.getHeight() / 2f, Align.center);

        // The middle is added first so the top and bottom draw over its ends; the icons are added
        // last so they draw above all three images.
        this.addActor(scrollMiddle);
        this.addActor(scrollTop);
        this.addActor(scrollBottom);
        this.addActor(scrollIcons);

        NotificationIcon notificationIcon = new NotificationIcon();
        // Badge pinned to the group's top-right corner and fed by five notification components.
        notificationIcon.setPosition(this.getWidth(), this.getHeight(), Align.topRight);
        notificationIcon.addComponent(new InboxNotificationComponent());
        notificationIcon.addComponent(new FacebookInvitesNotificationComponent());
        notificationIcon.addComponent(new CollectiblesNotificationComponent());
        notificationIcon.addComponent(new SettingsNotificationComponent());
        notificationIcon.addComponent(new RankingsNotificationComponent());
        this.addActor(notificationIcon);
    }

    private void initImages() {
        scrollTop = new Image(Assets.instance.hudScrollTop);
        scrollBottom = new Image(Assets.instance.hudScrollBottom);
        scrollMiddle = new Image(Assets.instance.hudScrollMiddle);
    }

    final void openScroll() {
        this.addAction(getOpenAction());
    }

    /**
     * Gives the closed look without animation: the middle and icons become transparent, and the
     * bottom's top edge sits 2 units above scrollTop's bottom edge. The middle keeps its full
     * height, and the icons are already untouchable from initGroup.
     */
    private void setAsClosed() {
        scrollMiddle.getColor().a = 0;
        scrollIcons.getColor().a = 0;
        scrollBottom.setPosition(scrollTop.getX(Align.center), scrollTop.getY(Align.bottom) + 2, Align.top);
    }
}
