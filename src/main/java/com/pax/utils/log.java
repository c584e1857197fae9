/*
 * Thin logging helpers: debug lines are tagged with the runtime class name of a given object, and
 * Exceptions objects go to the Android log with their module, error code and message.
 */
package com.pax.utils;

import android.util.Log;

import com.pax.gl.AppLog;
import com.pax.ipp.service.aidl.Exceptions;

public class log {
    public static String getDebugInfo(Exception e) {
        return AppLog.getDebugInfo(e);
    }

    public static void d(AppLog.ELogModule elogModule,Object o,String msg){
        String className = o.getClass().getName();
        AppLog.d(elogModule, className, msg);
    }

    public static void e(Exception e){
        AppLog.e(e);
    }

    public static void e(Exceptions ex){
        Log.e("IPP_" + ex.getDebugInfo(),"[" + ex.getModule() + " ERR_" + ex.getErrCode() + "] " + AppLog.buildMsg(ex.getErrMsg()));
    }
}
