/*
 * Stand-in for the PAX device service's AIDL interface _ISignPad: the device and its service are
 * not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.signpad;

import android.os.RemoteException;

public interface _ISignPad {
    SignPadResp signStart(String userlang) throws RemoteException;

    int displayWord(int textX, int textY, byte textSize, byte inverse, byte direction, int timeout) throws RemoteException;

    int cancel() throws RemoteException;
}
