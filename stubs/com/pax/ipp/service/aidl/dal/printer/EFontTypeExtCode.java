/*
 * Stand-in for the PAX device service's enum EFontTypeExtCode: the device and its service are not
 * rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.printer;

public enum EFontTypeExtCode {
    FONT_24_24, FONT_32_32, FONT_48_48
}
