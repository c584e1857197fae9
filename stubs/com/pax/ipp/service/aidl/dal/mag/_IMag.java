/*
 * Stand-in for the PAX device service's AIDL interface _IMag: the device and its service are not
 * rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.mag;

import android.os.RemoteException;

public interface _IMag {
    void open() throws RemoteException;

    void close() throws RemoteException;

    void reset() throws RemoteException;

    boolean isSwiped() throws RemoteException;

    TrackData read() throws RemoteException;
}
