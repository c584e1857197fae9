/*
 * Lazily created singleton that owns the connection to an N900 terminal and its built-in printer.
 * getInstance creates the instance once, fetches the device and connects to it. initPrinter must
 * run before any printing call, because every printer method uses the printer field it sets. Print
 * methods check the printer status first, send text, a bitmap or a GBK-encoded script with a
 * timeout, and log the result. Most of them catch and log failures instead of throwing. Setters
 * and print calls return the shared instance so calls can be chained. deltDevice disconnects and
 * drops the instance, so the next getInstance connects again.
 */
package com.syvano.pos.n900.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.syvano.pos.n900.device.N900Device;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.PrintContext;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.printer.ThrowType;

import java.util.concurrent.TimeUnit;

/**
 * N900设备管理类
 */

public class N900Util{

    private final static String TAG = "N900Util";

    private Context context;

    /**
     * This reference is static, so the device handle outlives the instance: deltDevice nulls the
     * instance but leaves this reference in place.
     */
    private static N900Device n900Device = null;

    private static N900Util mN900Util = null;

    private N900Util(){}

    /**
     * 创建N900Util的单例模式
     * @param context
     * @return
     */
    public static N900Util getInstance(Context context){
        // The test is repeated inside the lock so that two threads passing the first test create
        // and connect only one instance.
        if (mN900Util == null){
            synchronized (N900Util.class){
                if (mN900Util == null){
                    mN900Util = new N900Util();
                    //先初始化设备
                    initN900Device(context);
                    //再连接设备
                    connectDevice();
                }
            }
        }
        return mN900Util;
    }

    /**
     * 初始化设备
     * @param context
     * @return
     */
    public static N900Util initN900Device(Context context){
        n900Device = N900Device.getInstance(context);
        // Returns mN900Util, which is null if this runs before getInstance has created the
        // instance.
        return mN900Util;
    }
    /**
     * 连接设备
     * @return
     */
    public static N900Util connectDevice(){
        try {
            // A failed connection is only logged. getInstance still returns the instance, and the
            // caller gets no signal of the failure.
            n900Device.connectDevice();
            LogUtil.i(TAG, "设备连接成功");
        } catch (Exception e) {
            LogUtil.i(TAG, "设备连接异常：" + e);
        }
        return mN900Util;
    }

    /**
     * 断开设备
     */
    public void deltDevice(){
        if (n900Device != null && n900Device.isDeviceAlive()){
            n900Device.disconnect();
        }
        // Clearing the singleton makes the next getInstance build and connect a new instance.
        // Chained calls on an old reference return null after this.
        mN900Util = null;
    }

    /**
     * 判断是否是N900设备
     * @return
     */
    public boolean isN900Device(){
        // Compares the exact model string the system reports, so any other model name gives false.
        return "N900".equals(Build.MODEL);
    }

    /**
     * 获取设备序列号
     * @return
     */
    public String getSn(){
        if (n900Device !=null){
            // Returns the empty string only when no device has been fetched.
            return n900Device.getSecurityModule().getDeviceInfo().getSN();
        }else
            return "";

    }
    /**
     * 打印机相关方法
     */
    private Printer printer;

    /**
     * 初始化打印机
     */
    public N900Util initPrinter(){
        // Sets the printer field that every later printer method uses. If getPrinter fails,
        // printer can stay null, and the guarded print methods then log a NullPointerException
        // instead of printing.
        try {
            printer = n900Device.getPrinter();
            printer.init();
            LogUtil.i(TAG, "打印机初始化成功");
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG, "打印机初始化异常：" + e);
        }
        return mN900Util;
    }

    /**
     * 获取打印机当前的状态
     * @return
     */
    public PrinterStatus getPrinterStatus(){
        // Not wrapped in try, so calling this before initPrinter throws NullPointerException to
        // the caller.
        return printer.getStatus();
    }

    /**
     * 设置打印机字体
     * @param literalType
     * @param fontSettingScope
     * @param fontType
     */
    public N900Util setPrinterFontType(LiteralType literalType,FontSettingScope fontSettingScope,FontType fontType){

        try {
            printer.setFontType(literalType, fontSettingScope, fontType);
            LogUtil.i(TAG, "设置字体成功！");
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG, "设置字体异常：" + e);
        }
        return mN900Util;

    }

    /**
     * 设置打印机行间隔
     * @param linspace
     */
    public N900Util setPrinterLineSpace(int linspace){

        try {
            printer.setLineSpace(linspace);
            LogUtil.i(TAG, "行间隔设置为:" + linspace);
            LogUtil.i(TAG, "行间隔设置成功！");
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG, "行间隔设置异常：" + e);
        }
        return mN900Util;
    }

    /**
     * 设置打印机浓度
     * @param dest
     */
    public N900Util setPrinterDensity(int dest){
        try {
            printer.setDensity(dest);
            LogUtil.i(TAG, "浓度设置为:" + dest);
            LogUtil.i(TAG, "浓度设置成功！");
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG, "浓度设置异常：" + e);
        }
        return mN900Util;
    }
    /**
     * 打印字符串
     * @param bill
     */
    public N900Util printerPrintString(String bill){
        try {

            // Any status other than NORMAL skips printing and only logs it. The caller gets no
            // error back.
            if (printer.getStatus() != PrinterStatus.NORMAL){
                LogUtil.i(TAG, "打印失败！打印机状态不正常");
            }else{
                // Waits up to 30 seconds for the print to finish.
                PrinterResult printerResult = printer.print(bill,30L,TimeUnit.SECONDS);
                LogUtil.i(TAG,"打印结果：" +printerResult.toString());
            }

        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG,"打印字符串异常：" + e);
        }
        return mN900Util;
    }

    /**
     * 打印图片
     * @param bitmap
     */
    public N900Util printerPrintPic(Bitmap bitmap){
        try {

            if (printer.getStatus() != PrinterStatus.NORMAL){
                LogUtil.i(TAG, "打印失败！打印机状态不正常");
            }else{
                LogUtil.i(TAG, "图片打印中......");
                printer.print(0,bitmap,30L,TimeUnit.SECONDS);
                LogUtil.i(TAG,"图片打印成功!");
            }

        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG,"打印图片异常：" + e);
        }
        return mN900Util;
    }

    /**
     * 打印脚本
     * @param scriptBuffer  脚本字符串
     */
    public N900Util printerPrintScript(String scriptBuffer){
        try {
            if (printer.getStatus() != PrinterStatus.NORMAL){
                LogUtil.i(TAG, "打印失败！打印机状态不正常");
            }else{
                LogUtil.i(TAG, "脚本打印中......");
                // The script is sent as GBK bytes, and Java replaces characters GBK cannot encode.
                // Waits up to 60 seconds.
                printer.printByScript(PrintContext.defaultContext(),scriptBuffer.toString().getBytes("GBK"),60L,TimeUnit.SECONDS);
                LogUtil.i(TAG,"脚本打印成功！");
            }
            // Feeds two lines after the status check, whether or not the script was printed.
            printer.paperThrow(ThrowType.BY_LINE, 2);
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG,"打印脚本异常：" + e);
        }
        return mN900Util;
    }

    /**
     * 打印条码
     * @param data
     */
    public N900Util printerPrintBarcode(String data,int location){
        try {
            if (printer.getStatus() != PrinterStatus.NORMAL) {
                LogUtil.i(TAG, "打印失败！打印机状态不正常");
            }else{
                LogUtil.i(TAG, "开始打印条形码中......");
                // Two lines are fed before and after the code to leave space around it.
                printer.paperThrow(ThrowType.BY_LINE, 2);
                // Location 0, 1 or 2 selects the alignment letter l, c or r in the script. For
                // example, location 1 with data 123 gives the line " *barcode c 123". Any other
                // value prints nothing, but the paper is still fed.
                switch (location){
                    case 0://左边打印
                        PrinterResult leftRst = printer.printByScript(
                                PrintContext.defaultContext(),
                                ("!barcode 2 64\n" +
                                        " *barcode l " +data+"\n").getBytes("GBK"), 60L,
                                TimeUnit.SECONDS);
                        LogUtil.i(TAG,"左边打印条形码结果：" + leftRst);
                        break;
                    case 1://中间打印
                        PrinterResult centerRst = printer.printByScript(
                                PrintContext.defaultContext(),
                                ("!barcode 2 64\n" +
                                        " *barcode c " +data+"\n").getBytes("GBK"), 60L,
                                TimeUnit.SECONDS);
                        LogUtil.i(TAG,"中间打印条形码结果：" + centerRst);
                        break;
                    case 2://右边打印
                        PrinterResult rightRst = printer.printByScript(
                                PrintContext.defaultContext(),
                                ("!barcode 2 64\n" +
                                        " *barcode r " +data+"\n").getBytes("GBK"), 60L,
                                TimeUnit.SECONDS);
                        LogUtil.i(TAG,"右边打印条形码结果：" + rightRst);
                        break;
                }

                printer.paperThrow(ThrowType.BY_LINE, 2);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG,"打印条形码中异常：" + e);
        }
        return mN900Util;
    }

    /**
     * 打印二维码
     * @param data
     */
    public N900Util printerPrintQrcode(String data,int location){
        try {

            if (printer.getStatus() != PrinterStatus.NORMAL){
                LogUtil.i(TAG, "打印失败！打印机状态不正常");
            }else{
                LogUtil.i(TAG, "开始打印二维码中......");
                printer.paperThrow(ThrowType.BY_LINE, 2);
                // Same location mapping as printerPrintBarcode. The script's first line sets the
                // QR code options and the second places the data with its alignment letter.
                switch (location){
                    case 0://左边打印
                        PrinterResult leftRst = printer.printByScript(
                                PrintContext.defaultContext(),
                                ("!qrcode 250 2\n" +
                                        " *qrcode l " + data +"\n").getBytes("GBK"), 60L, TimeUnit.SECONDS);
                        LogUtil.i(TAG,"左边打印二维码结果：" + leftRst);
                        break;
                    case 1://中间打印
                        PrinterResult centerRst = printer.printByScript(
                                PrintContext.defaultContext(),
                                ("!qrcode 250 2\n" +
                                        " *qrcode c " + data +"\n").getBytes("GBK"), 60L, TimeUnit.SECONDS);
                        LogUtil.i(TAG,"中间打印二维码结果：" + centerRst);
                        break;
                    case 2://右边打印
                        PrinterResult rightRst = printer.printByScript(
                                PrintContext.defaultContext(),
                                ("!qrcode 250 2\n" +
                                        " *qrcode r " + data +"\n").getBytes("GBK"), 60L, TimeUnit.SECONDS);
                        LogUtil.i(TAG,"右边打印二维码结果：" + rightRst);
                        break;
                }

                printer.paperThrow(ThrowType.BY_LINE, 2);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG,"打印二维码中异常：" + e);
        }
        return mN900Util;
    }

    /**
     * 打印机走纸
     */
    public N900Util printerPaperThrow(){
        // Not wrapped in try, unlike the print methods, so a null printer or a device error
        // reaches the caller.
        printer.paperThrow(ThrowType.BY_LINE,2);
        return mN900Util;
    }



}
