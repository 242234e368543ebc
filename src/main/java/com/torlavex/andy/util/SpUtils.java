/*
 * Reads and writes single values in one private SharedPreferences file, picking the typed setter
 * by the runtime class of the value and the typed getter by the class of the default. A key has to
 * be read with a default of the same type it was stored with. SharedPreferences throws
 * ClassCastException when, for example, an int stored by put is read with a String default.
 */
package com.torlavex.andy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings and profile in one SharedPreferences file. The type of a value follows the
 * value put, or the default given to get.
 */
public class SpUtils {
    private static final String FILE_NAME = "andy_sp";

    /**
     * Integer, Boolean, Long and Float get their own setters, and every other value is cast to
     * String. A Double or any other non-String object therefore fails that cast with
     * ClassCastException.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null String removes the key.
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after this sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default or a String default ends here. A default of any other class, such as
        // Double, fails the String cast.
        return sp.getString(key, (String) defaultValue);
    }
}
