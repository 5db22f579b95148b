/*
 * Returns one fixed font path whatever string is passed.
 */
package com.raldaren.orcania.localization;

public class FontResolver {
    public static String getFontPath(String str) {
        return "data/fonts/newFonts/White/lond3.ttf";
    }
}
