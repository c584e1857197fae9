/*
 * Stand-in for the Newland terminal SDK's device information: the device SDK is not rebuilt. The
 * serial number is the one Android reports for the device (Build.getSerial(), or Build.SERIAL
 * where the app may not read it).
 */
package com.newland.mtype.module.common.security;

import android.os.Build;

public class DeviceInfo {

    public String getSN() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.SERIAL;
        }
    }
}
