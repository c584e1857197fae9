/*
 * Stand-in for the PAX device service's AIDL interface _IDalCommManager: the device and its
 * service are not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.comm;

import android.os.RemoteException;

import java.util.List;

public interface _IDalCommManager {
    IChannel getChannel(EChannelType type) throws RemoteException;

    void setLanParam(LanParam param) throws RemoteException;

    void setMobileParam(MobileParam param) throws RemoteException;

    IComm getModemComm(ModemParam param) throws RemoteException;

    IComm getUartComm(UartParam param) throws RemoteException;

    int enableChannelExclusive(EChannelType type, int timeout) throws RemoteException;

    List<EUartPort> getUartPortList() throws RemoteException;
}
