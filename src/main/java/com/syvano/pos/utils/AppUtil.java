/*
 * Detects the terminal model by comparing Build.MODEL with fixed model strings, reads the device
 * serial number, ends the process or the user session, and reads the app's own version from
 * PackageManager. getSn reads the "sn" value from shared preferences first. It asks a vendor
 * device helper only when that value is empty, then disconnects the helper and stores the result
 * so later calls skip the hardware. The exit and logout methods clear cached state before leaving
 * the current screens or ending the process.
 */
package com.syvano.pos.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.syvano.pos.R;
import com.syvano.pos.activity.LoginActivity;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.cachemanager.VersionManager;
import com.syvano.pos.constant.Config;
import com.syvano.pos.device.device.n550.N550N900Util;
import com.syvano.pos.device.device.n900.N900Util;
import com.syvano.pos.service.WangCaiService;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用工具类
 */

public class AppUtil {

    /**
     * The N910 check is private, so callers can reach it only through this combined N900-or-N910
     * test.
     */
    public static boolean isN9XX() {
        return isN900() || isN910();
    }

    public static boolean isN550() {
        return "N550".equals(Build.MODEL);
    }

    private static boolean isN910() {
        return "N910".equals(Build.MODEL);
    }

    public static boolean isN900() {
        return "N900".equals(Build.MODEL);
    }


    public static boolean isM71() {
        return "SYD-M71".equals(Build.MODEL);
    }

    public static boolean AposA8() {
        return "APOS A8".equals(Build.MODEL);
    }

    public static boolean isA920() {
        return "A920".equals(Build.MODEL);
    }


    /**
     * On N900/N910 or N550 models with an empty cache, the serial is read from the matching helper
     * and saved. On any other model, the cached value is returned unchanged and nothing is stored.
     */
    public static String getSn(Context context) {
        String sn = (String) SharedPreferencesUtils.getParam(context, "sn", "");
        if (TextUtils.isEmpty(sn)){
            if (isN9XX()) {
                N900Util n900Util = N900Util.getInstance(context);
                sn = n900Util.getSn();
                // The helper is disconnected right after the single read, so the device connection
                // is not held open.
                n900Util.disconnect();
                SharedPreferencesUtils.setParam(context, "sn", sn);
            }
            if (isN550()) {
                N550N900Util n900Util = N550N900Util.getInstance(context);
                sn = n900Util.getSn();
                n900Util.disconnect();
                SharedPreferencesUtils.setParam(context, "sn", sn);
            }
        }


        return sn;
    }

    /**
     * 退出app进程
     *
     * @param context 上下文
     */
    public static void exitApp(Context context) {
        // Cached version and login state are cleared and the service is stopped before the process
        // is killed, because nothing runs after killProcess.
        VersionManager.clear();
        LoginManager.clear();
        WangCaiService.stopService(context);//停止监听
        // The analytics agent must be notified before the process dies.
        MobclickAgent.onKillProcess(WangCaiApplication.getInstance());//友盟统计
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 用户操作登出
     *
     * @param context 上下文
     */
    public static void logout(Context context) {
        // Order: drop the login state, close every open activity, open the login screen, then
        // reset the config data.
        LoginManager.getInstance().exitLogOpt();
        ActivityManager.getInstance().finishAllActivity();
        LoginActivity.toActivityFromLogout(context);
        Config.getInstance().initConfigDate();
    }


    /**
     * 广播收到登出
     *
     * @param context 上下文
     */
    public static void logoutForBroad(Context context) {
        // Same steps as logout, but it first shows the expiry notice and opens the login screen
        // through a different LoginActivity entry point.
        ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_log_expire));
        LoginManager.getInstance().exitLogOpt();
        ActivityManager.getInstance().finishAllActivity();
        LoginActivity.toLogActivityForLogout(context);
        Config.getInstance().initConfigDate();
    }


    /**
     * 获取应用版本名称
     *
     * @return String versionName 版本名称
     */
    public static String getApkVersionName() {
        // 获取packagemanager的实例
        PackageManager manager = WangCaiApplication.getInstance().getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        String packageName = WangCaiApplication.getInstance().getPackageName();
        // Stays empty when the package lookup throws.
        String versionName = "";
        try {
            versionName = manager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用版本号
     *
     * @return versionCode 版本号
     */
    public static int getApkVersionCode() {
        // 获取packagemanager的实例
        PackageManager manager = WangCaiApplication.getInstance().getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        String packageName = WangCaiApplication.getInstance().getPackageName();
        // Stays 0 when the package lookup throws.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
