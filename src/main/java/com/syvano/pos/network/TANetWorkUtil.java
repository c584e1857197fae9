/*
 * Reads the active network from ConnectivityManager and reduces it to connected flags or one of
 * four netType values. Every public method goes through getActiveNetworkInfo, so a missing service
 * or no active network always counts as offline.
 */
package com.syvano.pos.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class TANetWorkUtil {

    /**
     * CMWAP and CMNET split mobile networks by their APN; noneNet means there is no active
     * network.
     */
    public enum netType {
        wifi, CMNET, CMWAP, noneNet
    }

    /**
     * Whether some network is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Whether some network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Type of the active network: wifi, mobile via a "cmwap" APN (CMWAP), other mobile (CMNET),
     * or noneNet.
     */
    public static netType getAPNType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return netType.noneNet;
        }
        // Wi-Fi is tested first, so every other kind of network falls through to the APN test.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return netType.wifi;
        }
        String extra = info.getExtraInfo();
        // Only extra info equal to "cmwap", ignoring case, gives CMWAP; a null or any other value
        // gives CMNET, whatever the network's type.
        if (extra != null && extra.toLowerCase().equals("cmwap")) {
            return netType.CMWAP;
        }
        return netType.CMNET;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both give null, which every caller reads
        // as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
