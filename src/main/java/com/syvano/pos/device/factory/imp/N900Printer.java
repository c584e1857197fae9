/*
 * Wraps the N900 terminal's printer behind IPrinter. connectDevice and disconnectDevice go through
 * the N900Util singleton, and init fetches the device printer into a static handle and initialises
 * it. The status, setting and print methods all forward to that handle, so init must run first.
 * The handle is static, so every instance shares it and the first successful fetch decides which
 * printer is used. The setter and print methods catch any exception and only log it, so callers
 * get no failure signal, while getStatus turns an exception into code 5.
 */
package com.syvano.pos.device.factory.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.syvano.pos.device.device.n900.N900Util;
import com.syvano.pos.n900.utils.LogUtil;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.PrintContext;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;

import java.util.concurrent.TimeUnit;

/**
 * N900打印机
 */

public class N900Printer implements IPrinter {
    private static final String TAG = "N900Printer";
    private Context mContext;                                //上下文对象
    /**
     * Shared by all instances and null until init fetches it; the status, setting and print
     * methods dereference it directly.
     */
    private static Printer mPrinter;                         //打印机对象

    /**
     * @param context 上下文对象
     *                初始化需要的参数，传递给下面的初始化函数进行设备初始化
     */
    public N900Printer(Context context) {
        mContext = context;
    }

    /*连接打印机设备*/
    @Override
    public void connectDevice() {
        // Only calls getInstance with this context; no printer handle is taken here, which is left
        // to init.
        N900Util.getInstance(mContext);
    }

    @Override
    public void init() {
        // 打印机初始化
        try {
            // The handle is fetched only while null, so a second init reuses it and just runs
            // mPrinter.init() again; the application context is used for the fetch rather than the
            // caller's context.
            if (mPrinter == null) {
                mPrinter = N900Util.getInstance(mContext.getApplicationContext()).getPrinter();
            }
            mPrinter.init();
            LogUtil.i(TAG, "打印机初始化成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "打印机初始化异常：" + e);
        }
    }

    @Override
    public int getStatus() {
        // 获取打印机的状态，0：正常；1：缺纸；2：忙；3：过热；4：闪存读写错误；5：未知错误
        int res = 0;
        // Any exception, including a null handle, gives 5.
        try {
            PrinterStatus printerStatus = mPrinter.getStatus();
            LogUtil.i(TAG, "获取打印状态成功");
            // NORMAL leaves res at 0, and any status value not matched by the branches below falls
            // to 5, the same code used when the call throws.
            if (printerStatus != PrinterStatus.NORMAL) {
                if (printerStatus == PrinterStatus.OUTOF_PAPER) {
                    res = 1;
                } else if (printerStatus == PrinterStatus.BUSY) {
                    res = 2;
                } else if (printerStatus == PrinterStatus.HEAT_LIMITED) {
                    res = 3;
                } else if (printerStatus == PrinterStatus.FLASH_READWRITE_ERROR) {
                    res = 4;
                } else {
                    res = 5;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "获取打印状态异常：" + e);
            res = 5;
        }
        return res;
    }

    /**将状态值转成string类型
     * @param status 状态值
     * @return
     */
    @Override
    public String statusCode2Str(int status) {
        // Codes outside 0 to 5 hit the default branch and return an empty string rather than null.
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

    /**
     * 设置打印浓度
     *
     * @param value
     */
    @Override
    public void setDensity(int value) {
        try {
            mPrinter.setDensity(value);
            LogUtil.i(TAG, "设置打印机打印浓度成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "设置打印机打印浓度异常：" + e);
        }
    }
    /**
     * 设置行间隔
     *
     * @param linspace
     */
    @Override
    public void setLineSpace(int linspace) {
        try {
            mPrinter.setLineSpace(linspace);
            LogUtil.i(TAG, "设置打印机行间隔成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "设置打印机行间隔异常：" + e);
        }
    }

    /**
     * 0：默认，1：小号，2：中号，3：大号
     * @param china         中文字体类型
     * @param western       西文字体类型
     */
    @Override
    public void setFontSize(int china, int western) {
        try {
            // Chinese and Western fonts are handled independently: sizes 1 and 2 both set normal
            // width and height, 3 sets double width and height, and 0 or any other value leaves
            // that script's font unchanged.
            switch (china) {
                case 1:
                    mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.NORMAL);
                    mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.NORMAL);
                    break;
                case 2:
                    mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.NORMAL);
                    mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.NORMAL);
                    break;
                case 3:
                    mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.DOUBLE);
                    mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.DOUBLE);
                    break;
                default:
                    break;
            }
            switch (western) {
                case 1:
                    mPrinter.setFontType(LiteralType.WESTERN, FontSettingScope.WIDTH, FontType.NORMAL);
                    mPrinter.setFontType(LiteralType.WESTERN, FontSettingScope.HEIGHT, FontType.NORMAL);
                    break;
                case 2:
                    mPrinter.setFontType(LiteralType.WESTERN, FontSettingScope.WIDTH, FontType.NORMAL);
                    mPrinter.setFontType(LiteralType.WESTERN, FontSettingScope.HEIGHT, FontType.NORMAL);
                    break;
                case 3:
                    mPrinter.setFontType(LiteralType.WESTERN, FontSettingScope.WIDTH, FontType.DOUBLE);
                    mPrinter.setFontType(LiteralType.WESTERN, FontSettingScope.HEIGHT, FontType.DOUBLE);
                    break;
                default:
                    break;
            }
            LogUtil.i(TAG, "设置打印机字体成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "设置打印机字体异常：" + e);
        }
    }

    /**
     * @param data 要打印的字符串
     */
    @Override
    public void printByString(String data) {
        try {
            // Blocks for up to 30 seconds waiting on the device; the returned result is only
            // logged, not checked.
            PrinterResult printerResult = mPrinter.print(data, 30, TimeUnit.SECONDS);
            LogUtil.i(TAG, "打印结果：" + printerResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "打印字符串异常：" + e);
        }
    }

    /**打印脚本
     * @param data 脚本内容
     */
    @Override
    public void printByScript(String data) {
        try {
            LogUtil.i(TAG, "脚本打印中......");
            // The script goes to the device as GBK-encoded bytes with the default print context
            // and a 30-second timeout; a null data throws inside the try and is only logged.
            mPrinter.printByScript(PrintContext.defaultContext(), data.toString().getBytes("GBK"), 30, TimeUnit.SECONDS);
            LogUtil.i(TAG, "脚本打印成功！");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "打印脚本异常：" + e);
        }
    }

    /**打印bitmap
     * @param bitmap 要打印的图片
     */
    @Override
    public void printByBitmap(Bitmap bitmap) {
        try {
            LogUtil.i(TAG, "图片打印中......");
            int mLocation = 0;
            if (bitmap != null){
                int mPicWidth = bitmap.getWidth();
                if (mPicWidth <= 384){
                    mLocation = (384-mPicWidth)/2;
                }

                if ( mPicWidth > 384) {
                   bitmap = compressPic(bitmap);
                }
            }
            // A null bitmap is passed on unchanged with offset 0, and any exception from the
            // device call is caught below.
            mPrinter.print(mLocation, bitmap, 30, TimeUnit.SECONDS);
            LogUtil.i(TAG, "图片打印成功!");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "打印图片异常：" + e);
        }
    }

    /**
     * 图片按比例大小压缩方法
     *
     * @param bitmapOrg （根据Bitmap图片压缩）
     * @return
     */
    public static Bitmap compressPic(Bitmap bitmapOrg) {
        // 获取这个图片的宽和高
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        // 定义预转换成的图片的宽度和高度
        int newWidth = 384;
        // Height is scaled by the same ratio with integer arithmetic, multiplying before dividing
        // so the ratio is not truncated: an 800x600 image gives 600*384/800 = 288.
        int newHeight = bitmapOrg.getHeight() * 384/bitmapOrg.getWidth();

        Bitmap targetBmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas targetCanvas = new Canvas(targetBmp);

        // A fresh ARGB_8888 bitmap starts transparent, so it is filled white first and transparent
        // parts of the source end up white in the scaled copy.
        targetCanvas.drawColor(0xffffffff);
        // Draws the whole source rectangle into the whole target rectangle, which scales the image
        // to 384 by newHeight.
        targetCanvas.drawBitmap(bitmapOrg, new Rect(0, 0, width, height), new Rect(0, 0, newWidth, newHeight), null);
        return targetBmp;
    }

    @Override
    public void printByBitmap(String bitmap) {

    }

    @Override
    public void disconnectDevice() {
        // mPrinter is not reset here, so a later init on any instance reuses the same handle.
        N900Util.getInstance(mContext).disconnect();
    }

}
