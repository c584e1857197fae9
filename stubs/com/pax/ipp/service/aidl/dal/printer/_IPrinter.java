/*
 * Stand-in for the PAX device service's AIDL interface _IPrinter: the device and its service are
 * not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.printer;

import android.os.RemoteException;

public interface _IPrinter {
    void init() throws RemoteException;

    void fontSet(EFontTypeAscii asciiFontType, EFontTypeExtCode cFontType) throws RemoteException;

    void spaceSet(byte wordSpace, byte lineSpace) throws RemoteException;

    void step(int pixel) throws RemoteException;

    void printStr(String str, String charset) throws RemoteException;

    int start() throws RemoteException;

    int getStatus() throws RemoteException;

    void leftIndent(int indent) throws RemoteException;

    int getDotLine() throws RemoteException;

    void setGray(int level) throws RemoteException;

    void doubleWidth(boolean isAscDouble, boolean isLocalDouble) throws RemoteException;

    void doubleHeight(boolean isAscDouble, boolean isLocalDouble) throws RemoteException;

    void invert(boolean isInvert) throws RemoteException;

    void printBitmap(Pic pic) throws RemoteException;

    void printBitmapWithMonoThreshold(Pic pic, int grayThreshold) throws RemoteException;
}
