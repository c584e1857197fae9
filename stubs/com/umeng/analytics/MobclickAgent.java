/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: the members the app calls, doing nothing
 * (no analytics are collected).
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * These three methods are empty here, while Umeng's record usage sessions.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
