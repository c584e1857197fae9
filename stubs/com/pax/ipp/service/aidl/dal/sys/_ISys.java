/*
 * Stand-in for the PAX device service's AIDL interface _ISys: the device and its service are not
 * rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.sys;

import android.os.RemoteException;

import java.util.Map;

/**
 * Unlike a Java interface generated from AIDL, this one does not extend android.os.IInterface and
 * has no nested Stub class for binding.
 */
public interface _ISys {
    boolean beep(EBeepMode mode, int timeMs) throws RemoteException;

    Map<ETermInfoKey, String> getTermInfo() throws RemoteException;

    byte[] getRandom(int len) throws RemoteException;

    String getDevInterfaceVer() throws RemoteException;

    boolean checkPermission(String packageName, String usesPermission) throws RemoteException;

    void showNavigationBar(boolean flag) throws RemoteException;

    void enableNavigationBar(boolean flag) throws RemoteException;

    boolean isNavigationBarVisible() throws RemoteException;

    boolean isNavigationBarEnabled() throws RemoteException;

    void showStatusBar(boolean flag) throws RemoteException;

    void enableStatusBar(boolean flag) throws RemoteException;

    boolean isStatusBarEnabled() throws RemoteException;

    boolean isStatusBarVisible() throws RemoteException;

    void resetStatusBar() throws RemoteException;

    void enablePowerKey(boolean flag) throws RemoteException;

    boolean isPowerKeyEnabled() throws RemoteException;

    void setSettingsNeedPassword(boolean flag) throws RemoteException;

    void reboot() throws RemoteException;

    void shutdown() throws RemoteException;

    void enableNavigationKey(ENavigationKey key, boolean flag) throws RemoteException;

    boolean isNavigationKeyEnabled(ENavigationKey key) throws RemoteException;

    void switchTouchMode(ETouchMode mode) throws RemoteException;

    String getDate() throws RemoteException;

    void setDate(String date) throws RemoteException;
}
