/*
 * Holds the single connection to the remote service and hands out its device and EMV
 * sub-interfaces, turning service-side errors into thrown Exceptions. setIpps must run before any
 * other method, since each one dereferences the stored handle.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.INeptune;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.emv._IEmv;
import com.pax.utils.log;

class AidlManager {
    private INeptune ippsAidl = null;

    public static AidlManager getInstance() {
        return holder.instance;
    }

    public void setIpps(INeptune ippsSvr) {
        this.ippsAidl = ippsSvr;
    }

    /**
     * Asks the service for its last error and throws it when its index is nonzero; a null result
     * or a zero index means no error, and a failed remote query is only logged.
     */
    public void checkExceptions() throws Exceptions {
        try {
            Exceptions ep = ippsAidl.getExceptions();
            if (ep != null && ep.getErrIndex() != 0) {
                log.e(ep);
                throw ep;
            }
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    public _IDal getDal() {
        _IDal dal = null;
        try {
            dal = ippsAidl.getDal();
        } catch (RemoteException e) {
            log.e(e);
        }
        return dal;
    }

    public _IEmv getPaxEmv() {
        _IEmv emv = null;
        try {
            emv = ippsAidl.getEmv();
        } catch (RemoteException e) {
            log.e(e);
        }
        return emv;
    }

    private static class holder {
        public static final AidlManager instance = new AidlManager();
    }
}
