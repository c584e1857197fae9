/*
 * Wraps a remote printer proxy behind IPrinter as a lazily created singleton, with the proxy
 * obtained once from the _IDal service and held in a static field shared by every caller.
 * getInstance must return non-null before any other method is used, since each method dereferences
 * that cached proxy directly. Every operation forwards its arguments unchanged to the proxy and
 * then calls AidlManager's checkExceptions inside the same try. A RemoteException is logged and
 * swallowed, which skips that check, and the value-returning calls then yield -1.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.printer.EFontTypeAscii;
import com.pax.ipp.service.aidl.dal.printer.EFontTypeExtCode;
import com.pax.ipp.service.aidl.dal.printer.Pic;
import com.pax.ipp.service.aidl.dal.printer._IPrinter;
import com.pax.ippi.dal.interfaces.IPrinter;
import com.pax.utils.log;

class Print implements IPrinter {

    /**
     * Assigned only in getInstance while it is null, so once a getPrinter() call yields a non-null
     * proxy it is never replaced.
     */
    private static _IPrinter aidlPrinter = null;

    /**
     * The JVM creates instance on the first access to holder, and getInstance makes that access
     * only after a proxy is cached.
     */
    private static class holder {
        public static final Print instance = new Print();
    }

    /**
     * svrAidl is consulted only while no proxy is cached, and later calls ignore it. If
     * getPrinter() throws, the failure is logged, the field stays null and the next call retries.
     * Null is returned while no proxy is cached, so no caller keeps an instance without one.
     */
    public static Print getInstance(_IDal svrAidl){
        if (null == aidlPrinter) {
            try {
                aidlPrinter = svrAidl.getPrinter();
            } catch (RemoteException e) {
                log.e(e);
            }
        }
        return null == aidlPrinter ? null : holder.instance;
    }

    /**
     * Private, so holder.instance is the only instance.
     */
    private Print() {

    }


    @Override
    public void init() throws Exceptions {
        try {
            // checkExceptions sits inside the try, so it runs only when the remote call returns
            // normally; after a RemoteException, init logs it and returns without error.
            aidlPrinter.init();
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void fontSet(EFontTypeAscii asciiFontType, EFontTypeExtCode cFontType) throws Exceptions {
        try {
            aidlPrinter.fontSet(asciiFontType, cFontType);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void spaceSet(byte wordSpace, byte lineSpace) throws Exceptions {
        try {
            aidlPrinter.spaceSet(wordSpace, lineSpace);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void step(int pixel) throws Exceptions {
        try {
            aidlPrinter.step(pixel);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void printStr(String str, String charset) throws Exceptions {
        try {
            aidlPrinter.printStr(str, charset);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public int start() throws Exceptions {
        // Starts at -1 so that a failed binder call is reported as -1, while a successful call
        // returns the proxy's value unchanged.
        int nret = -1;
        try {
            nret = aidlPrinter.start();
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
        return nret;
    }

    @Override
    public int getStatus() throws Exceptions {
        // Same -1 fallback as start when the remote call throws.
        int nret = -1;
        try {
            nret = aidlPrinter.getStatus();
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
        return nret;
    }

    @Override
    public void leftIndent(int indent) throws Exceptions {
        try {
            aidlPrinter.leftIndent(indent);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public int getDotLine() throws Exceptions {
        // -1 is returned if the binder call fails, otherwise the proxy's value.
        int nret = -1;
        try {
            nret = aidlPrinter.getDotLine();
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
        return nret;
    }

    @Override
    public void setGray(int level) throws Exceptions {
        try {
            aidlPrinter.setGray(level);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void doubleWidth(boolean isAscDouble, boolean isLocalDouble) throws Exceptions {
        try {
            aidlPrinter.doubleWidth(isAscDouble, isLocalDouble);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void doubleHeight(boolean isAscDouble, boolean isLocalDouble) throws Exceptions {
        try {
            aidlPrinter.doubleHeight(isAscDouble, isLocalDouble);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void invert(boolean isInvert) throws Exceptions {
        try {
            aidlPrinter.invert(isInvert);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void printBitmap(Pic pic) throws Exceptions {
        try {
            aidlPrinter.printBitmap(pic);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void printBitmapWithMonoThreshold(Pic pic, int grayThreshold) throws Exceptions {
        try {
            // grayThreshold is forwarded without range checks, so any limits are enforced by the
            // remote service.
            aidlPrinter.printBitmapWithMonoThreshold(pic, grayThreshold);
            AidlManager.getInstance().checkExceptions();
        } catch (RemoteException e) {
            log.e(e);
        }
    }
}
