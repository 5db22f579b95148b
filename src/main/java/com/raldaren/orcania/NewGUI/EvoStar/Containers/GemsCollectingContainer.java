/*
 * A small gem counter: the gem icon with a formatted amount above it, bobbing up and down forever.
 * A repeating check makes the container visible again if it has been hidden. hide() and showUp()
 * share the inTransition flag.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.fight.calc.NumberFormatter;

public class GemsCollectingContainer extends BaseContainer {

    private Image icon;
    private final Label lblAmount;

    public GemsCollectingContainer(long gemsAmount) {
        super(65, 70);
        this.setOrigin(Align.bottom);

        icon = new Image(AtlasManager.getCurrencyRegion(Currency.gems));
        icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
        icon.setScale(0.8f);
        icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        lblAmount = new Label(NumberFormatter.format(gemsAmount), new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        lblAmount.setSize(lblAmount.getPrefWidth(), lblAmount.getPrefHeight());
        // Centred on the top edge, so the amount sticks out above the 70-high box.
        lblAmount.setPosition(getWidth() / 2, getHeight(), Align.center);
        addActor(icon);
        addActor(lblAmount);

        // The custom action returns true at once, so each pass runs updateStatus() and then waits
        // 0.1 s, giving about ten checks per second.
        addAction(Actions.forever(Actions.sequence(new Action() {
            @Override
            public boolean act(float delta) {
                updateStatus();
                return true;
            }
        }, Actions.delay(0.1f))));
        // Rises 10 units over one second, then falls back over one second, in an endless loop.
        this.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 10, 1), Actions.moveBy(0, -10, 1))));

    }

    /**
     * Set while a visibility sequence is pending, so repeated calls do not queue more actions. It
     * clears when the sequence reaches its second step.
     */
    boolean inTransition = false;

    private void hide() {
        if (!inTransition) {
            inTransition = true;
            this.addAction(Actions.sequence(Actions.visible(false), new Action() {
                @Override
                public boolean act(float delta) {
                    inTransition = false;
                    return true;
                }
            }));
        }

    }

    private boolean shouldBeVisible() {
        return true;
    }

    private void showUp() {
        if (!inTransition) {
            inTransition = true;
            this.addAction(Actions.sequence(Actions.visible(true), new Action() {
                @Override
                public boolean act(float delta) {
                    inTransition = false;
                    return true;
                }
            }));
        }
    }

    final void updateStatus() {
        boolean v = shouldBeVisible();
        // shouldBeVisible() returns true, so only the showUp() branch can fire, once something
        // else has hidden the counter.
        if (isVisible() && !v) {
            hide();
        } else if (!isVisible() && v) {
            showUp();
        }
    }

}
