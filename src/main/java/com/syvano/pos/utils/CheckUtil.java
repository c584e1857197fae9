/*
 * Performs checks that a screen runs before starting a payment. They cover whether the bank
 * cashier app for the logged-in user's bank channel is installed, whether the amount and
 * serial-number inputs are usable, and whether bank card permission is granted. Each input
 * validator shows a toast and returns false on failure, so the caller only needs to stop.
 * Installation is tested by asking PackageManager for the package; a NameNotFoundException means
 * it is not installed.
 */
package com.syvano.pos.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;

public class CheckUtil {
    //包名
    private static final String PACKAGE_SHHS = "com.newland.shhs";//华势
    private static final String PACKAGE_STARPOS = "cn.sellalix.xyfcashier";//星驿付

    /**
     * 华势app，是否安装
     *
     * @param context
     * @return false未安装应用
     */
    public static boolean checkSHHSInstall(Context context) {
        return checkPackageInfo(context, PACKAGE_SHHS) != null;
    }

    /**
     * 星驿付app，是否安装
     *
     * @param context
     * @return false未安装应用
     */
    public static boolean checkSTARPOSInstall(Context context) {
        return checkPackageInfo(context, PACKAGE_STARPOS) != null;
    }

    /**
     * 是否安装 银行收银app
     * 90 -》华势
     * 92 -》星驿付
     *
     * @param context
     * @return
     */
    public static boolean checkBankAppInstall(Context context) {
        // Starts as true, so an empty channel or any code other than "90" and "92" passes without
        // checking anything.
        boolean isInstallApp = true;
        String bank_channel = LoginManager.getInstance().getBankChannel();
        if (!TextUtils.isEmpty(bank_channel)) {
            switch (bank_channel) {
                case "90":
                    isInstallApp = CheckUtil.checkSHHSInstall(context);
                    if (!isInstallApp)
                        ToastUtil.showToast("您尚未安装华势App！");
                    break;//华势
                case "92":
                    isInstallApp = CheckUtil.checkSTARPOSInstall(context);
                    if (!isInstallApp)
                        ToastUtil.showToast("您尚未安装星驿付App！");
                    break;//星驿付
            }
        }
        return isInstallApp;
    }

    /**
     * 是否安装该应用
     *
     * @param context
     * @param packagename
     * @return PackageInfo(值为null 该包名未安装)
     */
    public static PackageInfo checkPackageInfo(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 华势app获取 versionName（int型号）
     *
     * @param activity
     * @return
     */
    public static int getSHHSVersionName(Activity activity) {
        int versionCode = 0;
        try {
            // A missing package gives null here, and the NullPointerException that follows is
            // caught, giving 0. A non-integer versionName such as "1.2" throws
            // NumberFormatException and also gives 0.
            PackageInfo packageInfo = CheckUtil.checkPackageInfo(activity, PACKAGE_SHHS);
            versionCode = Integer.valueOf(packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 检查金额
     *
     * @param money
     * @return true金额可用 false金额不可用
     */
    public static boolean checkMoney(String money) {
        boolean isMoney = false;
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast("金额不能为空！");
        } else {
            try {
                // Converts yuan to fen by multiplying by 100 and truncating. For example, "0.5"
                // becomes 50, and "0.001" becomes 0.1, which truncates to 0. Non-numeric text
                // throws here and lands in the catch with the generic message.
                int money_fen = (int) (Double.parseDouble(money) * 100);
                String valueOf = Integer.toString(money_fen);
                // A result of "0" that BaseUtil.isMoney accepts gets the minimum-amount message.
                // Any other value isMoney rejects gets the must-be-numeric message.
                if (BaseUtil.isMoney(valueOf) && valueOf.equals("0")) {
                    ToastUtil.showToast("金额必须大于等于0.01，精确到分");
                } else if (!BaseUtil.isMoney(valueOf)) {
                    ToastUtil.showToast("金额必须为数字，且大于等于0.01元");
                } else {
                    isMoney = true;
                }
            } catch (Exception e) {
                ToastUtil.showToast("金额必须为数字，且大于等于0.01元");
            }
        }
        return isMoney;
    }

    /**
     * 流水号检查
     *
     * @param pos_seq
     * @return true可用 false不可用
     */
    public static boolean checkPosSeq(String pos_seq) {
        if (TextUtils.isEmpty(pos_seq)) {
            ToastUtil.showToast("流水号不能为空");
            return false;
        }
        return true;
    }

    /**
     * 参数是否为空提示
     *
     * @param tip 提示语言，如：请填写退款金额
     * @return true可用 false不可用
     */
    public static boolean checkNull(String str, String tip) {
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast(tip);
            return false;
        }
        return true;
    }

    /**
     * 用户权限。调用方只用 type 2（银行卡权限）；showTip 为 true 时未开通弹出提示。extra 未用。
     */
    public static boolean checkUserPermission(int type, boolean showTip, Object extra) {
        // The type and extra arguments are not read. With showTip, the decision goes to
        // UsePermissionUtil with the top activity. Otherwise, the stored flag for the manager or
        // ordinary-user key is read, where any nonzero value means granted and an absent value
        // counts as 0.
        if (showTip) {
            return UsePermissionUtil.getBankPermission(ActivityManager.getInstance().getLastActivity());
        }
        String key = LoginManager.getInstance().isManager() ? UsePermissionUtil.PERMISSION_BANK_M : UsePermissionUtil.PERMISSION_BANK_U;
        // The cast requires that the stored preference value is an Integer.
        return (int) SharedPreferencesUtils.getParam(WangCaiApplication.getInstance(), key, 0) != 0;
    }
}
