/*
 * Stand-in for the Newland terminal SDK's font setting scope: the device SDK is not rebuilt; only the
 * members the project uses are here.
 */
package com.newland.mtype.module.common.printer;

public enum FontSettingScope {
    WIDTH, HEIGHT
}
