/*
 * Stores values in the libGDX preferences file "es", each as an encrypted string: objects as Gson
 * JSON, and booleans, ints and longs as their String.valueOf text. Every put flushes at once.
 * encrypt and decrypt wrap AesCipher with the two GameConstants keys and turn null, empty or
 * failing input into an empty string, logging failures through Logger.logError. The getters
 * compare the raw stored text with the default's text before they decrypt.
 */
package com.raldaren.orcania.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.assets.AesCipher;
import com.raldaren.orcania.logging.Logger;

public class PreferencesStore {

    public static <T> T getObject(String contentKey, Class<T> context) {
        Preferences prefs = preferences();
        String encrypted = prefs.getString(contentKey);
        // A missing key reads as "", which decrypts to "" and is caught by the check below, so the
        // result is null.
        String content = decrypt(encrypted);
        return encrypted.equals("") ? null : GsonHelper.gson().fromJson(content, context);
    }

    // Removes the stored session keys and resets the profile flags
    public static void clearSettings() {
        Preferences prefs = preferences();

        prefs.remove("nsp_b_v2");
        prefs.remove("sp_fol");
        prefs.remove("sp_rol");
        prefs.remove("sp_cc");
        prefs.remove("nsp_p_v2");
        prefs.remove("nsp_install_referrer");
        prefs.remove("nsp_c_v2");
        prefs.remove("sp_iid_v2");
        prefs.remove("nsp_co_v2 ");
        prefs.remove("sp_cld_v2");
        prefs.remove("sp_chld_v2");
        prefs.remove("sp_nim");
        prefs.remove("nTIPIPIPI");
        // Flushes the removals before the puts below, each of which flushes again.
        prefs.flush();

        // Stored through putBoolean, so these flags are encrypted like other values; the Perets
        // fields are then set to match.
        putBoolean("nnss_in", true);
        putBoolean("ChangedName", true);
        putBoolean("ChangedGender", true);
        putBoolean("SeenClanWarTutorial", false);
        Perets.ChangedName = true;
        Perets.ChangedGender = true;
        Perets.SeenClanWarTutorial = false;
    }

    public static void putObject(String contentKey, Object context) {
        String content = GsonHelper.gson().toJson(context);
        Preferences prefs = preferences();
        // remove passes null here, and Gson writes it as "null", so the key stays present.
        prefs.putString(contentKey, encrypt(content));
        prefs.flush();
    }

    public static void putString(String contentKey, String context) {
        Preferences prefs = preferences();
        prefs.putString(contentKey, encrypt(context));
        prefs.flush();
    }

    /**
     * @param contentKey value key
     * @param defaultIfMissing default value if value with given key was not found
     * @return boolean value associated with given key, or defaultIfMissing
     */
    public static boolean getBoolean(String contentKey, boolean defaultIfMissing) {
        Preferences prefs = preferences();
        // A missing key returns the default's own text, such as "false", so the default comes back
        // without decrypting.
        String encrypted = prefs.getString(contentKey, String.valueOf(defaultIfMissing));
        // Text that fails to decrypt becomes "", which parseBoolean reads as false.
        return !encrypted.equals(String.valueOf(defaultIfMissing)) ? Boolean.parseBoolean(decrypt(encrypted))
                : defaultIfMissing;
    }

    /**
     * @param contentKey value key
     * @param value boolean value to be stored
     */
    public static void putBoolean(String contentKey, boolean value) {
        Preferences prefs = preferences();
        prefs.putString(contentKey, encrypt(String.valueOf(value)));
        prefs.flush();
    }

    public static int getInt(String contentKey, int defaultIfMissing) {
        Preferences prefs = preferences();
        // For example, getInt("k", 0) on a missing key reads "0" and returns 0.
        String encrypted = prefs.getString(contentKey, String.valueOf(defaultIfMissing));
        // If decryption fails, decrypt returns "" and Integer.parseInt throws
        // NumberFormatException to the caller.
        return !encrypted.equals(String.valueOf(defaultIfMissing)) ? Integer.parseInt(decrypt(encrypted))
                : defaultIfMissing;
    }

    public static void putInt(String contentKey, int context) {
        Preferences prefs = preferences();
        prefs.putString(contentKey, encrypt(String.valueOf(context)));
        prefs.flush();
    }

    public static long getLong(String contentKey, long defaultIfMissing) {
        Preferences prefs = preferences();
        String encrypted = prefs.getString(contentKey, String.valueOf(defaultIfMissing));
        // As in getInt, a value that fails to decrypt makes Long.parseLong throw.
        return !encrypted.equals(String.valueOf(defaultIfMissing)) ? Long.parseLong(decrypt(encrypted))
                : defaultIfMissing;
    }

    public static void putLong(String contentKey, long context) {
        Preferences prefs = preferences();
        prefs.putString(contentKey, encrypt(String.valueOf(context)));
        prefs.flush();
    }

    // Returns the decrypted value, or an empty string if it is missing or cannot be decrypted
    public static String getString(String contentKey) {
        Preferences prefs = preferences();
        return decrypt(prefs.getString(contentKey, ""));
    }

    //checks if a preference even exists
    public static boolean contains(String key) {
        Preferences prefs = preferences();
        // Checks the raw key, so a key written by remove still counts as present.
        return prefs.contains(key);
    }

    /**
     * Stores an encrypted null value under the given key.
     *
     * @param contentKey preference key to clear
     */
    public static void remove(String contentKey) {
        // After this, contains(contentKey) is true and getObject returns null, since Gson reads
        // "null" back as null.
        putObject(contentKey, null);
    }

    private static Preferences preferences() {
        return Gdx.app.getPreferences("es");
    }

    public static String decrypt(String aesResult) {
        String returnedString;
        String strToDecrypt;

        try {
            strToDecrypt = aesResult;
            // Null or empty input returns "" without calling the cipher.
            if (aesResult == null || aesResult.isEmpty())
                return "";
            // keySecond is passed before keyFirst, the same order encrypt uses, so the two calls
            // stay paired.
            returnedString = AesCipher.decrypt(strToDecrypt, GameConstants.keySecond, GameConstants.keyFirst);

        } catch (Exception e) {

            // Logged through reportError, so a decryption failure also reaches the server report
            // and analytics, while the caller just gets "".
            Logger.logError("P", "decryption error : " + e.getMessage());
            returnedString = "";
        }

        return returnedString;
    }

    public static String encrypt(String aesResult) {
        String encryptString;
        String strToEncrypt;

        try {
            strToEncrypt = aesResult;
            if (aesResult == null || aesResult.isEmpty())
                return "";

            encryptString = AesCipher.encrypt(strToEncrypt, GameConstants.keySecond, GameConstants.keyFirst);
        } catch (Exception e) {

            Logger.logError("P", "encryption error : " + e.getMessage());
            encryptString = "";
        }

        return encryptString;
    }
}
