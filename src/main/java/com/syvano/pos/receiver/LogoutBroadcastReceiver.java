/*
 * Sends and handles the app-wide logout broadcast. The static sender fires an Intent with a fixed
 * action through the application instance, and onReceive passes the receiving Context to
 * AppUtil.logoutForBroad.
 */
package com.syvano.pos.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.utils.AppUtil;

/**
 * 接受退出广播
 */
public class LogoutBroadcastReceiver extends BroadcastReceiver {

    /**
     * Whichever receiver is registered for this exact action string gets the Intent, so the string
     * must stay the same as in that registration.
     */
    public static void sendLogoutBroad() {
        Intent intent = new Intent("com.syvano.pos.LogoutBroadcastReceiver");
        WangCaiApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Context handed in by the system is passed on unchanged, and the Intent's contents
        // are not read.
        AppUtil.logoutForBroad(context);
    }
}
