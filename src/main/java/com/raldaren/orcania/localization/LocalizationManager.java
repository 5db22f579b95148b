/*
 * Holds one shared LocalizationData, created empty on first read if none was set; setData ignores
 * null, so reads never return null.
 */
package com.raldaren.orcania.localization;

import com.raldaren.orcania.perets.Models.LocalizationData;

import java.text.MessageFormat;

public class LocalizationManager {

    static LocalizationData data;

    public static LocalizationData getData() {
        if (data == null) {
            data = new LocalizationData();
        }
        return data;
    }

    public static String format(String pattern, Object... arguments) {
        // MessageFormat fills numbered slots, so format("{0} of {1}", 3, 5) gives "3 of 5"; a
        // single quote in the pattern starts quoted text.
        MessageFormat messageFormat = new MessageFormat(pattern);
        return messageFormat.format(arguments);
    }

    public static void setData(LocalizationData data) {
        if (data != null) {
            LocalizationManager.data = data;
        }
    }

    public static LocalizationData getCurrentData() {
        return getData();
    }
}
