/*
 * Passes connectivity broadcasts on to a static list of observers. For each CONNECTIVITY_ACTION it
 * works out once whether a network is up and of which type, then calls onConnect with that type,
 * or onDisConnect, on every registered observer. The list lives as long as the process, so an
 * observer stays until removeRegisterObserver is called.
 */
package com.syvano.pos.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化广播：把连接变化告诉登记的观察者。
 */
public class TANetworkStateReceiver extends BroadcastReceiver {

    private static final List<TANetChangeObserver> observers = new ArrayList<>();

    public static void registerObserver(TANetChangeObserver observer) {
        synchronized (observers) {
            // Registering the same observer twice is ignored, so it gets one callback per
            // broadcast.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static void removeRegisterObserver(TANetChangeObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Connecting already counts as available here, so onConnect can fire before traffic flows.
        boolean connected = TANetWorkUtil.isNetworkAvailable(context);
        TANetWorkUtil.netType type = TANetWorkUtil.getAPNType(context);
        // Observers are called on a copy taken under the lock, so one can add or remove itself
        // inside its callback without a ConcurrentModificationException, and the lock is not held
        // while observer code runs.
        List<TANetChangeObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (TANetChangeObserver observer : copy) {
            if (connected) {
                observer.onConnect(type);
            } else {
                observer.onDisConnect();
            }
        }
    }
}
