/*
 * Keeps fixed client values and colours as static fields and hands out the server's ConstsData,
 * using a default instance until setConstsData supplies one; the list-row colours follow
 * ThemeSettings' theme.
 */
package com.raldaren.orcania.config;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.perets.Models.ConstsData;
import com.raldaren.orcania.utils.theme.ThemeSettings;

/**
 * Client-side constants, and the server's ConstsData once it has been loaded.
 */
public final class GameConstants {

    /** The client version: sent as header "v", compared with the server's required version. */
    public static final double defaultScale = 1.0;
    /**
     * clientVersion, CLIENT_VERSION and gameVersion all derive from defaultScale, so they change
     * together; gameVersion is its text, "1.0".
     */
    public static final double clientVersion = defaultScale;
    public static final Double CLIENT_VERSION = clientVersion;
    public static final String gameVersion = String.valueOf(defaultScale);

    /** Highest fortress texture index (fortressTextures holds four). */
    public static final int initialIndex = 3;
    /** Level cap before CampLevels.getCampLevel; 27 and above all give camp level 12. */
    public static final int sessionLimit = 30;
    /** Highest troop skin level (Level1..Level14). */
    public static final int maxLevel = 14;

    /** Set after a battle that ranks the player up; the fighting screen shows the message once. */
    public static boolean showRankUp = false;

    /** AES key and iv (hex, 16 bytes each) of the encrypted preferences. */
    public static final String keySecond = "000102030405060708090a0b0c0d0e0f";
    public static final String keyFirst = "0f0e0d0c0b0a09080706050403020100";

    /**
     * These are shared mutable Color objects, so changing one's components changes it for every
     * user.
     */
    public static final Color colorRed = new Color(0.8f, 0.15f, 0.15f, 1f);
    public static final Color colorGreen = new Color(0.2f, 0.65f, 0.2f, 1f);
    public static final Color colorBlue = new Color(0.2f, 0.4f, 0.85f, 1f);
    public static final Color colorTan = new Color(0.82f, 0.71f, 0.55f, 1f);
    public static final Color colorSandLight = new Color(0.94f, 0.87f, 0.7f, 1f);
    public static final Color colorGreenDark = new Color(0.16f, 0.3f, 0.16f, 1f);
    public static final Color colorPanelDark = new Color(0.2f, 0.16f, 0.12f, 1f);
    public static final Color colorPanelDarker = new Color(0.13f, 0.1f, 0.08f, 1f);

    /**
     * Replaced wholesale by setConstsData; code that kept a reference to the old object still sees
     * the old values.
     */
    private static ConstsData constsData;

    /**
     * Private so the class is never instantiated; all of its members are static.
     */
    private GameConstants() {
    }

    /**
     * Never returns null: setting null only makes the next call create a fresh default.
     */
    public static ConstsData getConstsData() {
        // Until the server's data is set, the field defaults of ConstsData apply.
        if (constsData == null) {
            constsData = new ConstsData();
        }
        return constsData;
    }

    public static void setConstsData(ConstsData data) {
        constsData = data;
    }

    /** The lighter of the two alternating list-row colours. */
    public static Color getPrimaryColor() {
        // The light theme pairs colorSandLight with colorTan, and the dark theme pairs
        // colorGreenDark with colorPanelDarker.
        return ThemeSettings.isLightTheme() ? colorSandLight : colorGreenDark;
    }

    /** The darker of the two alternating list-row colours. */
    public static Color getSecondaryColor() {
        return ThemeSettings.isLightTheme() ? colorTan : colorPanelDarker;
    }

    /** The billing licence key: none, so no purchase verifies. */
    public static String getPublicKey() {
        return "";
    }
}
