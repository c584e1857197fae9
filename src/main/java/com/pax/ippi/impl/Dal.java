/*
 * Hands out the device wrappers, each built on the _IDal object that getInstance fetches from
 * AidlManager the first time it is called. Every getter passes that shared handle to the wrapper's
 * own getInstance, and for the contactless reader, PED and scanner it also passes the requested
 * type.
 */
package com.pax.ippi.impl;

import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.ped.EPedType;
import com.pax.ipp.service.aidl.dal.picc.EPiccType;
import com.pax.ipp.service.aidl.dal.scanner.EScannerType;
import com.pax.ippi.dal.interfaces.ICardReaderHelper;
import com.pax.ippi.dal.interfaces.ICommManager;
import com.pax.ippi.dal.interfaces.IDal;
import com.pax.ippi.dal.interfaces.IIcc;
import com.pax.ippi.dal.interfaces.IKeyBoard;
import com.pax.ippi.dal.interfaces.IMag;
import com.pax.ippi.dal.interfaces.IPicc;
import com.pax.ippi.dal.interfaces.IPrinter;
import com.pax.ippi.dal.interfaces.IScanner;
import com.pax.ippi.dal.interfaces.ISignPad;
import com.pax.ippi.dal.interfaces.ISys;

class Dal implements IDal {
    private static _IDal aidlDal;

    public static Dal getInstance() {
        // If getDal returns null after a remote failure, the field stays null and the next
        // getInstance call tries again.
        if (null == aidlDal) {
            aidlDal = AidlManager.getInstance().getDal();
        }
        return holder.instance;
    }

    @Override
    public IMag getMag() {
        return Mag.getInstance(aidlDal);
    }

    @Override
    public IIcc getIcc() {
        return Icc.getInstance(aidlDal);
    }

    @Override
    public IPicc getPicc(EPiccType type) {
        return Picc.getInstance(aidlDal, type);
    }

    @Override
    public IPrinter getPrinter() {
        return Print.getInstance(aidlDal);
    }

    @Override
    public Ped getPed(EPedType type) {
        return Ped.getInstance(aidlDal, type);
    }

    @Override
    public ISys getSys() {
        return Sys.getInstance(aidlDal);
    }

    @Override
    public IKeyBoard getKeyBoard() {
        return KeyBoard.getInstance(aidlDal);
    }

    @Override
    public IScanner getScanner(EScannerType type) {
        return Scanner.getInstance(aidlDal, type);
    }

    @Override
    public ICommManager getCommManager() {
        return CommManager.getInstance(aidlDal);
    }

    @Override
    public ISignPad getSignPad() {
        return SignPad.getInstance(aidlDal);
    }

    @Override
    public ICardReaderHelper getCardReaderHelper() {
        // The card reader helper fetches its own reader handles from this same _IDal on first use.
        return CardReaderHelper.getInstance(aidlDal);
    }

    private static class holder {
        public static final Dal instance = new Dal();
    }
}
