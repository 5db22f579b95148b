/*
 * Turns millisecond durations into text with localized unit labels. formatDurationFull splits the
 * value into days, hours, minutes and seconds and hands them to one of two private layouts: a
 * two-unit form starting at the largest non-zero unit, or a spaced form with padded units.
 * formatMinutesSeconds is a separate fixed minutes-and-seconds form.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.localization.LocalizationManager;

import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    private static String SEPARATOR = " ";

    /**
     * Read once when the class is initialised, so a later change of localization data does not
     * reach these labels.
     */
    private static String dayUnit = LocalizationManager.getData().DAY;
    private static String hourUnit = LocalizationManager.getData().HOUR;
    private static String minuteUnit = LocalizationManager.getData().MINUTE;
    private static String secondUnit = LocalizationManager.getData().SECOND;

    /**
     * Minutes are not wrapped into hours: 125000 ms gives "02m 05s", and 3723000 ms gives "62m
     * 03s".
     */
    public static String formatMinutesSeconds(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long msOfMinutes = TimeUnit.MINUTES.toMillis(minutes);
        millis -= msOfMinutes;

        StringBuilder stringBuilder = new StringBuilder(64);
        if (minutes < 10)
            stringBuilder.append("0");

        stringBuilder.append(minutes);
        stringBuilder.append("m ");

        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis);

        if (seconds < 10)
            stringBuilder.append("0");
        stringBuilder.append(seconds);
        stringBuilder.append("s");

        return (stringBuilder.toString());
    }

    /**
     * Shows at most two units, starting at the largest non-zero one and always including the next
     * one even if zero; each number is padded to two digits. Days 1, hours 0 gives "01" + day
     * label + " 00" + hour label; all zeros give an empty string.
     */
    private static String formatDurationParts(long days, long hours, long minutes, long seconds) {
        int unitsCounter = 0;
        StringBuilder stringBuilder = new StringBuilder();
        if (days > 0) {
            stringBuilder.append(appendPaddedUnit(stringBuilder, days, dayUnit, true));
            unitsCounter++;
        }

        if ((days > 0 || hours > 0) && unitsCounter < 2) {
            stringBuilder.append(SEPARATOR);
            stringBuilder.append(appendPaddedUnit(stringBuilder, hours, hourUnit, true));
            unitsCounter++;
        }

        if ((days > 0 || hours > 0 || minutes > 0) && unitsCounter < 2) {
            stringBuilder.append(SEPARATOR);
            stringBuilder.append(appendPaddedUnit(stringBuilder, minutes, minuteUnit, true));
            unitsCounter++;
        }

        if ((days > 0 || hours > 0 || minutes > 0 || seconds > 0) && unitsCounter < 2) {
            stringBuilder.append(SEPARATOR);
            stringBuilder.append(appendPaddedUnit(stringBuilder, seconds, secondUnit, true));
            unitsCounter++;
        }

        return (stringBuilder.toString());
    }

    /**
     * Adds each unit from the largest non-zero one down to minutes, and seconds only when days is
     * zero. With compact false, 2 h 5 m 9 s gives "2" + hour + " 05" + minute + " 09" + second:
     * the first number stays unpadded because appendUnit pads only once the builder holds text.
     */
    private static String formatDurationCompact(long days, long hours, long minutes, long seconds, boolean compact) {
        StringBuilder stringBuilder;
        if (compact) {
            stringBuilder = new StringBuilder(5);
        } else {
            stringBuilder = new StringBuilder();
        }

        if (days > 0) {
            stringBuilder.append(appendUnit(stringBuilder, days, dayUnit));

            if (!compact) {
                stringBuilder.append(SEPARATOR);
            }
        }

        if ((days > 0 || hours > 0)) {
            if (hours < 10 && compact) {
                stringBuilder.append("0");
            }

            stringBuilder.append(appendUnit(stringBuilder, hours, compact ? ":" : hourUnit));
            if (!compact) {
                stringBuilder.append(SEPARATOR);
            }
        }

        // In compact mode hours and minutes are joined by colons: 3 m 7 s gives "3:07", and 1 h 5
        // m gives "01:05", since the "0" already appended makes appendUnit skip its own padding.
        if (days > 0 || hours > 0 || minutes > 0) {
            if (compact) {
                if (hours <= 0) {
                    stringBuilder.append(appendUnit(stringBuilder, minutes, ":"));
                } else {
                    stringBuilder.append((minutes < 10 ? "0" : "") + minutes);
                }
            } else {
                stringBuilder.append(appendUnit(stringBuilder, minutes, minuteUnit));
            }
        }

        if (((days == 0) && !compact) || (compact && (hours == 0))) {
            if ((hours > 0) || (minutes > 0)) {
                if (!compact) {
                    stringBuilder.append(SEPARATOR);
                }
            }

            if (!compact) {
                stringBuilder.append(appendUnit(stringBuilder, seconds, secondUnit));
            } else {
                stringBuilder.append((seconds < 10 ? "0" : "") + seconds);
            }
        }

        return (stringBuilder.toString());
    }

    public static String formatDuration(long millis, boolean isFull) {
        return (formatDurationFull(millis, false, isFull));
    }

    /**
     * Totals are reduced from the smallest unit up: seconds use the minute total before minutes
     * are reduced, and minutes use the hour total before hours are, so reordering the steps gives
     * wrong parts. 90061000 ms gives totals 1 d, 25 h, 1501 m, 90061 s, reduced to 1 h, 1 m, 1 s.
     */
    public static String formatDurationFull(long millis, boolean isAbbr, boolean isFull) {
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        if (minutes > 0) {
            seconds -= TimeUnit.MINUTES.toSeconds(minutes);
        }

        if (hours > 0) {
            minutes -= TimeUnit.HOURS.toMinutes(hours);
        }

        if (days > 0) {
            hours -= TimeUnit.DAYS.toHours(days);
        }

        // The second layout runs only when isFull is false, so it always receives compact false
        // here.
        return (isFull ? formatDurationParts(days, hours, minutes, seconds) : formatDurationCompact(days, hours, minutes, seconds, isFull));
    }

    private static String appendUnit(StringBuilder theString, long number, String unit) {
        return ((number < 10 && !theString.toString().isEmpty() && !theString.toString().equals("0") ? "0" : "") + number + unit);
    }

    /**
     * Always pads single digits, so 5 gives "05" + unit.
     */
    private static String appendPaddedUnit(StringBuilder theString, long number, String unit, boolean padZero) {
        return ((number < 10 ? "" + "0" : "") + number + unit);
    }
}
