/*
 * Formats millisecond durations as display text. fullTimer gives a zero-padded hh:mm:ss clock, and
 * remainingTime hands off to the shared duration formatter. The private helpers build a compact
 * text with localized unit labels that leaves out zero parts.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.raldaren.orcania.assets.TimeFormatter;
import com.raldaren.orcania.localization.LocalizationManager;

import java.util.concurrent.TimeUnit;

public class TimeUtil {
    private static StringBuilder StartTimeProcess(long startTime){
        StringBuilder timerText = new StringBuilder(64);

        long hours = TimeUnit.MILLISECONDS.toHours(startTime);
        // Subtracting the whole hours leaves minutes and seconds that are each below 60.
        long rem = startTime - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(startTime));

        long minutes = TimeUnit.MILLISECONDS.toMinutes(rem);
        rem = rem - TimeUnit.MINUTES.toMillis(minutes);

        long seconds =  TimeUnit.MILLISECONDS.toSeconds(rem);

        // When hours are present the seconds are dropped, so 3,725,000 ms shows 01 hours and 02
        // minutes.
        if (hours != 0){
            if(hours < 10) timerText.append("0");
            timerText.append(hours).append(LocalizationManager.getCurrentData().HOUR+ " ").append(countMinutes(minutes));
        }
        else {
            timerText.append(countMinutes(minutes)).append(countSeconds(seconds));
        }

        return timerText;
    }

    private static StringBuilder countMinutes(long minutes) {

        StringBuilder timerText_min = new StringBuilder(64);

        // A zero part yields an empty builder, so zero minutes and zero seconds together produce
        // an empty result.
        if (minutes != 0){
            if (minutes < 10) timerText_min.append("0");

            timerText_min.append(minutes);
            timerText_min.append(LocalizationManager.getCurrentData().MINUTE+ " ");
        }

        return timerText_min;
    }

    private static StringBuilder countSeconds(long seconds) {

        StringBuilder timerTextSec = new StringBuilder(64);

        if (seconds != 0) {
            if (seconds < 10) timerTextSec.append("0");

            timerTextSec.append(seconds);
            timerTextSec.append(LocalizationManager.getData().SECOND);
        }

        return timerTextSec;
    }

    public static String fullTimer(long time){
        // A negative duration shows as a zeroed clock instead of negative numbers.
        if (time < 0) return "00:00:00";

        long hours = TimeUnit.MILLISECONDS.toHours(time);
        long rem = time - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(time));

        long minutes = TimeUnit.MILLISECONDS.toMinutes(rem);
        rem = rem - TimeUnit.MINUTES.toMillis(minutes);

        long seconds =  TimeUnit.MILLISECONDS.toSeconds(rem);

        StringBuilder timerText = new StringBuilder(64);

        // Hours are not wrapped at 24, and values over 99 print with more digits.
        if (hours < 10) timerText.append("0");
        timerText.append(hours);
        timerText.append(":");

        if (minutes < 10) timerText.append("0");
        timerText.append(minutes);
        timerText.append(":");

        if (seconds < 10) timerText.append("0");
        timerText.append(seconds);

        // For example, 3,725,000 ms gives 1 h with 125,000 ms left, then 2 min and 5 s, so the
        // result is "01:02:05".
        return timerText.toString();
    }

    public static String remainingTime(long time){
        // A negative input gives an empty string instead of a formatted duration.
        return (time < 0) ? "" : TimeFormatter.formatDurationFull(time, false, true);
    }
}
