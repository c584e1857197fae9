/*
 * Stand-in for the Landi terminal SDK's device service login: the device and its SDK are not
 * rebuilt; only the members the project uses are here.
 */
package com.landicorp.android.eptapi;

import android.content.Context;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

/**
 * Login always succeeds; no device service is reached.
 */
public class DeviceService {
    public static void login(Context context) throws RequestException, ServiceOccupiedException,
            ReloginException, UnsupportMultiProcess {
    }

    public static void logout() {
    }
}
