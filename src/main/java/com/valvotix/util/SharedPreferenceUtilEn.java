/*
 * Stores typed values in MMKV stores named by prefsName, encrypting each value through the native
 * string cipher so every entry written here sits in the store as an encrypted string. Each
 * two-argument overload forwards to its three-argument form with the default store. Save methods
 * turn numbers and booleans into text before encrypting, and get methods decrypt and parse that
 * text back, so a key must be read with the same type it was saved with.
 */
package com.valvotix.util;

import static android.content.Context.MODE_PRIVATE;
import static com.valvotix.jni.GsNative.decryptString;
import static com.valvotix.jni.GsNative.encryptString;
import static com.tencent.mmkv.MMKV.mmkvWithID;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.ContextHolder;

public class SharedPreferenceUtilEn {
    /**
     * Built once at class load from the holder's context, so that context must already be set
     * before this class is first used; the value is the package name followed by .crypt.prefs.
     */
    public static String DefaultPrefsName = ContextHolder.INSTANCE.getContext().getPackageName() + ".crypt.prefs";

    public static boolean remove(String name) {
        return remove(name, DefaultPrefsName);
    }

    /**
     * Deletes only this one key; returns false only if no editor could be obtained, and true does
     * not confirm the write.
     */
    public static boolean remove(String name, String prefsName) {
        SharedPreferences.Editor editor = mmkvWithID(prefsName, MODE_PRIVATE).edit();
        if (editor == null) {
            return false;
        }
        editor.remove(name);
        editor.apply();
        return true;
    }

    public static boolean removeAll() {
        return removeAll(DefaultPrefsName);
    }

    /**
     * Clears every key in the named store, whichever method wrote it.
     */
    public static boolean removeAll(String prefsName) {
        SharedPreferences.Editor editor = mmkvWithID(prefsName, MODE_PRIVATE).edit();
        if (editor == null) {
            return false;
        }
        editor.clear().apply();
        return true;
    }

    public static boolean haveKey(String key) {
        return haveKey(key, DefaultPrefsName);
    }

    /**
     * Checks raw presence without decrypting, so it can report true for a key whose stored text is
     * empty, which the getters treat as absent.
     */
    public static boolean haveKey(String key, String prefsName) {
        return mmkvWithID(prefsName, MODE_PRIVATE).contains(key);
    }

    public static boolean saveString(String key, String value) {
        return saveString(key, value, DefaultPrefsName);
    }

    public static boolean saveString(String key, String value, String prefsName) {
        SharedPreferences.Editor editor = mmkvWithID(prefsName, MODE_PRIVATE).edit();
        if (editor == null) {
            return false;
        }
        // Only the encrypted form of the value is put into the store.
        editor.putString(key, encryptString(ContextHolder.INSTANCE.getContext(),value));
        editor.apply();
        return true;
    }

    public static boolean saveInt(String key, int value) {
        return saveInt(key, value, DefaultPrefsName);
    }

    public static boolean saveInt(String key, int value, String prefsName) {
        SharedPreferences.Editor editor = mmkvWithID(prefsName, MODE_PRIVATE).edit();
        if (editor == null) {
            return false;
        }
        // The int is stored as its decimal text, so 42 becomes "42" before encryption; getInt
        // reverses both steps.
        editor.putString(key, encryptString(ContextHolder.INSTANCE.getContext(),value + ""));
        editor.apply();
        return true;
    }

    public static boolean saveLong(String key, long value) {
        return saveLong(key, value, DefaultPrefsName);
    }

    public static boolean saveLong(String key, long value, String prefsName) {
        SharedPreferences.Editor editor = mmkvWithID(prefsName, MODE_PRIVATE).edit();
        if (editor == null) {
            return false;
        }
        editor.putString(key, encryptString(ContextHolder.INSTANCE.getContext(),value + ""));
        editor.apply();
        return true;
    }

    public static boolean saveFloat(String key, float value) {
        return saveFloat(key, value, DefaultPrefsName);
    }

    public static boolean saveFloat(String key, float value, String prefsName) {
        SharedPreferences.Editor editor = mmkvWithID(prefsName, MODE_PRIVATE).edit();
        if (editor == null) {
            return false;
        }
        editor.putString(key, encryptString(ContextHolder.INSTANCE.getContext(),value + ""));
        editor.apply();
        return true;
    }

    public static boolean saveBoolean(String key, boolean value) {
        return saveBoolean(key, value, DefaultPrefsName);
    }

    public static boolean saveBoolean(String key, boolean value, String prefsName) {
        SharedPreferences.Editor editor = mmkvWithID(prefsName, MODE_PRIVATE).edit();
        if (editor == null) {
            return false;
        }
        // Booleans are saved as "1" or "0" rather than true/false, which is the form getBoolean
        // parses.
        editor.putString(key, encryptString(ContextHolder.INSTANCE.getContext(),(value ? 1 : 0) + ""));
        editor.apply();
        return true;
    }

    public static String getString(String key, String defaultVal) {
        return getString(key, defaultVal, DefaultPrefsName);
    }

    public static String getString(String key, String defaultVal, String prefsName) {
        // Reads the raw encrypted text with null as the fallback, so a missing key and an empty
        // stored string both skip the native decrypt and return defaultVal.
        String ret = mmkvWithID(prefsName, MODE_PRIVATE).getString(key, null);
        if (!TextUtils.isEmpty(ret)) {
            return decryptString(ContextHolder.INSTANCE.getContext(),ret);
        } else {
            return defaultVal;
        }
    }

    public static int getInt(String key, int defaultVal) {
        return getInt(key, defaultVal, DefaultPrefsName);
    }

    public static int getInt(String key, int defaultVal, String prefsName) {
        String ret = mmkvWithID(prefsName, MODE_PRIVATE).getString(key, null);
        if (!TextUtils.isEmpty(ret)) {
            // Integer.valueOf throws NumberFormatException if the decrypted text is not a whole
            // number, for instance a key written by saveString or saveFloat.
            return Integer.valueOf(decryptString(ContextHolder.INSTANCE.getContext(),ret));
        } else {
            return defaultVal;
        }
    }

    public static long getLong(String key, long defaultVal) {
        return getLong(key, defaultVal, DefaultPrefsName);
    }

    public static long getLong(String key, long defaultVal, String prefsName) {
        String ret = mmkvWithID(prefsName, MODE_PRIVATE).getString(key, null);
        if (!TextUtils.isEmpty(ret)) {
            // Same parse rule as getInt, but for long text as written by saveLong.
            return Long.valueOf(decryptString(ContextHolder.INSTANCE.getContext(),ret));
        } else {
            return defaultVal;
        }
    }

    public static float getFloat(String key, float defaultVal) {
        return getFloat(key, defaultVal, DefaultPrefsName);
    }

    public static float getFloat(String key, float defaultVal, String prefsName) {
        String ret = mmkvWithID(prefsName, MODE_PRIVATE).getString(key, null);
        if (!TextUtils.isEmpty(ret)) {
            // Parses text written by saveFloat, such as "1.5"; non-numeric text throws
            // NumberFormatException.
            return Float.valueOf(decryptString(ContextHolder.INSTANCE.getContext(),ret));
        } else {
            return defaultVal;
        }
    }

    public static boolean getBoolean(String key, boolean defaultVal) {
        return getBoolean(key, defaultVal, DefaultPrefsName);
    }

    public static boolean getBoolean(String key, boolean defaultVal, String prefsName) {
        String ret = mmkvWithID(prefsName, MODE_PRIVATE).getString(key, null);
        if (!TextUtils.isEmpty(ret)) {
            // True only when the decrypted text is exactly 1; "0" or any other integer gives
            // false, and non-integer text such as "true" throws.
            return Integer.parseInt(decryptString(ContextHolder.INSTANCE.getContext(),ret)) == 1;
        } else {
            return defaultVal;
        }
    }
}
