/*
 * Reads and writes typed values in one private SharedPreferences file named NAME, through
 * AppHolder.application, which must be set before any call. Each call looks the file up by name
 * again.
 */
package com.lg.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lg.common.app.AppHolder;

/** The app's key-value settings, in one SharedPreferences file. */
public final class SPUtils {
    private static final String NAME = "vspace_sp";

    private SPUtils() {
    }

    private static SharedPreferences sp() {
        return AppHolder.application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getIntWithDefault(String key, int defaultValue) {
        // Throws ClassCastException if the key holds a value of another type.
        return sp().getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /** The stored text, or "" when none is stored. */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void setString(String key, String value) {
        // Storing null removes the key, so getString then returns its default.
        sp().edit().putString(key, value).apply();
    }
}
