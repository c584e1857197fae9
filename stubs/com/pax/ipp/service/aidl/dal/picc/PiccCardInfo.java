/*
 * Stand-in for the PAX device service's contactless card data type PiccCardInfo: the device and
 * its service are not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.picc;

public class PiccCardInfo {
    private byte[] serialInfo;

    public byte[] getSerialInfo() {
        return serialInfo;
    }
}
