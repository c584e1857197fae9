/*
 * Stores and reads values in one private preferences file, choosing the typed accessor from the
 * runtime type of the value or the default.
 */
package com.syvano.pos.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按默认值/写入值的类型存取 SharedPreferences
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Only Integer, Boolean, Long and Float keep their type. Anything else, such as a Double,
        // is stored as its toString text, and a null value removes the key.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The default's type must match how the key was stored, or SharedPreferences throws
     * ClassCastException. A value saved from a Double has to be read with a String default:
     * setParam(ctx, "rate", 1.5) is read back as "1.5".
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null default also lands here. A default of any other unlisted type fails this cast.
        return sp.getString(key, (String) defaultObject);
    }
}
