/*
 * Info logging controlled by one static switch.
 */
package com.syvano.pos.n900.utils;

import android.util.Log;

public class LogUtil {

    //是否显示打印信息
    private static boolean isShowLog = true;
    /**
     * 设置是否打印信息
     * @param showLog true打印 false不打印
     */
    public void setShowLog(boolean showLog){
        // This is an instance method, but it writes the static flag. It changes logging for every
        // caller of i.
        isShowLog = showLog;
    }

    /**
     * 统一打印函数
     */
    public static void i(String TAG,String msg) {
        if (isShowLog){
            Log.i(TAG, msg);
        }
    }

}
