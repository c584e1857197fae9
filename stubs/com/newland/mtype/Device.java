/*
 * Stand-in for the Newland terminal SDK's device connection: the device and its SDK are not
 * rebuilt. Connecting always succeeds; the printer accepts every job and reports NORMAL, and the
 * security module reports the device's serial number. No hardware is driven.
 */
package com.newland.mtype;

import android.content.Context;
import android.graphics.Bitmap;

import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.PrintContext;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.printer.ThrowType;
import com.newland.mtype.module.common.security.DeviceInfo;
import com.newland.mtype.module.common.security.SecurityModule;

import java.util.concurrent.TimeUnit;

/**
 * Holds only a connected flag that connect and disconnect flip and isAlive reports; the Context is
 * ignored, and each getPrinter or getSecurityModule call builds a fresh module whose answers never
 * depend on that flag.
 */
public class Device {
    private boolean alive;

    public Device(Context context) {
    }

    public void connect() {
        alive = true;
    }

    public boolean isAlive() {
        return alive;
    }

    public void disconnect() {
        alive = false;
    }

    public Printer getPrinter() {
        return new StandInPrinter();
    }

    public SecurityModule getSecurityModule() {
        return new SecurityModule() {
            @Override
            public DeviceInfo getDeviceInfo() {
                return new DeviceInfo();
            }
        };
    }

    private static class StandInPrinter implements Printer {
        @Override public void init() {}
        @Override public PrinterStatus getStatus() { return PrinterStatus.NORMAL; }
        @Override public void setDensity(int density) {}
        @Override public void setLineSpace(int lineSpace) {}
        @Override public void setFontType(LiteralType literalType, FontSettingScope scope, FontType fontType) {}
        @Override public PrinterResult print(String data, long timeout, TimeUnit unit) { return PrinterResult.SUCCESS; }
        @Override public PrinterResult print(int left, Bitmap bitmap, long timeout, TimeUnit unit) { return PrinterResult.SUCCESS; }
        @Override public PrinterResult printByScript(PrintContext context, byte[] script, long timeout, TimeUnit unit) { return PrinterResult.SUCCESS; }
        @Override public void paperThrow(ThrowType type, int lines) {}
    }
}
