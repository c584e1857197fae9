/*
 * Forwards contact card operations for a given slot to the service's _IIcc object, which is
 * fetched on the first getInstance call and kept in a public static field. Each method makes the
 * remote call, then checks AidlManager for a service-side error and throws it, so callers see
 * failures as Exceptions rather than RemoteException.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.icc._IIcc;
import com.pax.ippi.dal.interfaces.IIcc;
import com.pax.utils.log;

class Icc implements IIcc {
    public static _IIcc aidlIcc = null;

    public static Icc getInstance(_IDal svraidl) {
        if (aidlIcc == null) {
            try {
                aidlIcc = svraidl.getIcc();
            } catch (RemoteException e) {
                log.e(e);
            }
        }

        return holder.instance;
    }

    private Icc() {
    }

    @Override
    public byte[] init(byte slot) throws Exceptions {
        byte[] bt = null;

        try {
            // Returns null if the remote call throws and no service error is recorded.
            bt = aidlIcc.init(slot);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return bt;
    }

    @Override
    public void close(byte slot) throws Exceptions {

        try {
            aidlIcc.close(slot);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void autoResp(byte slot, boolean isAutoResp) throws Exceptions {

        try {
            aidlIcc.autoResp(slot, isAutoResp);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public byte[] isoCommand(byte slot, byte[] apduSend) throws Exceptions {

        byte[] bt = null;

        try {
            bt = aidlIcc.isoCommand(slot, apduSend);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return bt;
    }

    @Override
    public boolean detect(byte slot) throws Exceptions {

        boolean bret = false;

        try {
            // false is returned both when no card is present and when the remote call fails
            // without a service error.
            bret = aidlIcc.detect(slot);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return bret;
    }

    @Override
    public void light(boolean onOff) throws Exceptions {
        try {
            aidlIcc.light(onOff);
        } catch (RemoteException e) {
            // Unlike the other methods, a remote failure here goes to the standard error stream
            // rather than the log.
            e.printStackTrace();
        }
        AidlManager.getInstance().checkExceptions();
    }

    private static class holder {
        public static final Icc instance = new Icc();
    }
}
