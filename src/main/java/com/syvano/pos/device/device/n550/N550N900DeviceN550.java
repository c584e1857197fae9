/*
 * Gives the N550 terminal the N900 device behaviour unchanged, as one process-wide instance built
 * on the first call to getInstance; later calls ignore their context and return that same object.
 */
package com.syvano.pos.device.device.n550;

import android.content.Context;

import com.syvano.pos.device.device.n900.N900Device;

/**
 * N550 终端设备：与 N900 使用同一套设备连接、打印机和安全模块。
 */
public class N550N900DeviceN550 extends N900Device {
    /**
     * This field is separate from N900Device's own static field, so N900Device.getInstance returns
     * a different object with its own Device.
     */
    private static N550N900DeviceN550 n550Device;

    private N550N900DeviceN550(Context context) {
        super(context);
    }

    public static synchronized N550N900DeviceN550 getInstance(Context context) {
        if (n550Device == null) {
            n550Device = new N550N900DeviceN550(context);
        }
        return n550Device;
    }
}
