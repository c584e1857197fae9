/*
 * Keeps one process-wide binder client for the device service. register and unRegister drive the
 * bind, the connection callback publishes the proxy to AidlManager and wakes waiters, and
 * getService blocks on this object's monitor until connected is set. bound and connected are
 * guarded by that same monitor.
 */
package com.pax.ippi.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.pax.ipp.service.aidl.INeptune;
import com.pax.ippi.dal.interfaces.IDal;

/**
 * The application's entry to the terminal's device service. register binds the service; once it
 * is connected, AidlManager holds its proxy and getService().getDal() reaches the device modules.
 * The connection arrives on the main thread, so getService waits for it on any other thread; on
 * the main thread the modules have no proxy to call until then.
 */
public class NeptuneUser {
    /**
     * The device service: its package, and its interface name as the bind action.
     */
    private static final String SERVICE_PACKAGE = "com.pax.ipp.service";
    private static final String SERVICE_ACTION = INeptune.class.getName();

    private static NeptuneUser neptuneUser;
    private static Context appContext;
    private boolean bound;
    private boolean connected;

    private final Service service = new Service();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The proxy is handed to AidlManager before connected is set, so a thread woken below
            // already finds it there.
            AidlManager.getInstance().setIpps(INeptune.Stub.asInterface(binder));
            synchronized (NeptuneUser.this) {
                connected = true;
                NeptuneUser.this.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AidlManager.getInstance().setIpps(null);
        }
    };

    private NeptuneUser() {
    }

    public static synchronized NeptuneUser getInstance(Context context) {
        if (neptuneUser == null) {
            // Only the application context is kept, so the singleton does not hold on to the
            // Activity that first called. Context arguments passed in later calls are ignored.
            appContext = context.getApplicationContext();
            neptuneUser = new NeptuneUser();
        }
        return neptuneUser;
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    /**
     * Binds the device service; the connection arrives later on the main thread.
     */
    public synchronized void register() {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        // bound is false when bindService refuses the intent, and getService then returns without
        // waiting.
        bound = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public synchronized void unRegister() {
        if (bound) {
            appContext.unbindService(connection);
            bound = false;
        }
        // Cleared so that after a new register, getService waits for a fresh connection.
        connected = false;
        AidlManager.getInstance().setIpps(null);
    }

    public synchronized Service getService() {
        // The callback runs on the main looper, so waiting on that thread would block the very
        // thread that sets connected. wait releases the monitor so the callback can take it.
        while (bound && !connected && Looper.myLooper() != Looper.getMainLooper()) {
            try {
                wait();
            } catch (InterruptedException e) {
                break;
            }
        }
        return service;
    }

    /**
     * The device service as the application sees it.
     */
    public static class Service {
        public IDal getDal() {
            return Dal.getInstance();
        }
    }
}
