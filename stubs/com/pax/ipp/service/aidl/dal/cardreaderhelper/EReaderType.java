/*
 * Stand-in for the PAX device service's enum EReaderType (card reader bit mask): the device and
 * its service are not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.cardreaderhelper;

public enum EReaderType {
    MAG((byte) 0x01),
    ICC((byte) 0x02),
    PICC((byte) 0x04);

    private final byte readerType;

    EReaderType(byte readerType) {
        this.readerType = readerType;
    }

    public byte getEReaderType() {
        return readerType;
    }
}
