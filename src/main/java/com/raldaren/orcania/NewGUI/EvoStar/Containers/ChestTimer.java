/*
 * Shows a countdown label for the chest in the given slot. Remaining time comes from the slot's
 * open start time and the open time of its chest level in the static chest list. A forever action
 * refreshes the text every frame and removes the label once no time is left.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;

import java.util.Date;

public class ChestTimer extends Group {
    long openWaitingTime;

    public ChestTimer(final int index) {
        ChestLevel chestLevel = Perets.gameData().chestSlots.get(index).getChestLevel();
        final Long openStartTime = Perets.gameData().chestSlots.get(index).openStartTime;
        openWaitingTime = Perets.StaticChestsListData.result.getChestByIndex(chestLevel.getSerialNumber()).openTime;
        final Label label = new Label(timeFormatted(new Date(getTimerTime(openStartTime))), new Label.LabelStyle(Assets.Textures.dy, Color.WHITE));
        label.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
                Date date = new Date(getTimerTime(openStartTime));
                label.setText(timeFormatted(date));
                // act returns false, so the action never finishes on its own; clearActions stops
                // it, and the group itself stays attached after the label is removed.
                if (getTimerTime(openStartTime) <= 0) {
                    label.clearActions();
                    label.remove();
                }
            return false;
            }
        }));
        setSize(label.getPrefWidth(), label.getPrefHeight());
        setOrigin(Align.center);
        addActor(label);
    }

    /**
     * Treats the Date's millisecond value as a duration, splits it into hours, minutes and seconds and pads each to two
     * digits, e.g. 5:07:03 becomes "05:07:03".
     */
    final String timeFormatted(Date time){
        long totalSeconds = time.getTime() / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        // Hours under 1 show as "00", 1 to 9 get a leading zero, and 10 or more print as they are.
        return (hours < 10 ? "0" + (hours < 1 ? "0" : hours) : hours) + ":" +
                (minutes < 10 ? "0" + minutes : minutes) + ":" +
                (seconds < 10 ? "0" + seconds : seconds);
    }

    /**
     * openWaitingTime is scaled by 1000 and elapsed time is in the same units as Perets.now(). For
     * example, an open time of 3600 started 600,000 earlier gives 3,000,000, shown as 00:50:00.
     * The result goes negative once the time has passed.
     */
    public long getTimerTime(Long timerTime){
        return ((this.openWaitingTime * 1000) - (Perets.now() - timerTime));
    }
}
