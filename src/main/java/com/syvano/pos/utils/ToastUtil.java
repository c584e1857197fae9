/*
 * Routes every toast through one main-looper Handler.
 */
package com.syvano.pos.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syvano.pos.application.WangCaiApplication;

/**
 * Toast on the application context. Worker threads may call it: the toast is posted to the main
 * thread.
 */
public class ToastUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        // Same as showToastShort.
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // Posting even from the main thread delays the toast until the current message finishes.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // The application context lets it show without an Activity.
                Toast.makeText(WangCaiApplication.getInstance(), msg, duration).show();
            }
        });
    }
}
