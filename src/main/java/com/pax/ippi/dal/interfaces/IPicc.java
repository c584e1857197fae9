/*
 * Declares PICC reader calls: open and close, and detect, which returns a PiccCardInfo for an
 * EDetectMode. isoCommand exchanges APDUs, and readParam and setParam move a PiccPara. The m1
 * methods read, write, operate on and authenticate numbered blocks.
 */
package com.pax.ippi.dal.interfaces;

import com.pax.ipp.service.aidl.Exceptions;
import com.pax.ipp.service.aidl.dal.picc.EDetectMode;
import com.pax.ipp.service.aidl.dal.picc.EM1KeyType;
import com.pax.ipp.service.aidl.dal.picc.EM1OperateType;
import com.pax.ipp.service.aidl.dal.picc.EPiccRemoveMode;
import com.pax.ipp.service.aidl.dal.picc.PiccCardInfo;
import com.pax.ipp.service.aidl.dal.picc.PiccPara;

public interface IPicc {
    void open() throws Exceptions;

    void close() throws Exceptions;

    PiccCardInfo detect(EDetectMode mode) throws Exceptions;

    /**
     * tmoutMs is a signed Java byte, so callers can pass at most 127.
     */
    void remove(EPiccRemoveMode removeMode, byte tmoutMs)
            throws Exceptions;

    /**
     * maxRecvLen is also a byte, which limits it to 127 as a signed value.
     */
    byte[] isoCommand(byte maxRecvLen, byte[] apdu)
            throws Exceptions;

    void initFelica(byte timeSlot, byte option) throws Exceptions;

    PiccPara readParam() throws Exceptions;

    void setParam(PiccPara para) throws Exceptions;

    void setLed(byte color) throws Exceptions;

    byte[] m1Read(byte blkNo) throws Exceptions;

    void m1Write(byte blkNo, byte[] blkValue)
            throws Exceptions;

    void m1Operate(EM1OperateType op, byte blkNo, byte[] value,
                          byte targetBlk) throws Exceptions;

    /**
     * This takes the key and the card uid as byte arrays alongside the block number, whereas the
     * other m1 calls take only block numbers and data.
     */
    void m1Auth(EM1KeyType keyType, byte blkNo, byte[] key,
                       byte[] uid) throws Exceptions;

}
