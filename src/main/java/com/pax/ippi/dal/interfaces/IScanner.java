/*
 * Declares the scanner lifecycle: open reports success as a boolean, and results arrive through
 * the listener given to start rather than as a return value.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal.scanner.IScanListener;

/**
 * Barcode scanner: open, start with a listener that receives the result, close.
 */
public interface IScanner {

    boolean open() throws Exceptions;

    void close() throws Exceptions;

    void start(IScanListener listener) throws Exceptions;
}
