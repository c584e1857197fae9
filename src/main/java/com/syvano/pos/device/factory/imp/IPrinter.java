package com.syvano.pos.device.factory.imp;

import android.graphics.Bitmap;

/**
 * 打印机模板
 */

public interface IPrinter {

    /**
     * 连接打印机
     */
    void connectDevice();

    /**
     * 初始化
     */
    void init();

    /**
     * 获取打印机状态
     */
    int getStatus();

    /**
     * 打印机状态码转换为文字
     */
    String statusCode2Str(int status);

    /**
     * 设置打印浓度
     */
    void setDensity(int value);

    /**
     * 设置行间距
     */
    void setLineSpace(int linspace);

    /**
     * 设置字体大小
     */
    void setFontSize(int china, int western);

    /**
     * 打印字符串
     */
    void printByString(String data);

    /**
     * 打印脚本
     */
    void printByScript(String data);

    /**
     * 打印图片
     */
    void printByBitmap(Bitmap bitmap);


    /**
     * 打印图片
     */
    void printByBitmap(String bitmap);

    /**
     * 断开打印机连接
     */
    void disconnectDevice();
}
