/*
 * Shows a countdown to the next daily prize. A label action runs on every frame and rebuilds the
 * text from the remaining time reported by D's daily prize model. The label turns yellow near the
 * end, and at zero or below it stops its action, posts DailyPrizeTimerEndedEvent and removes
 * itself. The first text is formatted from the profile's lastSpecialOffer timestamp before the
 * first frame replaces it.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.DailyPrizeTimerEndedEvent;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;

import java.util.Date;

public class DailyPrizeTimer extends Group {

    public DailyPrizeTimer() {
     
        final Long time = Perets.gameData().profile.history.lastDates.lastSpecialOffer.getTime();
        Date timerTime = new Date(time);

        String format = timeFormatted(timerTime);
        final Label label = new Label(format, new Label.LabelStyle(Assets.instance.fontSmall, Color.WHITE));
        label.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
                Date timerTime = new Date(getTimerTime(time));
                String format = timeFormatted(timerTime);
                label.setText(format);
                // 10000 is compared with the same remaining-time value that getTimerTime returns.
                if (getTimerTime(time) <= 10000) {
                label.setColor(Color.YELLOW);
                }
                if (getTimerTime(time) <= 0) {
                    // Actions are cleared before posting so the event is sent once.
                    label.clearActions();
                    EventBus.post(new DailyPrizeTimerEndedEvent());
                    label.remove();
                }
               
                return false;
            }
            
        }));
        this.setSize(label.getPrefWidth(), label.getPrefHeight());
        this.setOrigin(Align.center);
        this.addActor(label);
    }

    final String timeFormatted(Date dateCopy) {
        int hoursPassed = (int) D.realData().dailyPrizeModel.getHourPassedDailyPrizeCollection();
        // Hours left are 23 minus the whole hours passed: 5.7 hours passed gives 18.
        int hoursLeft = 24 - (hoursPassed+1);
        // Minutes come from the timestamp in milliseconds, divided by 60000 and taken modulo 60.
        // Seconds come from Date.getSeconds.
        int minutesLeft = (int) ((dateCopy.getTime() / 60000L) % 60);
        // Each part is zero-padded to two digits; any hours value below 1 prints as "00".
        return (hoursLeft < 10 ? "0" + (hoursLeft < 1 ? "0" : hoursLeft) : hoursLeft) + ":"
                + (minutesLeft < 10 ? ("0" + minutesLeft) : minutesLeft) + ":"
                + (dateCopy.getSeconds() < 10 ? ("0" + dateCopy.getSeconds()) : dateCopy.getSeconds());
    }

    public long getTimerTime(Long time) {

        // The timestamp passed in plays no part; the value comes straight from the daily prize
        // model.
        long currTime = D.realData().dailyPrizeModel.getTimeRemainingDailyPrizeCollection();
        return currTime;
    }

}
