/*
 * Stand-in for the Newland terminal SDK's printer module: the device SDK is not rebuilt; only the
 * members the project uses are here.
 */
package com.newland.mtype.module.common.printer;

import android.graphics.Bitmap;

import java.util.concurrent.TimeUnit;

public interface Printer {

    void init();

    PrinterStatus getStatus();

    void setDensity(int density);

    void setLineSpace(int lineSpace);

    void setFontType(LiteralType literalType, FontSettingScope scope, FontType fontType);

    PrinterResult print(String data, long timeout, TimeUnit unit);

    PrinterResult print(int left, Bitmap bitmap, long timeout, TimeUnit unit);

    PrinterResult printByScript(PrintContext context, byte[] script, long timeout, TimeUnit unit);

    void paperThrow(ThrowType type, int lines);
}
