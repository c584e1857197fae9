/*
 * Stand-in for the PAX device service's AIDL interface INeptune: the device and its service are
 * not rebuilt. Stub.asInterface hands out a stand-in service that answers with plain success
 * values and drives no hardware: it records no error and offers a printer; the other device
 * modules and the EMV kernel are absent (null).
 */
package com.pax.ipp.service.aidl;

import android.os.IBinder;
import android.os.RemoteException;

import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ipp.service.aidl.dal.cardreaderhelper._ICardReaderHelper;
import com.pax.ipp.service.aidl.dal.comm._IDalCommManager;
import com.pax.ipp.service.aidl.dal.icc._IIcc;
import com.pax.ipp.service.aidl.dal.mag._IMag;
import com.pax.ipp.service.aidl.dal.ped.EPedType;
import com.pax.ipp.service.aidl.dal.ped._IPed;
import com.pax.ipp.service.aidl.dal.picc.EPiccType;
import com.pax.ipp.service.aidl.dal.picc._IPicc;
import com.pax.ipp.service.aidl.dal.printer.EFontTypeAscii;
import com.pax.ipp.service.aidl.dal.printer.EFontTypeExtCode;
import com.pax.ipp.service.aidl.dal.printer.Pic;
import com.pax.ipp.service.aidl.dal.printer._IPrinter;
import com.pax.ipp.service.aidl.dal.scanner.EScannerType;
import com.pax.ipp.service.aidl.dal.scanner._IScanner;
import com.pax.ipp.service.aidl.dal.signpad._ISignPad;
import com.pax.ipp.service.aidl.dal.sys._ISys;
import com.pax.ipp.service.aidl.emv._IEmv;

public interface INeptune {

    Exceptions getExceptions() throws RemoteException;

    _IDal getDal() throws RemoteException;

    _IEmv getEmv() throws RemoteException;

    abstract class Stub {
        /**
         * The binder is not used: the stand-in service lives in this process.
         */
        public static INeptune asInterface(IBinder obj) {
            // Each call builds a new service with its own DAL and printer, so two callers never
            // share state through it.
            return new StandInService();
        }
    }

    class StandInService implements INeptune {
        private final _IDal dal = new StandInDal();

        @Override
        public Exceptions getExceptions() {
            return null;
        }

        @Override
        public _IDal getDal() {
            return dal;
        }

        @Override
        public _IEmv getEmv() {
            return null;
        }
    }

    class StandInDal implements _IDal {
        private final _IPrinter printer = new StandInPrinter();

        @Override
        public _IPrinter getPrinter() {
            return printer;
        }

        @Override
        public _IDalCommManager getDalCommManager() {
            return null;
        }

        @Override
        public _ICardReaderHelper getCardReaderHelper() {
            return null;
        }

        @Override
        public _IMag getMag() {
            return null;
        }

        @Override
        public _IIcc getIcc() {
            return null;
        }

        @Override
        public _IPicc getPicc(EPiccType type) {
            return null;
        }

        @Override
        public _IPed getPed(EPedType type) {
            return null;
        }

        @Override
        public _ISignPad getSignPad() {
            return null;
        }

        @Override
        public _IScanner getScanner(EScannerType type) {
            return null;
        }

        @Override
        public _ISys getSys() {
            return null;
        }
    }

    /**
     * Accepts every job; start and getStatus answer 0 (printer normal).
     */
    class StandInPrinter implements _IPrinter {
        @Override public void init() {}
        @Override public void fontSet(EFontTypeAscii asciiFontType, EFontTypeExtCode cFontType) {}
        @Override public void spaceSet(byte wordSpace, byte lineSpace) {}
        @Override public void step(int pixel) {}
        @Override public void printStr(String str, String charset) {}
        @Override public int start() { return 0; }
        @Override public int getStatus() { return 0; }
        @Override public void leftIndent(int indent) {}
        @Override public int getDotLine() { return 0; }
        @Override public void setGray(int level) {}
        @Override public void doubleWidth(boolean isAscDouble, boolean isLocalDouble) {}
        @Override public void doubleHeight(boolean isAscDouble, boolean isLocalDouble) {}
        @Override public void invert(boolean isInvert) {}
        @Override public void printBitmap(Pic pic) {}
        @Override public void printBitmapWithMonoThreshold(Pic pic, int grayThreshold) {}
    }
}
