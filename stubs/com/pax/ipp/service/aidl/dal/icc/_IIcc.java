/*
 * Stand-in for the PAX device service's AIDL interface _IIcc: the device and its service are not
 * rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.icc;

import android.os.RemoteException;

public interface _IIcc {
    byte[] init(byte slot) throws RemoteException;

    void close(byte slot) throws RemoteException;

    void autoResp(byte slot, boolean isAutoResp) throws RemoteException;

    byte[] isoCommand(byte slot, byte[] apduSend) throws RemoteException;

    boolean detect(byte slot) throws RemoteException;

    void light(boolean onOff) throws RemoteException;
}
