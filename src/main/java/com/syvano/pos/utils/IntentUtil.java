/*
 * Reads Intent extras, falling back to a default when the intent or the key is missing.
 */
package com.syvano.pos.utils;

import android.content.Intent;

/**
 * 读取 Intent 参数，缺少时取默认值
 */
public class IntentUtil {

    /**
     * 按默认值的类型读取；intent 为空或没有该参数时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T getExtra(Intent intent, String key, T defaultValue) {
        if (intent == null || !intent.hasExtra(key)) {
            return defaultValue;
        }
        Object value;
        // The default's runtime type picks the getter. A null default skips the typed branches. An
        // extra stored with another type makes the typed getters return the default.
        if (defaultValue instanceof Integer) {
            value = intent.getIntExtra(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = intent.getLongExtra(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = intent.getBooleanExtra(key, (Boolean) defaultValue);
        } else {
            // hasExtra was true, so getExtras is non-null here. The value is returned as stored,
            // and the unchecked cast below only fails as a ClassCastException at the caller's
            // assignment.
            value = intent.getExtras().get(key);
        }
        // An extra stored as null also yields the default. Example: getExtra(intent, "count", 0)
        // with "count"=5 returns 5; without the key it returns 0.
        return value == null ? defaultValue : (T) value;
    }

    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        String value = intent.getStringExtra(key);
        return value == null ? defaultValue : value;
    }
}
