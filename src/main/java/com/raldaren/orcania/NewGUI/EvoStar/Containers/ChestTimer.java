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

    /**
     * The remaining time is recomputed every frame from the stored start time; once it reaches
     * zero the label stops updating and is removed.
     */
    public ChestTimer(final int index) {
        ChestLevel chestLevel = Perets.gameData().chestSlots.get(index).getChestLevel();
        final Long openStartTime = Perets.gameData().chestSlots.get(index).openStartTime;
        final Date timerDateObj = new Date(openStartTime);
        // The level's serial number is the lookup key for the chest definition's openTime, taken
        // in seconds.
        openWaitingTime = Perets.StaticChestsListData.result.getChestByIndex(chestLevel.getSerialNumber()).openTime;
        final Label label = new Label(timeFormatted(timerDateObj), new Label.LabelStyle(Assets.Textures.dy, Color.WHITE));
        label.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
                Date date = new Date(getTimerTime(openStartTime));
                label.setText(timeFormatted(date));
                if (getTimerTime(openStartTime) <= 0) {
                    label.clearActions();
                    label.remove();
                }
            return false;
            }
        }));
        // Group size is taken from the first text so the centered origin matches the label.
        setSize(label.getPrefWidth(), label.getPrefHeight());
        setOrigin(Align.center);
        addActor(label);
    }

    /**
     * Reads hours, minutes and seconds from a Date in the default time zone and pads each to two
     * digits, e.g. 5:07:03 becomes "05:07:03".
     */
    final String timeFormatted(Date time){
        int hours = time.getHours();
        return (hours < 10 ? "0" + (hours < 1 ? "0" : hours) : hours) + ":" +
                (time.getMinutes() < 10 ? "0" + time.getMinutes() : time.getMinutes()) + ":" +
                (time.getSeconds() < 10 ? "0" + time.getSeconds() : time.getSeconds());
    }

    /**
     * Remaining milliseconds: openTime seconds times 1000 minus time elapsed since start, e.g.
     * 3600s with 600000ms gone leaves 3000000.
     */
    public long getTimerTime(Long timerTime){
        return ((this.openWaitingTime * 1000) - (Perets.now() - timerTime));
    }
}
