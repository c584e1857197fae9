/*
 * Process-wide single N900 device for the n900 utilities; it adds nothing to its parent except
 * lazy, synchronized creation.
 */
package com.syvano.pos.n900.device;

import android.content.Context;

/**
 * N900 终端设备（n900.utils.N900Util 使用）：与 device.device.n900.N900Device 相同。
 */
public class N900Device extends com.syvano.pos.device.device.n900.N900Device {
    private static N900Device n900Device;

    private N900Device(Context context) {
        super(context);
    }

    /**
     * Only the first call's Context reaches the constructor; contexts passed on later calls are
     * ignored.
     */
    public static synchronized N900Device getInstance(Context context) {
        if (n900Device == null) {
            n900Device = new N900Device(context);
        }
        return n900Device;
    }
}
