/*
 * Wraps an N900Device behind one shared instance whose constructor creates and connects the
 * device; getSn and getPrinter then read from it, and disconnect releases it. The device and the
 * instance are both static and disconnect clears both, so a later getInstance reconnects from
 * scratch. Errors are logged rather than thrown.
 */
package com.syvano.pos.device.device.n900;

import android.content.Context;

import com.syvano.pos.n900.utils.LogUtil;
import com.newland.mtype.module.common.printer.Printer;

public class N900Util {
    private final String TAG = getClass().getSimpleName();
    private static Context context;
    private static N900Util n900Util = null;
    private static N900Device n900Device = null;

    private N900Util() {
        initN900Device();
    }

    public static N900Util getInstance(Context context) {
        // The context is replaced on each call but is only used when a device is next created.
        N900Util.context = context;
        if (n900Util == null) {
            synchronized (N900Util.class) {
                if (n900Util == null) {
                    n900Util = new N900Util();
                }
            }
        }
        return n900Util;
    }

    public void initN900Device() {
        if (n900Device == null) {
            try {
                n900Device = N900Device.getInstance(context);
                LogUtil.i(TAG, "设备初始化成功");
                connectDevice();
            } catch (Exception e) {
                LogUtil.i(TAG, "设备初始化异常：" + e);
            }
        }
    }

    private void connectDevice() {
        try {
            n900Device.connectDevice();
            LogUtil.i(TAG, "设备连接成功");
        } catch (Exception e) {
            LogUtil.i(TAG, "设备连接异常：" + e);
        }
    }

    public void disconnect() {
        try {
            if (n900Device != null) {
                if (n900Device.isDeviceAlive()) {
                    n900Device.disconnect();
                }
            }
            LogUtil.i(TAG, "设备删除成功");
        } catch (Exception e) {
            LogUtil.i(TAG, "设备删除异常：" + e);
        }
        n900Device = null;
        n900Util = null;
    }

    public String getSn() {
        // Returns an empty string when no device exists or the lookup throws.
        String sn = "";
        try {
            if (n900Device != null) {
                sn = n900Device.getSecurityModule().getDeviceInfo().getSN();
                LogUtil.i(TAG, "获取SN成功");
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "获取SN异常：" + e);
        }
        return sn;
    }


    public Printer getPrinter() {
        Printer printer = null;
        try {
            // Lazily recreates the device if it was cleared; if creation fails, the null device
            // makes the next line throw, which is caught, and null is returned.
            if (n900Device == null) {
                initN900Device();
            }
            printer = n900Device.getPrinter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printer;
    }
}
