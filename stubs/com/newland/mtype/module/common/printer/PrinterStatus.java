/*
 * Stand-in for the Newland terminal SDK's printer status: the device SDK is not rebuilt; only the
 * members the project uses are here.
 */
package com.newland.mtype.module.common.printer;

public enum PrinterStatus {
    NORMAL, OUTOF_PAPER, BUSY, HEAT_LIMITED, FLASH_READWRITE_ERROR
}
