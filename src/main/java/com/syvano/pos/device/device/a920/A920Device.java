/*
 * Provides one shared object that fetches the Neptune user for the stored context and, through it,
 * the device abstraction layer. getNeptuneUser must run before getDal, because getDal reads the
 * static neptuneUser field that getNeptuneUser sets.
 */
package com.syvano.pos.device.device.a920;

import android.content.Context;

import com.syvano.pos.n900.utils.LogUtil;
import com.pax.ippi.dal.interfaces.IDal;
import com.pax.ippi.impl.NeptuneUser;

public class A920Device {
    private final String TAG = getClass().getSimpleName();
    public static NeptuneUser neptuneUser;
    private static A920Device getObj;
    private static Context context;
    private static IDal dal;

    private A920Device() {}

    public static A920Device getInstance(Context context) {
        // Each call replaces the stored context, even when the instance already exists.
        A920Device.context = context;
        synchronized (A920Device.class) {
            if (getObj == null) {
                getObj = new A920Device();
            }
        }
        return getObj;
    }

    public NeptuneUser getNeptuneUser() {
        neptuneUser = NeptuneUser.getInstance(context);
        if (neptuneUser == null) {
            LogUtil.i(TAG, "neptuneUser is null");
        }
        return neptuneUser;
    }

    public IDal getDal() {
        dal = neptuneUser.getService().getDal();
        if (dal == null) {
            LogUtil.i(TAG, "dal is null");
        }
        return dal;
    }
}
