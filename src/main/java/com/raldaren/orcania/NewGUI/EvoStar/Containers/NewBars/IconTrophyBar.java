/*
 * Shows trophies with a rank image on the left that changes as the trophy count crosses rank
 * limits. The rank image is picked from the current trophy total when the bar is built. On each
 * resource change event, the trophy bar's amount and the image's drawable are both refreshed from
 * the same total.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ExplanationOptions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ExplanationHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.perets.Perets;

/**
 * Trophies bar with icon
 */
public class IconTrophyBar extends IconableBar {
    /**
     * This image stays in place for the bar's whole life, and only its drawable is swapped when
     * the rank changes.
     */
    private Image icon;

    public IconTrophyBar(TrophyBar trophyBar) {
        super(trophyBar);
        icon = RankHelper.getRankImage(Perets.gameData().resources.getNewTrophies());
        addAction(ExplanationHelper.getExplanationForIconBars(this, ExplanationOptions.TROPHIES));
        addLeftActor(icon, true);
        EventBus.register(this);
    }

    /**
     * Moves the rank image 10 units left of the container's left edge, unlike the base placement
     * at x 0.
     */
    @Override
    protected void leftActorPosition() {
        leftIcon.setPosition(-10, getHeight() / 2f, Align.left);
    }

    @Subscribe
    public void onResourceEvent(ResourcesChangedEvent event) {
        ((TrophyBar) getBar()).setCurrentAmount(Perets.gameData().resources.getNewTrophies());
        // Swaps only the drawable and keeps the same image actor, so the position and origin set
        // by addLeftActor are kept.
        icon.setDrawable(RankHelper.getRankImage(Perets.gameData().resources.getNewTrophies().longValue()).getDrawable());
    }
}
