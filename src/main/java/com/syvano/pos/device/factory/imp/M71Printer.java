/*
 * Drives the M71 printer through a native method wrapper. init creates the shared AJniMethod and
 * fills the seven-byte parameter block, and getStatus opens the printer and checks paper and
 * temperature. The print methods send the parameters, queue GBK text or a QR code image, and then
 * call startPrint. Until init has run once, mPrinter is null. Each instance has its own params,
 * which stay all zero until that instance's init runs.
 */
package com.syvano.pos.device.factory.imp;

import android.content.Context;
import android.graphics.Bitmap;

import com.syvano.pos.device.device.m71.M71Util;
import com.syvano.pos.n900.utils.LogUtil;
import com.syvano.pos.zxinglib.encoding.EncodingUtils;

import slam.ajni.AJniMethod;

/**
 * M71连接设备
 */

public class M71Printer implements IPrinter {

    private static final String TAG = "M71Printer";
    private Context mContext;
    /**
     * Static, so every M71Printer the factory creates shares one native wrapper.
     */
    public static AJniMethod mPrinter;
    /**
     * Parameter block sent before each print. init sets index 3 to 2 and every other index to 0.
     */
    public byte[] params = new byte[7];

    public M71Printer(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void connectDevice() {
        // Only obtains the M71Util instance. No printer call is made here.
        M71Util.getInstance(mContext);
    }

    @Override
    public void init() {
        try {
            if(mPrinter == null){
                mPrinter = new AJniMethod();
            }
            params[0] = 0;
            params[1] = 0;
            params[2] = 0;
            params[3] = 2;
            params[4] = 0;
            params[5] = 0;
            params[6] = 0;
            LogUtil.i(TAG,"init");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"init"+e.toString());
        }
    }

    /**
     * Starts printing what was queued. A -1 result is logged but not returned, and nothing happens
     * while mPrinter is null.
     */
    private static void startPrint() {
        if (mPrinter != null){
            int starReturn = mPrinter.Mini_printer_start();
            if ( starReturn == -1){
                LogUtil.i(TAG,"打印失败,请检测打印机是否正常");
            }
        }
    }

    @Override
    public int getStatus() {
        // Mini_Init runs on every status check. A result of 1 leads to the paper check and then
        // the temperature read; -1 gives 3, -128 gives 4, and any other value or an exception
        // gives 5. For example, Mini_Init 1 with paper check 0 gives 1 (out of paper), and
        // Mini_Init 1, paper 1 and temperature read 1 gives 0.
        int status = 1;
        try {
            //打印机初始化
            int res = mPrinter.Mini_Init();
            LogUtil.i(TAG,"获取打印状态成功");
            if(res == 1){
                int[] temperature = new int[1];
                //检测缺纸
                int lpreturn = mPrinter.Mini_printer_IsPaperExist();
                if(lpreturn == 1){
                    //获取温度
                    res  = mPrinter.Mini_printer_TempDet(temperature);
                    if (res != 1){
                        status = 2;
                    }else{
                        status = 0;
                    }
                }else{
                    status = 1;
                }

            }else if(res == -1){
                status = 3;
            }else if(res == -128){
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
                res = "打印机温度获取失败";
                break;
            case 3:
                res = "打印机打开底层串口失败";
                break;
            case 4:
                res = "打印机外设动态库未加载成功";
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

    }

    @Override
    public void setLineSpace(int linspace) {

    }

    @Override
    public void setFontSize(int china, int western) {

    }

    @Override
    public void printByString(String data) {
        //打印参数设置
        mPrinter.Mini_printer_parameter_set(params);
        // Mini_printer_parameter_set runs before this try, so an exception from it, for example
        // when init has not run, reaches the caller instead of the log. The text is then encoded
        // as GBK and sent with font selector 0x01.
        try {
            mPrinter.Mini_printer_font_print((byte) 0x01,data.getBytes("GBK"));
            startPrint();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"打印字符串异常："+e);
        }
    }

    @Override
    public void printByScript(String data) {
        //打印参数设置
        mPrinter.Mini_printer_parameter_set(params);
        // Same steps as printByString. The script is sent as plain GBK text and is not parsed.
        try {
            mPrinter.Mini_printer_font_print((byte) 0x01,data.getBytes("GBK"));
            startPrint();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"打印脚本异常："+e);
        }
    }

    @Override
    public void printByBitmap(Bitmap bitmap) {

    }

    @Override
    public void printByBitmap(String bitmap) {
        // Encodes the string as a 192x192 QR code and packs it at one bit per pixel, row by row
        // with the most significant bit first. A 192-pixel row fills 24 bytes, and the whole image
        // fills 192*192/8 = 4608 bytes.
        int width = 192;
        int height = 192;
        try {
            Bitmap bm = EncodingUtils.createQRCode(bitmap, 192, 192, null);
            int iWidth = bm.getWidth();
            int iHeight = bm.getHeight();
            int iSizeImage = iWidth * iHeight / 8;
            byte[] szBmpData = new byte[iSizeImage];
            for (int y = 0; y < iHeight; y++) {
                for (int x = 0; x < iWidth; x++) {
                    // Pixels whose packed ARGB int is below this threshold set their bit, and all
                    // others stay 0. For example, pixel x=9, y=0 has index 9, so it goes to byte 1
                    // with mask 1 << 6. Using y*iWidth+x works here because the width, 192, is a
                    // multiple of 8.
                    if (bm.getPixel(x, y) < -8947849) {
                        int i = y * iWidth + x;
                        szBmpData[i / 8] |= 1 << (7 - (x % 8));
                    }
                }
            }
            if (bm != null) {
                byte align = 0x02;
                // The width and height passed are the fixed 192, not the measured size, so they
                // match szBmpData only when createQRCode returns a 192x192 image.
                mPrinter.Mini_printer_bmp_print((short) width, (short) height, szBmpData,
                        align, (byte) 5);
                startPrint();
            }
        } catch (Exception e) {
            LogUtil.i(TAG,"打印二维码异常："+e);
        }
    }

    @Override
    public void disconnectDevice() {

    }
}
