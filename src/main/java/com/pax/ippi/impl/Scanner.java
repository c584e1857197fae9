/*
 * Adapts a remote scanner proxy to IScanner through a lazily created singleton, with the proxy
 * fetched once from _IDal and kept in a public static field. Each method forwards to the proxy and
 * logs a RemoteException. It then calls AidlManager's checkExceptions outside the try, so that
 * check runs whether or not the remote call failed.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.scanner.EScannerType;
import com.pax.ipp.service.aidl.dal.scanner.IScanListener;
import com.pax.ipp.service.aidl.dal.scanner._IScanner;
import com.pax.ippi.dal.interfaces.IScanner;
import com.pax.utils.log;

class Scanner implements IScanner {

    /**
     * Fetched for the scannerType of the first call that succeeds; later getInstance calls with a
     * different type get this same proxy.
     */
    public static _IScanner aidlScanner = null;


    public static Scanner getInstance(_IDal svrIDal,EScannerType scannerType) {
        if (aidlScanner == null) {
            try {
                aidlScanner = svrIDal.getScanner(scannerType);
            } catch (final RemoteException e) {
                log.e(e);
            }
        }
        // The instance is returned even if getScanner threw, so a non-null result does not mean a
        // proxy is cached.
        return holder.instance;
    }

    private static class holder {
        public final static Scanner instance = new Scanner();
    }

    private Scanner() {
    }

    @Override
    public boolean open() throws Exceptions {
        // false is what open reports if the remote call throws.
        boolean bret = false;
        try {
            bret = aidlScanner.open();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return bret;
    }

    @Override
    public void close() throws Exceptions {
        try {
            aidlScanner.close();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void start(IScanListener listener) throws Exceptions {
        try {
            aidlScanner.start(listener);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }
}
