/*
 * Groups the module getters of the device layer. The PICC, PED and scanner getters take a type, so
 * the caller chooses which variant it obtains.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.dal.ped.EPedType;
import com.pax.ipp.service.aidl.dal.picc.EPiccType;
import com.pax.ipp.service.aidl.dal.scanner.EScannerType;

/**
 * Entry point to the device modules. Each getter hands out the process-wide wrapper of one module.
 */
public interface IDal {

    IMag getMag();

    IIcc getIcc();

    IPicc getPicc(EPiccType type);

    IPrinter getPrinter();

    IPed getPed(EPedType type);

    ISys getSys();

    IKeyBoard getKeyBoard();

    IScanner getScanner(EScannerType type);

    ICommManager getCommManager();

    ISignPad getSignPad();

    ICardReaderHelper getCardReaderHelper();
}
