/*
 * Stand-in for the PAX device service's enum EFontTypeAscii: the device and its service are not
 * rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.printer;

public enum EFontTypeAscii {
    FONT_16_24, FONT_16_32, FONT_16_48
}
