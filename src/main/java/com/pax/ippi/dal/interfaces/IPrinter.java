/*
 * Collects the printer settings, content calls and status queries behind one interface. Each
 * method may throw the service's Exceptions, so failures surface per call, while start and
 * getStatus also return a status code.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal.printer.EFontTypeAscii;
import com.pax.ipp.service.aidl.dal.printer.EFontTypeExtCode;
import com.pax.ipp.service.aidl.dal.printer.Pic;

/**
 * Text and pictures are queued by printStr/printBitmap and printed by start, which returns the
 * printer status code (0 = normal).
 */
public interface IPrinter {

    void init() throws Exceptions;

    void fontSet(EFontTypeAscii asciiFontType, EFontTypeExtCode cFontType) throws Exceptions;

    void spaceSet(byte wordSpace, byte lineSpace) throws Exceptions;

    void step(int pixel) throws Exceptions;

    void printStr(String str, String charset) throws Exceptions;

    int start() throws Exceptions;

    /**
     * Reads the status without printing anything, unlike start.
     */
    int getStatus() throws Exceptions;

    void leftIndent(int indent) throws Exceptions;

    int getDotLine() throws Exceptions;

    void setGray(int level) throws Exceptions;

    void doubleWidth(boolean isAscDouble, boolean isLocalDouble) throws Exceptions;

    void doubleHeight(boolean isAscDouble, boolean isLocalDouble) throws Exceptions;

    void invert(boolean isInvert) throws Exceptions;

    void printBitmap(Pic pic) throws Exceptions;

    void printBitmapWithMonoThreshold(Pic pic, int grayThreshold) throws Exceptions;
}
