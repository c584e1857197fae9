/*
 * Stores per-feature access flags through SharedPreferencesUtils and answers feature checks from
 * them. Each flag has an _m key, used while LoginManager reports a manager login, and an _u key,
 * used for any other login. Writers and readers both pick the set at call time. The
 * setUsePermission overloads copy a model into the chosen set, and cleanUsePermission zeroes it.
 * Getters cast the stored value to int: most accept any nonzero value, the jf checks need exactly
 * 1, and several show a CustomDialog when the answer is no.
 */
package com.syvano.pos.utils;

import android.app.Activity;
import android.content.Context;

import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.model.BaseLoginInfoModel;
import com.syvano.pos.model.base.ServiceListModel;
import com.syvano.pos.volleyimageco.config.UrlConfig;

/**
 * Has no fields besides the key names and every method is static, so the only state is what
 * SharedPreferencesUtils keeps under these keys; a save in one screen is what a getter in another
 * screen reads back.
 */
public class UsePermissionUtil {

    /**
     * Keys ending in _m form the manager set. PERMISSION_OPEN_M is written as a boolean, true on
     * save and false on clear. The feature keys receive whatever the model getters return; the
     * readers cast them to int, and cleanUsePermission writes int 0 into them.
     */
    public static final String PERMISSION_OPEN_M = "permission_open_m";
    public static final String PERMISSION_ZFB_M = "permission_zfb_m";
    public static final String PERMISSION_WX_M = "permission_wx_m";
    public static final String PERMISSION_YZF_M = "permission_yzf_m";
    public static final String PERMISSION_YLEMF_M = "permission_ylemf_m";
    public static final String PERMISSION_BANK_M = "permission_bank_m";
    public static final String PERMISSION_BK2_M = "permission_bk2_m";
    public static final String PERMISSION_WF_M = "permission_wf_m";
    /**
     * PERMISSION_YXHD_M and PERMISSION_yxhd_M below hold the same string, so they name one
     * preference entry, and a write through either constant replaces the value seen through the
     * other.
     */
    public static final String PERMISSION_YXHD_M = "permission_yxhd_m";
    public static final String PERMISSION_FMS_M = "permission_fms_m";
    public static final String PERMISSION_PAY_M = "permission_pay_m";
    public static final String PERMISSION_jf_M = "permission_jf_m";
    public static final String PERMISSION_jfsend_M = "permission_jfsend_m";
    public static final String PERMISSION_zfb_auth_M = "permission_zfb_auth_m";
    public static final String PERMISSION_jhzf_M = "permission_jhzf_m";
    public static final String PERMISSION_hbdzj_M = "permission_hbdzj_m";
    public static final String PERMISSION_hyyx_M = "permission_hyyx_m";
    public static final String PERMISSION_yxhd_M = "permission_yxhd_m";
    public static final String PERMISSION_ymczk_M = "permission_ymczk_m";//余额充值卡
    public static final String PERMISSION_wxlpk_M = "permission_wxlpk_m";//微信礼品卡

    /**
     * The _u set mirrors the _m set key for key and is used for every non-manager login. A new
     * feature needs a key here and above, a line in both branches of every save path, a reset in
     * cleanUsePermission and a getter that branches on isManager; without all of these the two
     * roles read different results.
     */
    public static final String PERMISSION_OPEN_U = "permission_open_u";
    public static final String PERMISSION_ZFB_U = "permission_zfb_u";
    public static final String PERMISSION_WX_U = "permission_wx_u";
    public static final String PERMISSION_YZF_U = "permission_yzf_u";
    public static final String PERMISSION_YLEMF_U = "permission_ylemf_u";
    public static final String PERMISSION_BANK_U = "permission_bank_u";
    public static final String PERMISSION_BK2_U = "permission_bk2_u";
    public static final String PERMISSION_WF_U = "permission_wf_u";
    /**
     * Same string as PERMISSION_yxhd_U, so both constants point at one entry.
     */
    public static final String PERMISSION_YXHD_U = "permission_yxhd_u";
    public static final String PERMISSION_FMS_U = "permission_fms_u";
    public static final String PERMISSION_PAY_U = "permission_pay_u";
    public static final String PERMISSION_jf_U = "permission_jf_u";
    public static final String PERMISSION_jfsend_U = "permission_jfsend_u";
    public static final String PERMISSION_zfb_auth_U = "permission_zfb_auth_u";
    public static final String PERMISSION_jhzf_U = "permission_jhzf_u";
    public static final String PERMISSION_hbdzj_U = "permission_hbdzj_u";
    public static final String PERMISSION_hyyx_U = "permission_hyyx_u";
    public static final String PERMISSION_yxhd_U = "permission_yxhd_u";
    public static final String PERMISSION_ymczk_U = "permission_ymczk_u";//余额充值卡
    public static final String PERMISSION_wxlpk_U = "permission_wxlpk_u";//微信礼品卡

    /**
     * Writes the open marker, then copies each getter of the login model into its _m key. datas
     * must be non-null: the public callers check it and this method does not.
     */
    private static void setPermissionForManager(Context context, BaseLoginInfoModel.PermissionBean datas) {
        // Written before any getter runs, and the only boolean among the manager keys, so it
        // cannot be read back with the int casts the feature getters use.
        SharedPreferencesUtils.setParam(context, PERMISSION_OPEN_M, true);
        SharedPreferencesUtils.setParam(context, PERMISSION_ZFB_M, datas.getZfb());
        SharedPreferencesUtils.setParam(context, PERMISSION_WX_M, datas.getWx());
        SharedPreferencesUtils.setParam(context, PERMISSION_YZF_M, datas
                .getYzf());
        SharedPreferencesUtils.setParam(context, PERMISSION_YLEMF_M, datas.getYlemf());
        SharedPreferencesUtils.setParam(context, PERMISSION_BANK_M, datas
                .getBank());
        SharedPreferencesUtils.setParam(context, PERMISSION_BK2_M, datas
                .getBk2());
        SharedPreferencesUtils.setParam(context, PERMISSION_WF_M, datas.getWf());
        // getYxhd is stored here and again through PERMISSION_yxhd_M further down; both writes
        // land in the same entry with the same value.
        SharedPreferencesUtils.setParam(context, PERMISSION_YXHD_M, datas
                .getYxhd());
        SharedPreferencesUtils.setParam(context, PERMISSION_FMS_M,
                datas.getFms());
        SharedPreferencesUtils.setParam(context, PERMISSION_PAY_M, datas
                .getPay());
        // The jf and jfsend keys are filled only from this login model in the manager path;
        // isHaveJfPermission and isHaveJfSendPermission read them back and accept only the value
        // 1.
        SharedPreferencesUtils.setParam(context, PERMISSION_jf_M, datas.getJf());
        SharedPreferencesUtils.setParam(context, PERMISSION_jfsend_M, datas.getJf_send());
        SharedPreferencesUtils.setParam(context, PERMISSION_zfb_auth_M, datas
                .getZfb_auth());
        SharedPreferencesUtils.setParam(context, PERMISSION_jhzf_M, datas
                .getJhzf());
        SharedPreferencesUtils.setParam(context, PERMISSION_hbdzj_M, datas
                .getHbdzj());
        SharedPreferencesUtils.setParam(context, PERMISSION_hyyx_M, datas.getHyyx());
        SharedPreferencesUtils.setParam(context, PERMISSION_yxhd_M, datas
                .getYxhd());
        SharedPreferencesUtils.setParam(context, PERMISSION_ymczk_M, datas
                .getYmczk());
        SharedPreferencesUtils.setParam(context, PERMISSION_wxlpk_M, datas
                .getWxlpk());
    }

    /**
     * Same copy as setPermissionForManager, key for key, but into the _u set and with the user
     * open marker; datas must be non-null.
     */
    private static void setPermissionForUser(Context context, BaseLoginInfoModel.PermissionBean datas) {
        SharedPreferencesUtils.setParam(context, PERMISSION_OPEN_U, true);
        SharedPreferencesUtils.setParam(context, PERMISSION_ZFB_U, datas
                .getZfb());
        SharedPreferencesUtils.setParam(context, PERMISSION_WX_U, datas.getWx());
        SharedPreferencesUtils.setParam(context, PERMISSION_YZF_U, datas
                .getYzf());
        SharedPreferencesUtils.setParam(context, PERMISSION_YLEMF_U, datas.getYlemf());
        SharedPreferencesUtils.setParam(context, PERMISSION_BANK_U, datas
                .getBank());
        SharedPreferencesUtils.setParam(context, PERMISSION_BK2_U, datas
                .getBk2());
        SharedPreferencesUtils.setParam(context, PERMISSION_WF_U, datas.getWf
                ());
        SharedPreferencesUtils.setParam(context, PERMISSION_YXHD_U, datas
                .getYxhd());
        SharedPreferencesUtils.setParam(context, PERMISSION_FMS_U, datas
                .getFms());
        SharedPreferencesUtils.setParam(context, PERMISSION_PAY_U, datas.getPay
                ());
        SharedPreferencesUtils.setParam(context, PERMISSION_jf_U, datas.getJf());
        SharedPreferencesUtils.setParam(context, PERMISSION_jfsend_U, datas.getJf_send());
        SharedPreferencesUtils.setParam(context, PERMISSION_zfb_auth_U, datas
                .getZfb_auth());
        SharedPreferencesUtils.setParam(context, PERMISSION_jhzf_U, datas
                .getJhzf());
        SharedPreferencesUtils.setParam(context, PERMISSION_hbdzj_U, datas
                .getHbdzj());
        SharedPreferencesUtils.setParam(context, PERMISSION_hyyx_U, datas.getHyyx());
        SharedPreferencesUtils.setParam(context, PERMISSION_yxhd_U, datas
                .getYxhd());
        SharedPreferencesUtils.setParam(context, PERMISSION_ymczk_U, datas
                .getYmczk());
        SharedPreferencesUtils.setParam(context, PERMISSION_wxlpk_U, datas
                .getWxlpk());
    }

    /**
     * 保存用户操作权限信息
     */

    public static void setUsePermission(Context context, BaseLoginInfoModel.PermissionBean datas) {
        // A null model returns without writing, so the flags from the last save or clear stay as
        // they were.
        if (datas != null) {
            // The role is asked at save time and the getters ask it again at read time, so both
            // must see the same login for the saved flags to be found.
            if (LoginManager.getInstance().isManager()) {
                setPermissionForManager(context, datas);
            } else {
                setPermissionForUser(context, datas);
            }
        }
    }

    /**
     * Always writes the _u set, whatever isManager reports. If that login is later seen as a
     * manager, the getters read the _m keys and do not see these values.
     */
    public static void setUsePermissionForEciPosLogin(Context context, BaseLoginInfoModel.PermissionBean datas) {
        if (datas != null) {
            setPermissionForUser(context, datas);
        }
    }

    /**
     * 保存用户操作权限信息
     */

    public static void setUsePermission(Context context, ServiceListModel.DataBean datas) {
        // datas must not be null. This overload has no guard, so a null model fails at the first
        // getter call, after the open marker has already been set to true.
        if (LoginManager.getInstance().isManager()) {
            // Manager branch: the same keys as setPermissionForManager, filled from the
            // service-list model instead of the login model.
            SharedPreferencesUtils.setParam(context, PERMISSION_OPEN_M, true);
            SharedPreferencesUtils.setParam(context, PERMISSION_ZFB_M, datas
                    .getZfb());
            SharedPreferencesUtils.setParam(context, PERMISSION_WX_M, datas.getWx
                    ());
            SharedPreferencesUtils.setParam(context, PERMISSION_YZF_M, datas
                    .getYzf());
            SharedPreferencesUtils.setParam(context, PERMISSION_YLEMF_M, datas.getYlemf
                    ());
            SharedPreferencesUtils.setParam(context, PERMISSION_BANK_M, datas
                    .getBank());
            SharedPreferencesUtils.setParam(context, PERMISSION_BK2_M, datas
                    .getBk2());
            SharedPreferencesUtils.setParam(context, PERMISSION_WF_M, datas.getWf
                    ());
            SharedPreferencesUtils.setParam(context, PERMISSION_YXHD_M, datas
                    .getYxhd());
            SharedPreferencesUtils.setParam(context, PERMISSION_FMS_M, datas
                    .getFms());
            SharedPreferencesUtils.setParam(context, PERMISSION_PAY_M,
                    datas.getPay());
            SharedPreferencesUtils.setParam(context, PERMISSION_zfb_auth_M,
                    datas.getPay());

            SharedPreferencesUtils.setParam(context, PERMISSION_zfb_auth_M,
                    datas.getZfb_auth());

            // Neither branch of this overload writes the jf or jfsend keys, so isHaveJfPermission
            // and isHaveJfSendPermission keep whatever a login-model save or cleanUsePermission
            // last stored.
            SharedPreferencesUtils.setParam(context, PERMISSION_jhzf_M, datas.getJhzf());
            SharedPreferencesUtils.setParam(context, PERMISSION_hbdzj_M, datas
                    .getHbdzj());
            SharedPreferencesUtils.setParam(context, PERMISSION_hyyx_M, datas.getHyyx());
            SharedPreferencesUtils.setParam(context, PERMISSION_yxhd_M, datas.getYxhd());
            SharedPreferencesUtils.setParam(context, PERMISSION_ymczk_M, datas.getYmczk());
            SharedPreferencesUtils.setParam(context, PERMISSION_wxlpk_M, datas.getWxlpk());


        } else {
            // User branch: mirrors the manager branch key for key, but into the _u set.
            SharedPreferencesUtils.setParam(context, PERMISSION_OPEN_U, true);
            SharedPreferencesUtils.setParam(context, PERMISSION_ZFB_U, datas
                    .getZfb());
            SharedPreferencesUtils.setParam(context, PERMISSION_WX_U, datas.getWx
                    ());
            SharedPreferencesUtils.setParam(context, PERMISSION_YZF_U, datas
                    .getYzf());
            SharedPreferencesUtils.setParam(context, PERMISSION_YLEMF_U, datas.getYlemf
                    ());
            SharedPreferencesUtils.setParam(context, PERMISSION_BANK_U, datas
                    .getBank());
            SharedPreferencesUtils.setParam(context, PERMISSION_BK2_U, datas
                    .getBk2());
            SharedPreferencesUtils.setParam(context, PERMISSION_WF_U, datas.getWf
                    ());
            SharedPreferencesUtils.setParam(context, PERMISSION_YXHD_U, datas
                    .getYxhd());
            SharedPreferencesUtils.setParam(context, PERMISSION_FMS_U, datas
                    .getFms());
            SharedPreferencesUtils.setParam(context, PERMISSION_PAY_U,
                    datas.getPay());
            SharedPreferencesUtils.setParam(context, PERMISSION_zfb_auth_U,
                    datas.getZfb_auth());
            SharedPreferencesUtils.setParam(context, PERMISSION_jhzf_U, datas.getJhzf());
            SharedPreferencesUtils.setParam(context, PERMISSION_hbdzj_U, datas
                    .getHbdzj());
            SharedPreferencesUtils.setParam(context, PERMISSION_hyyx_U, datas.getHyyx
                    ());
            SharedPreferencesUtils.setParam(context, PERMISSION_yxhd_U, datas.getYxhd
                    ());
            SharedPreferencesUtils.setParam(context, PERMISSION_ymczk_U, datas.getYmczk
                    ());
            SharedPreferencesUtils.setParam(context, PERMISSION_wxlpk_U, datas
                    .getWxlpk());
        }
    }

    /**
     * 清空用户操作权限信息
     */

    public static void cleanUsePermission(Context context) {
        // Resets only the set of the role LoginManager reports now, so it has to run while that
        // login is still current; the other role's keys keep their values.
        if (LoginManager.getInstance().isManager()) {
            // The open marker goes back to false, keeping the boolean type it was written with.
            SharedPreferencesUtils.setParam(context, PERMISSION_OPEN_M, false);
            // Each feature key gets int 0, the value every getter treats as not opened. After
            // this, a getter with a dialog shows it and a silent getter returns false.
            SharedPreferencesUtils.setParam(context, PERMISSION_ZFB_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_WX_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_YZF_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_YLEMF_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_BANK_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_WF_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_YXHD_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_FMS_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_PAY_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_jf_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_jfsend_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_zfb_auth_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_jhzf_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_hbdzj_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_hyyx_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_yxhd_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_ymczk_M, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_wxlpk_M, 0);

        } else {
            // User-role reset, with the same values as the manager branch but under the _u keys.
            SharedPreferencesUtils.setParam(context, PERMISSION_OPEN_U, false);
            SharedPreferencesUtils.setParam(context, PERMISSION_ZFB_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_WX_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_YZF_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_YLEMF_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_BANK_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_WF_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_YXHD_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_FMS_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_PAY_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_jf_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_jfsend_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_zfb_auth_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_jhzf_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_hbdzj_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_hyyx_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_yxhd_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_ymczk_U, 0);
            SharedPreferencesUtils.setParam(context, PERMISSION_wxlpk_U, 0);

        }
    }

    /**
     * 积分管理
     *
     * @return 已开通返回 true
     */
    public static boolean isHaveJfPermission(Context context) {
        // The key follows the current role, and 0 is passed as the default for a missing key.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(context,
                    PERMISSION_jf_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(context,
                    PERMISSION_jf_U, 0);
        }
        // Only exactly 1 counts here, unlike the != 0 checks further down. A stored 2 gives false
        // from this method, where a != 0 check on the same value would give true.
        return 1 == permission;
    }

    /**
     * 积分送
     *
     * @return 已开通返回 true
     */
    public static boolean isHaveJfSendPermission(Context context) {
        // Same pattern as isHaveJfPermission, applied to the jfsend keys, and also silent.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(context,
                    PERMISSION_jfsend_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(context,
                    PERMISSION_jfsend_U, 0);
        }
        // Requires exactly 1; a stored 0, a missing key or any other number all give false.
        return 1 == permission;
    }


    /**
     * 收款权限，始终返回 true
     */
    public static boolean getPayPermission(final Activity activity) {
        return true;
    }

    /**
     * 收款权限，始终返回 true
     */
    public static boolean getPayPermissionNoFinish(final Activity activity) {
        return true;
    }

    /**
     * 是否拥有收款权限，未开通时提示升级
     */
    public static boolean isHavePayPermission(final Activity activity) {
        // Reads the pay key of the current role, defaulting to 0.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_PAY_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_PAY_U, 0);
        }

        // Only 0 blocks; any other value returns true with no dialog. When the value is 0, the
        // confirm dialog is shown and false is returned whatever the user picks, so the caller
        // must stop its own flow on false.
        if (permission == 0) {
            CustomDialog.confirm("该应用属于旺财App付费版权限!",
                    "了解更多", "下次再说", new CustomDialog
                            .OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            // On confirm, WebViewActivity is started with the given activity, the
                            // upgrade address from UrlConfig and an empty string.
                            WebViewActivity
                                    .toWebActivity(activity,
                                            UrlConfig.getInstance().getUpgrade(), "");
                        }
                    }, new CustomDialog.OnCancelsListener() {
                        // Cancel has no action, so the calling screen is left open.
                        @Override
                        public void onCancelListener() {

                        }
                    });
            return false;
        }
        return true;
    }

    /**
     * 是否开通支付宝授权权限
     */
    public static boolean getZfbAuthPermission(Activity activity) {
        // Silent check: no dialog is shown either way.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_zfb_auth_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_zfb_auth_U, 0);
        }

        // Equivalent to permission != 0: a stored 1 gives true, while a missing key falls back to
        // the default 0 and gives false.
        return !(permission == 0);
    }

    /**
     * 是否开通银行卡收款
     */
    public static boolean getBankPermission(Activity activity) {
        // Reads the bank keys of the current role.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_BANK_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_BANK_U, 0);
        }

        // When the value is 0, an alert with no listener is shown, so unlike getYXHDPermission the
        // calling screen stays open and the caller decides what to do with false.
        if (permission == 0) {
            CustomDialog.alert("未开通此权限!",
                    "您可以拨打客服热线400-000-0000进行查询", "我知道了");
            return false;
        }
        return true;

    }

    /**
     * 是否开通余额充值卡
     */
    public static boolean getYmczkPermission(Activity activity) {
        // Same shape as getBankPermission, applied to the ymczk keys.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_ymczk_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_ymczk_U, 0);
        }

        // Zero shows the shared not-opened alert and returns false; any other value passes
        // silently.
        if (permission == 0) {
            CustomDialog.alert("未开通此权限!",
                    "您可以拨打客服热线400-000-0000进行查询", "我知道了");
            return false;
        }
        return true;

    }

    /**
     * 是否开通营销活动，未开通时提示后关闭当前页面
     */
    public static boolean getYXHDPermission(final Activity activity) {
        // Reads the same yxhd entry as getYxhdPermission further down; the two differ only in what
        // the dialog does when the value is 0.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_yxhd_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_yxhd_U, 0);
        }
        if (permission == 0) {
            // Confirming this alert finishes the activity passed in, which is why the parameter is
            // final for the anonymous listener. Call this only from a screen that should close
            // when the feature is off.
            CustomDialog.alert("", "当前还未设置营销活动,暂未支持通过App创建活动,请登录旺财PC版操作", "我知道了", new CustomDialog.OnConfirmListener() {
                @Override
                public void onConfirmListener() {
                    activity.finish();
                }
            });
            // false is returned whatever happens in the dialog; the finish happens only once the
            // user confirms.
            return false;
        }
        return true;

    }

    /**
     * 是否开通微信礼品卡权限
     */
    public static boolean getWXLPKPermission(Activity activity) {
        // Reads the wxlpk keys; hasWXLPKPermission below reads the same keys without any dialog.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_wxlpk_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_wxlpk_U, 0);
        }

        // Zero shows the shared alert, leaves the screen open and returns false.
        if (permission == 0) {
            CustomDialog.alert("未开通此权限!",
                    "您可以拨打客服热线400-000-0000进行查询", "我知道了");
            return false;
        }
        return true;

    }

    /**
     * 是否开通微信礼品卡权限，不弹出提示
     */
    public static boolean hasWXLPKPermission(Activity activity) {
        // Silent counterpart of getWXLPKPermission, with the same keys and the same != 0 rule, so
        // both always give the same result. Use this one where no UI may appear.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_wxlpk_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_wxlpk_U, 0);
        }
        return permission != 0;
    }
    /**
     * 是否开通付满送权限
     */
    public static boolean getFMSPermission(final Activity activity) {
        // Reads the fms keys of the current role.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_FMS_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_FMS_U, 0);
        }

        if (permission == 0) {
            // As in getYXHDPermission, confirming the alert finishes the passed activity, so the
            // screen that asked is closed when the feature is off.
            CustomDialog.alert("", "亲，你未开通“付满送”功能，请登录旺财PC版开通", "我知道了", new CustomDialog.OnConfirmListener() {
                @Override
                public void onConfirmListener() {
                    activity.finish();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * 是否开通 bk2 权限
     */
    public static boolean getBk2Permission(Context context) {

        // Takes a Context rather than an Activity because it never shows a dialog; any nonzero bk2
        // value counts as opened.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(context,
                    PERMISSION_BK2_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(context,
                    PERMISSION_BK2_U, 0);
        }
        return permission != 0;
    }

    /**
     * Silent check on the zfb keys of the current role: a nonzero value gives true, while 0 or a
     * missing key gives false.
     */
    public static boolean getZfbPermission(Activity activity) {
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_ZFB_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_ZFB_U, 0);
        }
        return permission != 0;
    }

    /**
     * Silent check on the wx keys, with the same rule as getZfbPermission.
     */
    public static boolean getWxPermission(Activity activity) {
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_WX_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_WX_U, 0);
        }
        return permission != 0;
    }

    /**
     * Silent check on the yzf keys, with the same rule.
     */
    public static boolean getYzfPermission(Activity activity) {
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_YZF_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_YZF_U, 0);
        }
        return permission != 0;
    }

    /**
     * Silent check on the ylemf keys, with the same rule.
     */
    public static boolean getYlemfPermission(Activity activity) {
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_YLEMF_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_YLEMF_U, 0);
        }
        return permission != 0;
    }

    /**
     * 是否开通聚合支付
     */
    public static boolean getJhzfPermission(Activity activity) {
        // Reads the jhzf keys of the current role.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_jhzf_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_jhzf_U, 0);
        }

        // Zero shows the shared alert without closing the screen and returns false.
        if (permission == 0) {
            CustomDialog.alert("未开通此权限!",
                    "您可以拨打客服热线400-000-0000进行查询", "我知道了");
            return false;
        }
        return true;

    }

    /**
     * 是否开通会员营销权限
     */
    public static boolean getHyyxPermission(Activity activity) {
        // Reads the hyyx keys and follows the same alert-and-false pattern as getJhzfPermission.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_hyyx_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_hyyx_U, 0);
        }
        if (permission == 0) {
            CustomDialog.alert("未开通此权限!",
                    "您可以拨打客服热线400-000-0000进行查询", "我知道了");
            return false;
        }
        return true;

    }

    /**
     * 是否开通营销活动权限
     */
    public static boolean getYxhdPermission(Activity activity) {
        // Reads the same yxhd entry as getYXHDPermission, but on 0 it only shows the shared alert
        // and leaves the screen open.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_yxhd_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_yxhd_U, 0);
        }
        if (permission == 0) {
            CustomDialog.alert("未开通此权限!",
                    "您可以拨打客服热线400-000-0000进行查询", "我知道了");
            return false;
        }
        return true;
    }

    /**
     * 是否开通 hbdzj 权限
     */
    public static boolean getHbdzjPermission(Activity activity) {
        // Reads the hbdzj keys of the current role.
        int permission;
        if (LoginManager.getInstance().isManager()) {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_hbdzj_M, 0);
        } else {
            permission = (int) SharedPreferencesUtils.getParam(activity,
                    PERMISSION_hbdzj_U, 0);
        }

        // Zero shows the shared alert and returns false; any other value passes silently.
        if (permission == 0) {
            CustomDialog.alert("未开通此权限!",
                    "您可以拨打客服热线400-000-0000进行查询", "我知道了");
            return false;
        }
        return true;
    }
}
