/*
 * Sends debug lines to Logcat, under a fixed tag unless one is given.
 */
package com.syvano.pos.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {

    private static final String TAG = "WangCai";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" rather than passing null to
        // Log.d.
        Log.d(tag, String.valueOf(msg));
    }
}
