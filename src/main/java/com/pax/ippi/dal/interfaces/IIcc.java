/*
 * Declares ICC reader calls that take a byte type, all except light. isoCommand sends an APDU and
 * returns bytes, and every call may throw Exceptions.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;

public interface IIcc {

    byte[] init(byte type) throws Exceptions;

    void close(byte type) throws Exceptions;

    boolean detect(byte type) throws Exceptions;

    byte[] isoCommand(byte type, byte[] apdu) throws Exceptions;

    void autoResp(byte type, boolean autoRespFlag) throws Exceptions;

    void light(boolean open) throws Exceptions;
}
