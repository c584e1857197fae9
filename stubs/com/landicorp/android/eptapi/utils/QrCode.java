/*
 * Stand-in for the Landi terminal SDK's QR code description: the device and its SDK are not
 * rebuilt; only the members the project uses are here.
 */
package com.landicorp.android.eptapi.utils;

public class QrCode {
    private final String content;
    private final int level;

    public QrCode(String content, int level) {
        this.content = content;
        this.level = level;
    }
}
