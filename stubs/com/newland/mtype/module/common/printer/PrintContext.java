/*
 * Stand-in for the Newland terminal SDK's print script context: the device SDK is not rebuilt; only the
 * members the project uses are here.
 */
package com.newland.mtype.module.common.printer;

public class PrintContext {

    public static PrintContext defaultContext() {
        return new PrintContext();
    }
}
