/*
 * Drives the N550 printer through the SDK Printer handle obtained from N550N900Util. init fetches
 * the handle once into a static field and initialises it, and getStatus maps the SDK status onto
 * codes 0 to 5 for statusCode2Str. The set and print methods pass straight through to the SDK, and
 * each print waits up to 30 seconds. Bitmaps wider than 384 pixels are scaled down, and narrower
 * ones get a left offset that centres them. disconnectDevice asks the helper to disconnect, and
 * the static handle is kept.
 */
package com.syvano.pos.device.factory.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.syvano.pos.device.device.n550.N550N900Util;
import com.syvano.pos.n900.utils.LogUtil;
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
 * N550打印机
 */

public class N550Printer implements IPrinter {

    private static final String TAG = "N900Printer";
    private Context mContext;
    /**
     * Static, so the handle fetched by the first init is reused by every instance and every later
     * call.
     */
    private static Printer mPrinter;

    public N550Printer(Context context) {
        // The context is stored as passed. init switches to the application context when fetching
        // the printer, but connectDevice and disconnectDevice pass this one as given.
        this.mContext = context;
    }

    @Override
    public void connectDevice() {
        N550N900Util.getInstance(mContext);
    }

    @Override
    public void init() {
        try {
            if(mPrinter == null){
                mPrinter = N550N900Util.getInstance(mContext.getApplicationContext()).getPrinter();
            }
            // The SDK init runs on every call, even when the handle already exists.
            mPrinter.init();
            LogUtil.i(TAG,"打印机初始化成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"打印机初始化异常："+e);
        }
    }

    /**
     * Maps the SDK status onto 0 to 5, matching statusCode2Str, and any unlisted status gives 5.
     * If the call throws, 5 is returned.
     */
    @Override
    public int getStatus() {
        int status = 0;
        try {
            PrinterStatus printerStatus = mPrinter.getStatus();
            LogUtil.i(TAG,"获取打印状态成功");
            if(printerStatus == PrinterStatus.NORMAL){
                status = 0;
            }else if(printerStatus == PrinterStatus.OUTOF_PAPER){
                status = 1;
            }else if(printerStatus == PrinterStatus.BUSY){
                status = 2;
            }else if(printerStatus == PrinterStatus.HEAT_LIMITED){
                status = 3;
            }else if(printerStatus == PrinterStatus.FLASH_READWRITE_ERROR){
                status = 4;
            }else{
                status = 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"获取打印状态异常："+e);
            status = 5;
        }
        return  status;
    }

    @Override
    public String statusCode2Str(int status) {
        // Codes outside 0 to 5 give an empty string.
        String res = "";
        switch (status) {
            case 0:
                res = "打印机正常";
                break;
            case 1:
                res = "打印机缺纸";
                break;
            case 2:
                res = "打印机忙，请稍候打印！";
                break;
            case 3:
                res = "警告：设备温度过高！";
                break;
            case 4:
                res = "闪存读写错误！";
                break;
            case 5:
                res = "未知错误,请拨打咨询电话";
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public void setDensity(int value) {
        try {
            // The value goes to the SDK unchanged, with no range check here.
            mPrinter.setDensity(value);
            LogUtil.i(TAG,"设置打印机打印浓度成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"设置打印机打印浓度异常："+e);
        }
    }

    @Override
    public void setLineSpace(int linspace) {
        try {
            // The value is passed as an int with no narrowing, so any range limit is left to the
            // SDK.
            mPrinter.setLineSpace(linspace);
            LogUtil.i(TAG,"设置打印机行间隔成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"设置打印机行间隔异常："+e);
        }
    }

    @Override
    public void setFontSize(int china, int western) {

        try {
            // Levels 1 and 2 both set normal width and height, and only 3 doubles both. Any other
            // value changes nothing, so setFontSize(3, 0) doubles Chinese and leaves the western
            // setting as it was.
            switch (china){
                case 1:
                    mPrinter.setFontType(LiteralType.CHINESE , FontSettingScope.WIDTH, FontType.NORMAL);
                    mPrinter.setFontType(LiteralType.CHINESE , FontSettingScope.HEIGHT, FontType.NORMAL);
                    break;
                case 2:
                    mPrinter.setFontType(LiteralType.CHINESE , FontSettingScope.WIDTH, FontType.NORMAL);
                    mPrinter.setFontType(LiteralType.CHINESE , FontSettingScope.HEIGHT, FontType.NORMAL);
                    break;
                case 3:
                    mPrinter.setFontType(LiteralType.CHINESE , FontSettingScope.WIDTH, FontType.DOUBLE);
                    mPrinter.setFontType(LiteralType.CHINESE , FontSettingScope.HEIGHT, FontType.DOUBLE);
                    break;
            }

            switch (western){
                case 1:
                    mPrinter.setFontType(LiteralType.WESTERN , FontSettingScope.WIDTH, FontType.NORMAL);
                    mPrinter.setFontType(LiteralType.WESTERN , FontSettingScope.HEIGHT, FontType.NORMAL);
                    break;
                case 2:
                    mPrinter.setFontType(LiteralType.WESTERN , FontSettingScope.WIDTH, FontType.NORMAL);
                    mPrinter.setFontType(LiteralType.WESTERN , FontSettingScope.HEIGHT, FontType.NORMAL);
                    break;
                case 3:
                    mPrinter.setFontType(LiteralType.WESTERN , FontSettingScope.WIDTH, FontType.DOUBLE);
                    mPrinter.setFontType(LiteralType.WESTERN , FontSettingScope.HEIGHT, FontType.DOUBLE);
                    break;
            }

            LogUtil.i(TAG,"设置打印机字体成功");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"设置打印机字体异常："+e);
        }
    }

    @Override
    public void printByString(String data) {
        try {
            // Waits up to 30 seconds for the job. The result is only logged, so a failed print is
            // not reported to the caller.
            PrinterResult printerResult = mPrinter.print(data, 30, TimeUnit.SECONDS);
            LogUtil.i(TAG,"打印结果："+printerResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"打印字符串异常："+e);
        }
    }

    @Override
    public void printByScript(String data) {
        try {
            LogUtil.i(TAG,"脚本打印中......");
            // The script is encoded as GBK and printed under the SDK's default context. The paper
            // is then advanced by line, with a count of 2.
            mPrinter.printByScript(PrintContext.defaultContext(), data.toString().getBytes("GBK"), 30, TimeUnit.SECONDS); //打印脚本
            mPrinter.paperThrow(ThrowType.BY_LINE, 2);
            LogUtil.i(TAG,"脚本打印成功！");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"打印脚本异常："+e);
        }
    }

    @Override
    public void printByBitmap(Bitmap bitmap) {
        try {
            LogUtil.i(TAG,"图片打印中......");
            int left = 0;
            // Example: a 200-pixel-wide bitmap gets left = (384 - 200) / 2 = 92, and a 600x300
            // bitmap is scaled to 384x192 and printed with left 0. A null bitmap skips both steps
            // and goes to the SDK as it is.
            if(bitmap != null){
                int bitwidth = bitmap.getWidth();
                int mWidth = 384;
                if(bitwidth <= mWidth){
                    left = (mWidth - bitwidth)/2;
                }
                if (bitwidth > mWidth) {
                    bitmap = compressPic(bitmap);
                }
            }
            mPrinter.print(left, bitmap, 30, TimeUnit.SECONDS);
            LogUtil.i(TAG,"图片打印成功!");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"打印图片异常："+e);
        }
    }

    /**
     * 图片压缩
     */
    public static Bitmap compressPic(Bitmap bitmapOrg) {
        // 获取这个图片的宽和高
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        // 定义预转换成的图片的宽度和高度
        int newWidth = 384;
        // Height keeps the aspect ratio using truncating integer division, so a 500x333 bitmap
        // becomes 384 by 333*384/500 = 255. A source width of 0 would make this divide by zero.
        int newHeight = (height * 384) / width;
        Bitmap targetBmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas targetCanvas = new Canvas(targetBmp);
        // Fills the target with white first, because a new ARGB_8888 bitmap starts transparent,
        // and transparent areas of the source would otherwise stay transparent.
        targetCanvas.drawColor(0xffffffff);
        targetCanvas.drawBitmap(bitmapOrg, new Rect(0, 0, width, height), new Rect(0, 0, newWidth, newHeight), null);
        return targetBmp;
    }

    @Override
    public void printByBitmap(String bitmap) {

    }

    @Override
    public void disconnectDevice() {
        // Disconnects through the helper only. The static mPrinter stays set, so a later init
        // reuses that handle instead of fetching a new one.
        N550N900Util.getInstance(mContext).disconnect();
    }
}
