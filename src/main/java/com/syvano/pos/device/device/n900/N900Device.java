/*
 * Holds the process's one terminal SDK Device and passes calls straight through to it. getInstance
 * builds the wrapper once. connectDevice opens the link and disconnect closes it. isDeviceAlive
 * reports the link state, and getPrinter and getSecurityModule hand out the SDK's modules. The
 * wrapper keeps no state of its own besides the Device, so connection state lives entirely in the
 * SDK object.
 */
package com.syvano.pos.device.device.n900;

import android.content.Context;

import com.newland.mtype.Device;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.security.SecurityModule;

/**
 * N900/N910 终端设备：持有与终端SDK的设备连接，提供打印机和安全模块（读取SN）。
 * One instance per process; connectDevice opens the connection, disconnect closes it.
 */
public class N900Device {
    private static N900Device n900Device;
    private final Device device;

    protected N900Device(Context context) {
        // The application context is taken so that a long-lived instance does not keep the
        // caller's Activity alive.
        device = new Device(context.getApplicationContext());
    }

    public static synchronized N900Device getInstance(Context context) {
        // Only the first caller's context is used; every later context is ignored.
        if (n900Device == null) {
            n900Device = new N900Device(context);
        }
        return n900Device;
    }

    /**
     * 连接设备
     */
    public void connectDevice() {
        device.connect();
    }

    /**
     * 设备是否处于连接状态
     */
    public boolean isDeviceAlive() {
        return device.isAlive();
    }

    /**
     * 断开设备
     */
    public void disconnect() {
        device.disconnect();
    }

    /**
     * 安全模块，用于读取设备信息（SN）
     */
    public SecurityModule getSecurityModule() {
        return device.getSecurityModule();
    }

    /**
     * 打印机模块
     */
    public Printer getPrinter() {
        return device.getPrinter();
    }
}
