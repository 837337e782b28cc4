/*
 * Reads and writes boolean, int, long and string values in MMKV key-value stores through the
 * SharedPreferences-style interface. Each operation has a form taking an explicit store ID and a
 * shorter form that passes the shared prefsId field, the package name plus ".prefs" unless
 * reassigned. Every call looks the store up by ID with MODE_PRIVATE, so callers keep no store
 * handle and both forms see the same data whenever the IDs match. Writes go through edit() and
 * apply(); the put and remove methods return false only when edit() returns null.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {
    /**
     * Evaluated when the class is first loaded, so ContextHolder must already hold a context by
     * then; being public and non-final, reassigning it redirects every later default-store call.
     */
    public static String prefsId = ContextHolder.INSTANCE.getContext().getPackageName() + ".prefs";

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getBooleanFrom(key, defaultValue, prefsId);
    }

    public static boolean getBooleanFrom(String key, boolean defaultValue,
                                         String prefsId) {
        // Returns defaultValue when the key is absent from this store.
        final MMKV mmkv = MMKV.mmkvWithID(prefsId, Context.MODE_PRIVATE);
        return mmkv.getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        return putBooleanTo(key, value, prefsId);
    }

    public static boolean putBooleanTo(String key, boolean value, String prefsId) {
        final MMKV mmkv = MMKV.mmkvWithID(prefsId, Context.MODE_PRIVATE);
        // MMKV implements SharedPreferences, so edit() gives an editor over the same store.
        final SharedPreferences.Editor editor = mmkv.edit();
        if (editor != null) {
            editor.putBoolean(key, value);
            // The true result only means an editor was obtained and the value handed to it.
            editor.apply();
            return true;
        }
        return false;
    }

    public static int getInt2(String key, int defaultValue) {
        return getIntFrom(key, defaultValue, prefsId);
    }

    public static int getIntFrom(String key, int defaultValue,
                                 String prefsId) {
        final MMKV mmkv = MMKV.mmkvWithID(prefsId, Context.MODE_PRIVATE);
        return mmkv.getInt(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        return putIntTo(key, value, prefsId);
    }

    public static boolean putIntTo(String key, int value, String prefsId) {
        final MMKV mmkv = MMKV.mmkvWithID(prefsId, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mmkv.edit();
        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    public static long getLong2(String key, long defaultValue) {
        return getLongFrom(key, defaultValue, prefsId);
    }

    public static long getLongFrom(String key, long defaultValue,
                                   String prefsId) {
        final MMKV mmkv = MMKV.mmkvWithID(prefsId, Context.MODE_PRIVATE);
        return mmkv.getLong(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        return putLongTo(key, value, prefsId);
    }

    public static boolean putLongTo(String key, long value, String prefsId) {
        final MMKV mmkv = MMKV.mmkvWithID(prefsId, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mmkv.edit();
        if (editor != null) {
            editor.putLong(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    public static String getString2(String key, String defaultValue) {
        return getStringFrom(key, defaultValue, prefsId);
    }

    public static String getStringFrom(String key, String defaultValue,
                                       String prefsId) {
        final MMKV mmkv = MMKV.mmkvWithID(prefsId, Context.MODE_PRIVATE);
        // Returns defaultValue, which may itself be null, when the key is missing.
        return mmkv.getString(key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        return putStringTo(key, value, prefsId);
    }

    public static boolean putStringTo(String key, String value, String prefsId) {
        final MMKV mmkv = MMKV.mmkvWithID(prefsId, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mmkv.edit();
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
            return true;
        }
        return false;
    }

    public static boolean remove(String key) {
        return removeFrom(key, prefsId);
    }

    public static boolean removeFrom(String key, String prefsId) {
        final MMKV mmkv = MMKV.mmkvWithID(prefsId, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mmkv.edit();
        if (editor != null) {
            // Removing a key that is not present still returns true, since the result depends only
            // on getting an editor.
            editor.remove(key);
            editor.apply();
            return true;
        }
        return false;
    }
}
