/*
 * Picks the IPrinter implementation for the running terminal by comparing Build.MODEL with fixed
 * model strings, then passes the context to that class's constructor. Each call builds and returns
 * a new printer object.
 */
package com.syvano.pos.device.factory;

import android.content.Context;
import android.os.Build;

import com.syvano.pos.device.factory.imp.A920Printer;
import com.syvano.pos.device.factory.imp.BlueToothPrinter;
import com.syvano.pos.device.factory.imp.IPrinter;
import com.syvano.pos.device.factory.imp.M71Printer;
import com.syvano.pos.device.factory.imp.N550Printer;
import com.syvano.pos.device.factory.imp.N900Printer;
import com.syvano.pos.device.factory.imp.ShanDePrint;

/**
 * 打印机工厂类
 */

public class PrinterFactory extends Factory {

    @Override
    public IPrinter creator(Context context) {
        // Matching is exact and case-sensitive. Any model not listed here falls through to the
        // Bluetooth printer.
        if("N900".equals(Build.MODEL) || "N910".equals(Build.MODEL)){
            return new N900Printer(context);
        }else if("A920".equals(Build.MODEL)){
            return new A920Printer(context);
        }else if("APOS A8".equals(Build.MODEL)){
            return new ShanDePrint(context);
        }else if("SYD-M71".equals(Build.MODEL)){
            return new M71Printer(context);
        }else if("N550".equals(Build.MODEL)){
            return new N550Printer(context);
        }else{
            return new BlueToothPrinter(context);
        }
    }
}
