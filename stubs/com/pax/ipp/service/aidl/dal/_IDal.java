/*
 * Stand-in for the PAX device service's AIDL interface _IDal: the device and its service are not
 * rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal;

import android.os.RemoteException;

import com.pax.ipp.service.aidl.dal.cardreaderhelper._ICardReaderHelper;
import com.pax.ipp.service.aidl.dal.comm._IDalCommManager;
import com.pax.ipp.service.aidl.dal.icc._IIcc;
import com.pax.ipp.service.aidl.dal.mag._IMag;
import com.pax.ipp.service.aidl.dal.ped.EPedType;
import com.pax.ipp.service.aidl.dal.ped._IPed;
import com.pax.ipp.service.aidl.dal.picc.EPiccType;
import com.pax.ipp.service.aidl.dal.picc._IPicc;
import com.pax.ipp.service.aidl.dal.printer._IPrinter;
import com.pax.ipp.service.aidl.dal.scanner.EScannerType;
import com.pax.ipp.service.aidl.dal.scanner._IScanner;
import com.pax.ipp.service.aidl.dal.signpad._ISignPad;
import com.pax.ipp.service.aidl.dal.sys._ISys;

/**
 * Ten module getters, each of which may throw RemoteException; a test proxy throws from all of
 * them, and the test expects Sys.getInstance to give null then.
 */
public interface _IDal {
    _IDalCommManager getDalCommManager() throws RemoteException;
    _ICardReaderHelper getCardReaderHelper() throws RemoteException;
    _IMag getMag() throws RemoteException;
    _IIcc getIcc() throws RemoteException;
    _IPicc getPicc(EPiccType type) throws RemoteException;
    _IPed getPed(EPedType type) throws RemoteException;
    _IPrinter getPrinter() throws RemoteException;
    _ISignPad getSignPad() throws RemoteException;
    _IScanner getScanner(EScannerType type) throws RemoteException;
    _ISys getSys() throws RemoteException;
}
