/*
 * Keeps an apk path in a static field so that a later install call, possibly from another screen,
 * can pass it to PackageUtil; setUrl must run before install, or install receives null.
 */
package com.syvano.pos.utils;

import android.content.Context;

/**
 * 安装下载好的 apk
 */
public class AutoInstall {

    private static String mUrl;

    /**
     * @param url apk 本地路径
     */
    public static void setUrl(String url) {
        mUrl = url;
    }

    public static void install(Context context) {
        PackageUtil.installApkPackage(context, mUrl);
    }
}
