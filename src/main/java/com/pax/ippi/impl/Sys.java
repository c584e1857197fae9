/*
 * Bridges ISys to a remote system-service proxy held in a static field and reached through a
 * lazily created singleton. getInstance fetches the proxy from _IDal and returns null while none
 * is cached, so the methods can dereference it without checks. The methods forward to the proxy
 * and log a RemoteException, and most then call AidlManager's checkExceptions outside the try, so
 * that check runs even after a failed remote call. On failure the fallback depends on the return
 * type: false, null, or an empty string.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.sys.EBeepMode;
import com.pax.ipp.service.aidl.dal.sys.ENavigationKey;
import com.pax.ipp.service.aidl.dal.sys.ETermInfoKey;
import com.pax.ipp.service.aidl.dal.sys.ETouchMode;
import com.pax.ipp.service.aidl.dal.sys._ISys;
import com.pax.ippi.dal.interfaces.ISys;
import com.pax.utils.log;

import java.util.Map;

class Sys implements ISys {
    public static Sys instance = null;

    private static class holder {
        /**
         * Created on first access, which getInstance makes only once a proxy is cached.
         */
        public final static Sys instance = new Sys();
    }

    /**
     * Only the first successful getSys() is cached, and svrIDal is ignored after that. A
     * RemoteException leaves the proxy null and returns null, so a later call retries.
     */
    public static Sys getInstance(_IDal svrIDal) {
        if (null == aidlSys) {
            try {
                aidlSys = svrIDal.getSys();
            } catch (final RemoteException e) {
                log.e(e);
            }
        }
        return null == aidlSys ? null : holder.instance;
    }

    private Sys() {
    }

    /**
     * This is the proxy shared by the single instance; it is assigned only in getInstance and is
     * not replaced once non-null.
     */
    private static _ISys aidlSys = null;

    @Override
    public boolean beep(EBeepMode mode, int timeMs) throws Exceptions {
        // false is returned when the binder call throws, and checkExceptions still runs
        // afterwards.
        boolean bret = false;
        try {
            bret = aidlSys.beep(mode, timeMs);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();

        return bret;
    }

    @Override
    public Map<ETermInfoKey, String> getTermInfo() throws Exceptions {
        // Stays null if the remote call throws, so callers must handle a null map.
        Map<ETermInfoKey, String> map = null;

        try {
            map = aidlSys.getTermInfo();
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();

        return map;
    }

    @Override
    public byte[] getRandom(int len) throws Exceptions {
        // len is passed through unchecked and the bytes come from the remote service; null is
        // returned if the binder call fails.
        byte[] bt =  null;

        try {
            bt = aidlSys.getRandom(len);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();

        return bt;
    }

    @Override
    public String getDevInterfaceVer() throws Exceptions {
        // Here an empty string, not null, marks a failed call.
        String sret = "";

        try {
            sret = aidlSys.getDevInterfaceVer();
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();

        return sret;
    }

    @Override
    public boolean checkPermission(String usesPermission) throws Exceptions {
        boolean result = false;
        try {
            // The check is made for this app's own package, taken from NeptuneUser's application
            // context, so callers pass only the permission name.
            result = aidlSys.checkPermission(NeptuneUser.getApplicationContext().getPackageName() ,usesPermission);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();

        return result;
    }

    @Override
    public void showNavigationBar(boolean flag) throws Exceptions {
        try {
            aidlSys.showNavigationBar(flag);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void enableNavigationBar(boolean flag) throws Exceptions {
        try {
            aidlSys.enableNavigationBar(flag);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public boolean isNavigationBarVisible() throws Exceptions {
        boolean result = false;
        try {
            result = aidlSys.isNavigationBarVisible();
        } catch (RemoteException e) {
            log.e(e);
        }

        return result;
    }


    @Override
    public boolean isNavigationBarEnabled() throws Exceptions {
        boolean result = false;
        try {
            result = aidlSys.isNavigationBarEnabled();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    @Override
    public void showStatusBar(boolean flag) throws Exceptions {
        try {
            aidlSys.showStatusBar(flag);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void enableStatusBar(boolean flag) throws Exceptions {
        try {
            aidlSys.enableStatusBar(flag);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public boolean isStatusBarEnabled() throws Exceptions {
        boolean result = false;
        try {
            result = aidlSys.isStatusBarEnabled();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();

        return result;
    }

    @Override
    public boolean isStatusBarVisible() throws Exceptions {
        boolean result = false;
        try {
            result = aidlSys.isStatusBarVisible();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    @Override
    public void resetStatusBar() throws Exceptions {
        try {
            aidlSys.resetStatusBar();
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }


    @Override
    public void enablePowerKey(boolean flag) throws Exceptions {
        try {
            aidlSys.enablePowerKey(flag);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public boolean isPowerKeyEnabled() throws Exceptions {
        boolean result = false;
        try {
            result = aidlSys.isPowerKeyEnabled();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();

        return result;
    }

    @Override
    public void setSettingsNeedPassword(boolean flag) throws Exceptions {
        try {
            aidlSys.setSettingsNeedPassword(flag);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void reboot() throws Exceptions {
        try {
            // A RemoteException is only logged, so returning normally does not by itself show that
            // the service received the request.
            aidlSys.reboot();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void shutdown() throws Exceptions {
        try {
            aidlSys.shutdown();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void enableNavigationKey(ENavigationKey enk, boolean flag) throws Exceptions {
        try {
            aidlSys.enableNavigationKey(enk, flag);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public boolean isNavigationKeyEnabled(ENavigationKey enk) throws Exceptions {
        boolean result = false;
        try {
            // Queried per ENavigationKey; false covers both a disabled key and a failed remote
            // call.
            result = aidlSys.isNavigationKeyEnabled(enk);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    @Override
    public void switchTouchMode(ETouchMode flag) throws Exceptions {
        try {
            // The ETouchMode value is forwarded unchanged to the service.
            aidlSys.switchTouchMode(flag);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public String getDate() throws Exceptions {
        // An empty string is returned when the remote call throws; otherwise the date string is
        // whatever the service returns.
        String date = "";
        try {
            date = aidlSys.getDate();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();

        return date;
    }

    @Override
    public void setDate(String date) throws Exceptions {
        try {
            // date is forwarded without validation, so its expected format is decided by the
            // remote service.
            aidlSys.setDate(date);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

}
