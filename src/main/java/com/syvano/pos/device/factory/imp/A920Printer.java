/*
 * Drives the A920's built-in printer through the A920Util helper. connectDevice asks the helper
 * for its user object, and init fetches and initialises the printer handle. The set methods
 * configure gray level, spacing and fonts, and the two working print methods queue content and
 * then call start to put it on paper. The printer handle is static, so once it is fetched every
 * instance shares it. init, or getStatus (which calls init when the handle is missing), has to run
 * before the set and print methods. Otherwise those calls hit a null handle and the exception is
 * only logged.
 */
package com.syvano.pos.device.factory.imp;

import android.content.Context;
import android.graphics.Bitmap;

import com.syvano.pos.device.device.a920.A920Util;
import com.syvano.pos.n900.utils.LogUtil;
import com.pax.ipp.service.aidl.dal.printer.EFontTypeAscii;
import com.pax.ipp.service.aidl.dal.printer.EFontTypeExtCode;
import com.pax.ipp.service.aidl.dal.printer.Pic;

/**
 * a920打印机
 */

public class A920Printer implements IPrinter {
    private static final String TAG = "A920Printer";
    /**
     * Static so that a handle fetched by one instance is reused by later instances the factory
     * creates. It is null until init fetches it.
     */
    private static com.pax.ippi.dal.interfaces.IPrinter mPrinter;

    private Context mContext;


    public A920Printer(Context context) {
        // Keeps the application context rather than the one passed in, so this object does not
        // hold on to a caller's Activity.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void connectDevice() {
        // Only asks A920Util for its user object. The printer handle itself is fetched later, in
        // init.
        A920Util.getInstance(mContext).getNeptuneUser();
    }

    /**
     * The handle is fetched only when missing, but mPrinter.init() runs on every call. Failures,
     * including a missing printer while the device service is not yet connected, are logged and
     * not rethrown; every method here does the same.
     */
    @Override
    public void init() {
        try {
            if(mPrinter == null){
                mPrinter = A920Util.getInstance(mContext).getPrinter();
            }
            mPrinter.init();

            LogUtil.i(TAG,"init");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"init"+e.toString());

        }
    }

    /**
     * Returns 0x4, a printer fault, if the call throws. A printer that init could
     * not fetch on the main thread is fetched here, on the print thread, once the service is there.
     */
    @Override
    public int getStatus() {
        int status = 0;
        try {
            if (mPrinter == null) {
                init();
            }
            status = mPrinter.getStatus();

            LogUtil.i(TAG,"getStatus");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"getStatus"+e.toString());
            status = 0x4;
        }
        return status;
    }

    @Override
    public String statusCode2Str(int status) {
        // Codes not listed below give an empty string rather than a message.
        String res = "";
        switch (status) {
            case 0x0:
                res = "打印机正常";
                break;
            case 0x1:
                res = "打印机忙，请稍候打印！";
                break;
            case 0x2:
                res = "打印机缺纸";
                break;
            case 0x3:
                res = "打印数据包的格式错误";
                break;
            case 0x4:
                res = "打印机故障";
                break;
            case 0x8:
                res = "警告：设备温度过高！";
                break;
            case 0x9:
                res = "打印机电压太低了";
                break;
            case 0xf0:
                res = "打印未完成";
                break;
            case 0xfc:
                res = "打印机没有安装字体库";
                break;
            case 0xfe:
                res = "数据包太长了";
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public void setDensity(int value) {
        try {
            // The value goes to the SDK unchanged as the gray level, with no range check here.
            mPrinter.setGray(value);

            LogUtil.i(TAG,"setGray");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"setGray"+e.toString());
        }
    }

    /**
     * Both spacing arguments get the same value. Byte.parseByte throws NumberFormatException for
     * values outside -128..127; it is caught and logged like any other failure.
     */
    @Override
    public void setLineSpace(int linspace) {
        try {
            mPrinter.spaceSet(Byte.parseByte(linspace+""),Byte.parseByte(linspace+""));
            LogUtil.i(TAG,"spaceSet");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"spaceSet"+e.toString());
        }
    }

    @Override
    public void setFontSize(int china, int western) {
        // The defaults are 32x32 for Chinese and 16x32 for ASCII, and each is kept when its
        // argument is not 1, 2 or 3. For example, setFontSize(3, 0) gives Chinese at 48x48 and
        // ASCII at 16x32.
        EFontTypeAscii asciiFontType = EFontTypeAscii.FONT_16_32;
        EFontTypeExtCode cFontType = EFontTypeExtCode.FONT_32_32;
        try {
            switch (china) {
                case 1:
                    cFontType = EFontTypeExtCode.FONT_24_24;
                    break;
                case 2:
                    cFontType = EFontTypeExtCode.FONT_32_32;
                    break;
                case 3:
                    cFontType = EFontTypeExtCode.FONT_48_48;
                    break;

            }

            switch (western) {
                case 1:
                    asciiFontType = EFontTypeAscii.FONT_16_24;
                    break;

                case 2:
                    asciiFontType = EFontTypeAscii.FONT_16_32;
                    break;

                case 3:
                    asciiFontType = EFontTypeAscii.FONT_16_48;
                    break;
            }

            mPrinter.fontSet(asciiFontType, cFontType);
            LogUtil.i(TAG,"fontSet");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"fontSet"+e.toString());
        }
    }

    @Override
    public void printByString(String data) {
        try {
            // printStr only queues the text, with null as its second argument. start() then runs
            // the job, and its text result is not used here.
            mPrinter.printStr(data, null);
            LogUtil.i(TAG,"printStr");
            start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"printStr"+e.toString());
        }
    }

    @Override
    public void printByScript(String data) {

    }

    @Override
    public void printByBitmap(Bitmap bitmap) {
        try {
            // Wraps the Android bitmap in the SDK's Pic type before queuing it. start() then
            // prints it.
            Pic pic = new Pic(bitmap);
            mPrinter.printBitmap(pic);
            LogUtil.i(TAG,"printBitmap");
            start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"printBitmap"+e.toString());
        }
    }

    @Override
    public void printByBitmap(String bitmap) {

    }

    /**
     * The device service stays bound: unbinding after each print left the next one without it.
     */
    @Override
    public void disconnectDevice() {
    }


    /**
     * Runs the queued job and turns the returned code into text through statusCode2Str. It returns
     * an empty string if the call throws or the code is not listed.
     */
    public String start() {
        String s = "";
        int res = 0;
        try {

            res = mPrinter.start();
            LogUtil.i(TAG,"start");
            s = statusCode2Str(res);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"start"+e.toString());
        }
        return s;
    }

}
