/*
 * Wraps the default SharedPreferences with null-context guards. Each getter returns a fixed
 * default (null, false or 0) when there is no context or the key is absent. Int and long setters
 * do nothing without a context. String and boolean writes prefer the application instance when it
 * exists and otherwise fall back to writing the preferences directly.
 */
package com.lanmenix.cbtdiary.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanmenix.cbtdiary.CBTAppLock;

/**
 * Reads and writes the default shared preferences. String and boolean commits go through
 * CBTAppLock, which also keeps a copy of the preference in the database. Without a context, reads
 * give their default, as Util.getPrefs does.
 */
public class PrefUtil {

    private static SharedPreferences getPrefs(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Null when the key was never set.
     */
    public static String getStringPrefs(final String keyCode, final Context context) {
        return context == null ? null : getPrefs(context).getString(keyCode, null);
    }

    public static String getStringPrefsDefault(final String keyCode, final String defaultValue, final Context context) {
        return context == null ? defaultValue : getPrefs(context).getString(keyCode, defaultValue);
    }

    public static boolean getBooleanPrefs(final String keyCode, final Context context) {
        return context != null && getPrefs(context).getBoolean(keyCode, false);
    }

    public static int getIntPrefs(final String keyCode, final Context context) {
        // 0 stands both for a missing key and for no context, so callers cannot tell these cases
        // from a stored 0.
        return context == null ? 0 : getPrefs(context).getInt(keyCode, 0);
    }

    public static long getLongPrefs(final String keyCode, final Context context) {
        return context == null ? 0 : getPrefs(context).getLong(keyCode, 0);
    }

    public static void commitStringPrefs(final String keyCode, final String value, final Context context) {
        CBTAppLock app = CBTAppLock.getApplicationInstance();
        if (app != null) {
            app.commitStringPrefs(keyCode, value, context);
        } else if (context != null) {
            // commit writes synchronously, blocking the calling thread until the file is saved.
            getPrefs(context).edit().putString(keyCode, value).commit();
        }
    }

    public static void commitBooleanPrefs(final String keyCode, final boolean value, final Context context) {
        CBTAppLock app = CBTAppLock.getApplicationInstance();
        if (app != null) {
            app.commitBooleanPrefs(keyCode, value, context);
        } else if (context != null) {
            getPrefs(context).edit().putBoolean(keyCode, value).commit();
        }
    }

    /**
     * Int and long values never pass through CBTAppLock, so they exist only in the preferences.
     */
    public static void commitIntPrefs(final String keyCode, final int value, final Context context) {
        if (context != null) {
            getPrefs(context).edit().putInt(keyCode, value).commit();
        }
    }

    public static void commitLongPrefs(final String keyCode, final long value, final Context context) {
        if (context != null) {
            getPrefs(context).edit().putLong(keyCode, value).commit();
        }
    }
}
