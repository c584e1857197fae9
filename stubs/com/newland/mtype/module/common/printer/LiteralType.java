/*
 * Stand-in for the Newland terminal SDK's font script type: the device SDK is not rebuilt; only the
 * members the project uses are here.
 */
package com.newland.mtype.module.common.printer;

public enum LiteralType {
    CHINESE, WESTERN
}
