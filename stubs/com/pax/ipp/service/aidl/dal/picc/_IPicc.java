/*
 * Stand-in for the PAX device service's AIDL interface _IPicc: the device and its service are not
 * rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.picc;

import android.os.RemoteException;

public interface _IPicc {
    void open() throws RemoteException;

    void close() throws RemoteException;

    PiccCardInfo detect(EDetectMode mode) throws RemoteException;

    void remove(EPiccRemoveMode removeMode, byte tmoutMs) throws RemoteException;

    byte[] isoCommand(byte maxRecvLen, byte[] apdu) throws RemoteException;

    void initFelica(byte timeSlot, byte option) throws RemoteException;

    PiccPara readParam() throws RemoteException;

    void setParam(PiccPara para) throws RemoteException;

    void setLed(byte color) throws RemoteException;

    byte[] m1Read(byte blkNo) throws RemoteException;

    void m1Write(byte blkNo, byte[] blkValue) throws RemoteException;

    void m1Operate(EM1OperateType op, byte blkNo, byte[] value, byte targetBlk) throws RemoteException;

    void m1Auth(EM1KeyType keyType, byte blkNo, byte[] key, byte[] uid) throws RemoteException;
}
