/*
 * Adapts the shared Bluetooth helper to IPrinter. Status comes from the connection state of
 * BlueToothUtil's static service, and text and Bitmap printing are forwarded to BlueToothUtil's
 * static methods. The constructor ignores its context, and the connect, init, setting and
 * disconnect methods do nothing.
 */
package com.syvano.pos.device.factory.imp;

import android.content.Context;
import android.graphics.Bitmap;

import com.syvano.pos.device.device.bluetooth.BlueToothUtil;
import com.syvano.pos.device.device.bluetooth.ago.service.BlueToothService;

/**
 * 蓝牙打印机
 */

public class BlueToothPrinter implements IPrinter{

    public BlueToothPrinter(Context context) {
    }

    @Override
    public void connectDevice() {

    }

    @Override
    public void init() {

    }

    @Override
    public int getStatus() {
        // 状态 3 为已连接
        return (BlueToothUtil.mBTService!=null && BlueToothUtil.mBTService.getState() == BlueToothService.STATE_CONNECTED) ? 0 : 1;
    }

    @Override
    public String statusCode2Str(int status) {
        String res = "";
        switch (status) {
            case 0x0:
                res = "打印机正常";
                break;
            case 0x1:
                res = "蓝牙打印机未连接";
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
        BlueToothUtil.printByString(data);
    }

    @Override
    public void printByScript(String data) {

    }

    @Override
    public void printByBitmap(Bitmap bitmap) {
        BlueToothUtil.printByBitmap(bitmap);
    }

    @Override
    public void printByBitmap(String bitmap) {

    }

    @Override
    public void disconnectDevice() {

    }
}
