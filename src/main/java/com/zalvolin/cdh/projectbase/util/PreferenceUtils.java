/*
 * Static helpers that read and write strings, booleans and longs in the default shared preferences
 * of the given context, fetching the preferences anew on each call. The setters use apply, so the
 * in-memory value changes at once while the disk write happens in the background.
 */
package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default shared preferences.
 */
public class PreferenceUtils {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        // A key stored under another type throws ClassCastException instead of returning the
        // default.
        return prefs(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply returns before the disk write finishes; a read right after it still sees the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getPrefLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setPrefLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
