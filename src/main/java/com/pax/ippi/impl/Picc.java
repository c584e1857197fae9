/*
 * Forwards contactless reader calls one to one to a single cached service proxy shared by all
 * callers. Every method takes the same two steps: the remote call with any RemoteException logged
 * and swallowed, then checkExceptions on every path.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.picc.EDetectMode;
import com.pax.ipp.service.aidl.dal.picc.EM1KeyType;
import com.pax.ipp.service.aidl.dal.picc.EM1OperateType;
import com.pax.ipp.service.aidl.dal.picc.EPiccRemoveMode;
import com.pax.ipp.service.aidl.dal.picc.EPiccType;
import com.pax.ipp.service.aidl.dal.picc.PiccCardInfo;
import com.pax.ipp.service.aidl.dal.picc.PiccPara;
import com.pax.ipp.service.aidl.dal.picc._IPicc;
import com.pax.ippi.dal.interfaces.IPicc;
import com.pax.utils.log;

/**
 * Wrapper over the service's contactless reader, written like Icc: the proxy is cached from the
 * first successful fetch (so the type given first is kept), a bare remote failure returns null,
 * false or -1, and checkExceptions raises any error the service recorded.
 */
class Picc implements IPicc {
    /**
     * Static, so every Picc user shares one proxy; while it is null, getInstance tries the fetch
     * again.
     */
    private static _IPicc aidlPicc = null;

    public static Picc getInstance(_IDal svrAidl, EPiccType type) {
        if (null == aidlPicc) {
            try {
                aidlPicc = svrAidl.getPicc(type);
            } catch (RemoteException e) {
                // A failed fetch is only logged, and the wrapper is returned anyway with the proxy
                // still null.
                log.e(e);
            }
        }
        // Created on the first load of holder, which class initialisation makes happen only once,
        // even across threads.
        return holder.instance;
    }

    private Picc() {
    }

    /**
     * A void call, so success shows only as the absence of an Exceptions throw.
     */
    @Override
    public void open() throws Exceptions {
        try {
            aidlPicc.open();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void close() throws Exceptions {
        try {
            aidlPicc.close();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * Returns null when the remote call fails and no service error is raised; a null result from
     * the service itself looks the same.
     */
    @Override
    public PiccCardInfo detect(EDetectMode mode) throws Exceptions {
        PiccCardInfo result = null;
        try {
            result = aidlPicc.detect(mode);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    /**
     * tmoutMs is a byte, so the timeout passed through is limited to that type's range; it is not
     * widened or checked here.
     */
    @Override
    public void remove(EPiccRemoveMode removeMode, byte tmoutMs) throws Exceptions {
        try {
            aidlPicc.remove(removeMode, tmoutMs);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * maxRecvLen and apdu go to the proxy unchanged. The response array is returned as the proxy
     * gave it, or null after a swallowed RemoteException.
     */
    @Override
    public byte[] isoCommand(byte maxRecvLen, byte[] apdu) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPicc.isoCommand(maxRecvLen, apdu);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    @Override
    public void initFelica(byte timeSlot, byte option) throws Exceptions {
        try {
            aidlPicc.initFelica(timeSlot, option);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * readParam and setParam pass PiccPara objects in both directions without changing them, so a
     * caller can read the parameters, adjust them and write them back.
     */
    @Override
    public PiccPara readParam() throws Exceptions {
        PiccPara result = null;
        try {
            result = aidlPicc.readParam();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    @Override
    public void setParam(PiccPara para) throws Exceptions {
        try {
            aidlPicc.setParam(para);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * color is forwarded as a raw byte, with no mapping done here.
     */
    @Override
    public void setLed(byte color) throws Exceptions {
        try {
            aidlPicc.setLed(color);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * The block data is returned as the proxy gave it, or null after a swallowed remote failure,
     * so callers should check for null before use.
     */
    @Override
    public byte[] m1Read(byte blkNo) throws Exceptions {
        byte[] result = null;
        try {
            result = aidlPicc.m1Read(blkNo);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return result;
    }

    @Override
    public void m1Write(byte blkNo, byte[] blkValue) throws Exceptions {
        try {
            aidlPicc.m1Write(blkNo, blkValue);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * op, value and targetBlk are forwarded as given; nothing here checks blkNo against targetBlk.
     */
    @Override
    public void m1Operate(EM1OperateType op, byte blkNo, byte[] value, byte targetBlk) throws Exceptions {
        try {
            aidlPicc.m1Operate(op, blkNo, value, targetBlk);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * The key and uid arrays are forwarded untouched. The outcome shows only as an Exceptions
     * throw or a normal return.
     */
    @Override
    public void m1Auth(EM1KeyType keyType, byte blkNo, byte[] key, byte[] uid) throws Exceptions {
        try {
            aidlPicc.m1Auth(keyType, blkNo, key, uid);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    /**
     * Holds the single Picc, built lazily the first time getInstance reads holder.instance.
     */
    private static class holder {
        public static final Picc instance = new Picc();
    }
}
