/*
 * Stand-in for the PAX GL library's AppLog: the device SDK is not rebuilt; the log calls the
 * project makes go to android.util.Log.
 */
package com.pax.gl;

import android.util.Log;

public class AppLog {

    public enum ELogModule {
        IPPI
    }

    /**
     * Where the exception was raised: "Class.method(File:line)" of its first stack frame.
     */
    public static String getDebugInfo(Exception e) {
        StackTraceElement[] trace = e.getStackTrace();
        return trace.length > 0 ? trace[0].toString() : "";
    }

    public static void e(Exception e) {
        Log.e("IPPI", getDebugInfo(e), e);
    }

    public static void d(ELogModule module, String cls, String msg) {
        Log.d(module.name(), cls + ": " + msg);
    }

    public static String buildMsg(String msg) {
        return msg;
    }
}
