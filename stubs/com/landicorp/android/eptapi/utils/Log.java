/*
 * Stand-in for the Landi terminal SDK's log helper: the device and its SDK are not rebuilt; only
 * the members the project uses are here.
 */
package com.landicorp.android.eptapi.utils;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
