/*
 * Stand-in for the PAX device service's AIDL interface _IScanner: the device and its service are
 * not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.scanner;

import android.os.RemoteException;

public interface _IScanner {
    boolean open() throws RemoteException;

    void close() throws RemoteException;

    void start(IScanListener listener) throws RemoteException;
}
