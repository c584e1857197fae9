/*
 * Stand-in for the Newland terminal SDK's font type: the device SDK is not rebuilt; only the
 * members the project uses are here.
 */
package com.newland.mtype.module.common.printer;

public enum FontType {
    NORMAL, DOUBLE
}
