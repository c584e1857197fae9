package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.mag.TrackData;
import com.pax.ipp.service.aidl.dal.mag._IMag;
import com.pax.ippi.dal.interfaces.IMag;
import com.pax.utils.log;

/**
 * Wrapper over the service's magnetic stripe reader, written like Icc: the proxy is cached from
 * the first successful fetch, a bare remote failure returns false or null, and checkExceptions
 * raises any error the service recorded.
 */
class Mag implements IMag {
    private static _IMag aidlMag = null;

    public static Mag getInstance(_IDal svrAidl) {
        if (null == aidlMag) {
            try {
                aidlMag = svrAidl.getMag();
            } catch (RemoteException e) {
                log.e(e);
            }
        }
        return holder.instance;
    }

    private Mag() {
    }

    @Override
    public void open() throws Exceptions {
        try {
            aidlMag.open();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void close() throws Exceptions {
        try {
            aidlMag.close();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void reset() throws Exceptions {
        try {
            aidlMag.reset();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public boolean isSwiped() throws Exceptions {
        boolean result = false;
        try {
            result = aidlMag.isSwiped();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    @Override
    public TrackData read() throws Exceptions {
        TrackData result = null;
        try {
            result = aidlMag.read();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    private static class holder {
        public static final Mag instance = new Mag();
    }
}
