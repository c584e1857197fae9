/*
 * Forwards each EMV kernel call to the service's _IEmv object, which is fetched from AidlManager
 * the first time getInstance runs. Most methods make the remote call, log a RemoteException
 * instead of throwing it, and then call checkExceptions, so a service-side error is thrown to the
 * caller as Exceptions. The listener, CAPK list and AID parameter list setters skip that check, so
 * their failures are only logged. When a remote call fails and the service reports no error, each
 * getter returns its starting value: null for objects and 0 for numbers.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.emv.IEmvListener;
import com.pax.ipp.service.aidl.emv._IEmv;
import com.pax.ipp.service.aidl.emv.entity.AidParam;
import com.pax.ipp.service.aidl.emv.entity.Capk;
import com.pax.ipp.service.aidl.emv.entity.Config;
import com.pax.ipp.service.aidl.emv.entity.InputParam;
import com.pax.ipp.service.aidl.emv.enums.EACType;
import com.pax.ipp.service.aidl.emv.enums.EChannelType;
import com.pax.ipp.service.aidl.emv.enums.ELogType;
import com.pax.ipp.service.aidl.emv.enums.EOnlineResult;
import com.pax.ipp.service.aidl.emv.enums.ETransResult;
import com.pax.ippi.emv.interfaces.IEmv;
import com.pax.utils.log;

import java.util.List;

class Emv implements IEmv {
    private static _IEmv aidlEmv = null;

    /**
     * The remote object is fetched only while the field is null, so a failed fetch is retried on
     * the next call.
     */
    public static Emv getInstance() {
        if (aidlEmv == null) {
            aidlEmv = AidlManager.getInstance().getPaxEmv();
        }
        return holder.instance;
    }

    @Override
    public int emvInit() throws Exceptions {
        int result = 0;

        try {
            result = aidlEmv.emvInit();
        } catch (RemoteException e) {
            log.e(e);
        }

        // A nonzero status from the kernel comes back as the returned value, while an error
        // recorded by the service is thrown here as Exceptions.
        AidlManager.getInstance().checkExceptions();
        return result;
    }
    @Override
    public void setConfig(Config emvCfg) throws Exceptions {
        try {
            aidlEmv.setConfig(emvCfg);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public Config getConfig() throws Exceptions {
        Config cfg = null;

        try {
            cfg = aidlEmv.getConfig();
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return cfg;
    }

    @Override
    public byte[] getTlv(int tag) throws Exceptions {
        byte[] bt = null;

        try {
            bt = aidlEmv.getTlv(tag);
        } catch (RemoteException e) {
            log.e(e);
        }

        // If the service recorded an error during the read, this throws and the value fetched
        // above is discarded.
        AidlManager.getInstance().checkExceptions();
        return bt;

    }

    @Override
    public void setTlv(int tag, byte[] value) throws Exceptions {
        try {
            aidlEmv.setTlv(tag, value);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void emvBegin(InputParam emvParam) throws Exceptions {
        try {
            aidlEmv.emvBegin(emvParam);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public EACType emvContinue() throws Exceptions {
        EACType acType = null;

        try {
            acType = aidlEmv.emvContinue();
        } catch (RemoteException e) {
            log.e(e);
        }

        // null reaches the caller only when the remote call failed and the service reports no
        // error.
        AidlManager.getInstance().checkExceptions();
        return acType;
    }

    @Override
    public ETransResult emvComplete(EOnlineResult onlineResult) throws Exceptions {
        ETransResult ETRet = null;

        try {
            ETRet = aidlEmv.emvComplete(onlineResult);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return ETRet;
    }

    @Override
    public void contactlessPreProc(InputParam emvParam) throws Exceptions {
        try {
            aidlEmv.contactlessPreProc(emvParam);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public ETransResult contactlessBegin() throws Exceptions {
        ETransResult ETret = null;
        try {
            ETret = aidlEmv.contactlessBegin();
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
        return ETret;
    }

    @Override
    public void contactlessComplete(byte[] authData, byte[] script) throws Exceptions {

        try {
            aidlEmv.contactlessComplete(authData, script);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
    }


    @Override
    public List<byte[]> readAllLogRecord(EChannelType channelType, ELogType logType) throws Exceptions {
        List<byte[]> logRecord = null;

        try {
            // The channel and log type go to the service as given; the returned list holds each
            // record as a raw byte array.
            logRecord = aidlEmv.readAllLogRecord(channelType, logType);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return logRecord;
    }

    @Override
    public long readEcBalance(EChannelType channelType) throws Exceptions {
        long l = 0;

        try {
            l = aidlEmv.readEcBalance(channelType);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return l;
    }

    @Override
    public ETransResult emvProcess(InputParam emvParam) throws Exceptions {
        ETransResult ETRet = null;

        try {
            ETRet = aidlEmv.emvProcess(emvParam);
        } catch (RemoteException e) {
            log.e(e);
        }

        AidlManager.getInstance().checkExceptions();
        return ETRet;
    }

    @Override
    public void setListener(IEmvListener listener) {

        try {
            aidlEmv.setListener(listener);
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void setCapkList(List<Capk> capkList) {
        try {
            aidlEmv.setCapkList(capkList);
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    @Override
    public void setAidParamList(List<AidParam> aidParamList) {
        try {
            aidlEmv.setAidParamList(aidParamList);
        } catch (RemoteException e) {
            log.e(e);
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single Emv
     * instance without explicit locking.
     */
    private static class holder {
        final public static Emv instance = new Emv();
    }
}
