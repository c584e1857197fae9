/*
 * Declares terminal-level system controls as independent calls. Most setters have a matching
 * query, so a caller can read back bar, key and power states, and every call may throw the
 * service's Exceptions.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal.sys.EBeepMode;
import com.pax.ipp.service.aidl.dal.sys.ENavigationKey;
import com.pax.ipp.service.aidl.dal.sys.ETermInfoKey;
import com.pax.ipp.service.aidl.dal.sys.ETouchMode;

import java.util.Map;

/**
 * Terminal system functions: beeper, terminal info, random numbers, bars and keys, power and date.
 */
public interface ISys {

    boolean beep(EBeepMode mode, int timeMs) throws Exceptions;

    /**
     * The map is keyed by ETermInfoKey, so a caller looks up single fields instead of parsing one
     * combined string.
     */
    Map<ETermInfoKey, String> getTermInfo() throws Exceptions;

    byte[] getRandom(int len) throws Exceptions;

    String getDevInterfaceVer() throws Exceptions;

    /**
     * Checks the permission for this application's own package.
     */
    boolean checkPermission(String usesPermission) throws Exceptions;

    /**
     * Visibility and enablement are separate states here, each with its own setter and its own
     * query.
     */
    void showNavigationBar(boolean flag) throws Exceptions;

    void enableNavigationBar(boolean flag) throws Exceptions;

    boolean isNavigationBarVisible() throws Exceptions;

    boolean isNavigationBarEnabled() throws Exceptions;

    /**
     * The status bar follows the same split as the navigation bar; resetStatusBar is a separate
     * call.
     */
    void showStatusBar(boolean flag) throws Exceptions;

    void enableStatusBar(boolean flag) throws Exceptions;

    boolean isStatusBarEnabled() throws Exceptions;

    boolean isStatusBarVisible() throws Exceptions;

    void resetStatusBar() throws Exceptions;

    void enablePowerKey(boolean flag) throws Exceptions;

    boolean isPowerKeyEnabled() throws Exceptions;

    void setSettingsNeedPassword(boolean flag) throws Exceptions;

    void reboot() throws Exceptions;

    void shutdown() throws Exceptions;

    void enableNavigationKey(ENavigationKey enk, boolean flag) throws Exceptions;

    boolean isNavigationKeyEnabled(ENavigationKey enk) throws Exceptions;

    void switchTouchMode(ETouchMode flag) throws Exceptions;

    String getDate() throws Exceptions;

    void setDate(String date) throws Exceptions;
}
