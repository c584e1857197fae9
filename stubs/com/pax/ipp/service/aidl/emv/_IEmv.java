/*
 * Stand-in for the PAX device service's AIDL interface _IEmv: the device and its service are not
 * rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.emv;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.emv.entity.AidParam;
import com.pax.ipp.service.aidl.emv.entity.Capk;
import com.pax.ipp.service.aidl.emv.entity.Config;
import com.pax.ipp.service.aidl.emv.entity.InputParam;
import com.pax.ipp.service.aidl.emv.enums.EACType;
import com.pax.ipp.service.aidl.emv.enums.EChannelType;
import com.pax.ipp.service.aidl.emv.enums.ELogType;
import com.pax.ipp.service.aidl.emv.enums.EOnlineResult;
import com.pax.ipp.service.aidl.emv.enums.ETransResult;

import java.util.List;

/**
 * Unlike a Java interface generated from AIDL, this one does not extend android.os.IInterface and
 * has no nested Stub class for binding.
 */
public interface _IEmv {
    int emvInit() throws RemoteException;

    void setConfig(Config emvCfg) throws RemoteException;

    Config getConfig() throws RemoteException;

    byte[] getTlv(int tag) throws RemoteException;

    void setTlv(int tag, byte[] value) throws RemoteException;

    void emvBegin(InputParam emvParam) throws RemoteException;

    EACType emvContinue() throws RemoteException;

    ETransResult emvComplete(EOnlineResult onlineResult) throws RemoteException;

    void contactlessPreProc(InputParam emvParam) throws RemoteException;

    ETransResult contactlessBegin() throws RemoteException;

    void contactlessComplete(byte[] authData, byte[] script) throws RemoteException;

    List<byte[]> readAllLogRecord(EChannelType channelType, ELogType logType) throws RemoteException;

    long readEcBalance(EChannelType channelType) throws RemoteException;

    ETransResult emvProcess(InputParam emvParam) throws RemoteException;

    void setListener(IEmvListener listener) throws RemoteException;

    void setCapkList(List<Capk> capkList) throws RemoteException;

    void setAidParamList(List<AidParam> aidParamList) throws RemoteException;
}
