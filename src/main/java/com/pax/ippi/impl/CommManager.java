/*
 * Forwards communication setup calls to the service's communication manager. Each method makes the
 * remote call, logs a RemoteException instead of throwing it, and then calls checkExceptions. As a
 * result, a service-side error reaches the caller as a thrown Exceptions even when the remote call
 * itself returned normally.
 */
package com.pax.ippi.impl;

import android.os.RemoteException;

import com.pax.gl.AppLog;
import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.comm.EChannelType;
import com.pax.ipp.service.aidl.dal.comm.EUartPort;
import com.pax.ipp.service.aidl.dal.comm.IChannel;
import com.pax.ipp.service.aidl.dal.comm.IComm;
import com.pax.ipp.service.aidl.dal.comm.LanParam;
import com.pax.ipp.service.aidl.dal.comm.MobileParam;
import com.pax.ipp.service.aidl.dal.comm.ModemParam;
import com.pax.ipp.service.aidl.dal.comm.UartParam;
import com.pax.ipp.service.aidl.dal.comm._IDalCommManager;
import com.pax.ippi.dal.interfaces.ICommManager;
import com.pax.utils.log;

import java.util.ArrayList;
import java.util.List;

class CommManager implements ICommManager {
    private static _IDalCommManager dalCommManager = null;

    /**
     * The remote manager is fetched once and kept in a static field; if that fetch fails, the
     * field stays null and the next call tries again.
     */
    public static CommManager getInstance(_IDal aidlDal) {
        if (null == dalCommManager) {
            try {
                dalCommManager = aidlDal.getDalCommManager();
            } catch (RemoteException e) {
                log.e(e);
            }
        }
        return holder.instance;
    }

    private CommManager() {
    }

    @Override
    public IChannel getChannel(EChannelType type) throws Exceptions {
        IChannel channle = null;
        try {
            channle = dalCommManager.getChannel(type);
        } catch (RemoteException e) {
            log.e(e);
        }
        // Runs after the remote call so that an error recorded by the service replaces the
        // returned channel with a thrown Exceptions.
        AidlManager.getInstance().checkExceptions();
        return channle;
    }

    @Override
    public void setLanParam(LanParam param) throws Exceptions {
        try {
            dalCommManager.setLanParam(param);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public void setMobileParam(MobileParam param) throws Exceptions {
        try {
            dalCommManager.setMobileParam(param);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
    }

    @Override
    public IComm getModemComm(ModemParam param) throws Exceptions {
        IComm comm = null;
        try {
            comm = dalCommManager.getModemComm(param);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
        return comm;
    }

    @Override
    public IComm getUartComm(UartParam param) throws Exceptions {
        IComm comm = null;
        try {
            // Logs the port attributes before the call and the returned link after it, so a null
            // result can be matched to its parameters.
            log.d(AppLog.ELogModule.IPPI,this,param.getAttr() + " " + param.getPort());
            comm = dalCommManager.getUartComm(param);
            log.d(AppLog.ELogModule.IPPI,this,""+comm);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
        return comm;
    }

    @Override
    public int enableChannelExclusive(EChannelType type, int timeout) throws Exceptions {
        // -1 is returned when the remote call throws and the service reports no error.
        int nret = -1;
        try {
            nret = dalCommManager.enableChannelExclusive(type, timeout);
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
        return nret;
    }

    @Override
    public List<EUartPort> getUartPortList() throws Exceptions {
        // Starts as an empty list, which is what the caller gets if the remote call throws;
        // otherwise the service's list replaces it.
        List<EUartPort> result = new ArrayList<EUartPort>();
        try {
            result = dalCommManager.getUartPortList();
        } catch (RemoteException e) {
            log.e(e);
        }
        AidlManager.getInstance().checkExceptions();
        return result;
    }

    private static class holder {
        public static final CommManager instance = new CommManager();
    }
}
