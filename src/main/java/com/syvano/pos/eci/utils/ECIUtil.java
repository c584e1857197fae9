/*
 * Logs the terminal into the ECI service and reports the outcome through CheckAccountListener.
 * checkAccount logs in silently from a complete saved login record or collects credentials through
 * ECIDialog. startLogin posts a "Login" action with terminal id, credentials, the stored sid and
 * the device serial. On a successful response it writes the returned sid and bank channel to
 * shared preferences and saves the login record. The sid stored under ECI_SID is sent with the
 * next request and is cleared before the dialog path.
 */
package com.syvano.pos.eci.utils;

import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syvano.pos.bean.LoginRecord;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.PosLoginInfoModel;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.GsonUtil;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

public class ECIUtil {

    /**
     * Shared-preference keys under which startLogin stores the session sid and the bank channel
     * from the last successful login.
     */
    public final static String ECI_SID = "eci_sid";
    public final static String ECI_BANK_CHANNEL = "bank_channel";

    /**
     * There are three outcomes. A null record reports loginFalse at once. A record with non-empty
     * posId, userName and pwd logs in directly. Any other record clears the stored sid and opens
     * the login dialog.
     */
    public static void checkAccount(final CheckAccountListener checkAccountListener) {
        final LoginRecord loginRecordPos = SharedPreferencesManager.getInstance().getLoginRecord(false);
        if (loginRecordPos == null){
            checkAccountListener.loginFalse();
        }else if (!TextUtils.isEmpty(loginRecordPos.getPosId())
                && !TextUtils.isEmpty(loginRecordPos.getUserName())
                && !TextUtils.isEmpty(loginRecordPos.getPwd())){
            startLogin(loginRecordPos,checkAccountListener);
        } else {
            // Clearing the sid means the request sent after the dialog carries an empty sid and
            // not a stale one.
            SharedPreferencesUtils.setParam(ActivityManager.getInstance().getLastActivity(), ECIUtil.ECI_SID, "");
            ECIDialog.login(new ECIDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog,String posid, String username, String pwd) {
                    // Invalid input only shows a toast, so the dialog stays open for another
                    // attempt.
                    if (ECIUtil.isCanLogin(posid,username,pwd)){
                        // The stored record is changed in place. It is written back to preferences
                        // only if the server accepts the login.
                        loginRecordPos.setManager(false);
                        loginRecordPos.setUserName(username);
                        loginRecordPos.setPosId(posid);
                        loginRecordPos.setRememberPwd(true);
                        loginRecordPos.setPwd(pwd);
                        startLogin(loginRecordPos,checkAccountListener);
                        // The request is asynchronous, so the dialog closes before the result
                        // arrives, and the result is reported only through the listener.
                        dialog.dismiss();
                    }
                }

                @Override
                public void onDismiss() {
                    checkAccountListener.loginFalse();
                }
            });
        }
    }

    /**
     * Exactly one listener callback runs per call: loginSuccess on a successful response, and
     * loginFalse on a failed response or a request failure.
     */
    public static void  startLogin(final LoginRecord loginRecordPos,final CheckAccountListener checkAccountListener){
        RequestModel req = new RequestModel();
        req.putAction("Login");
        req.putParam("pos_id", loginRecordPos.getPosId());
        req.putParam("username", loginRecordPos.getUserName());
        req.putParam("password", loginRecordPos.getPwd());
        req.putParam("sid", (String) SharedPreferencesUtils.getParam(ActivityManager.getInstance().getLastActivity(), ECI_SID, ""));
        req.putParam("sn", AppUtil.getSn(ActivityManager.getInstance().getLastActivity()));
        HttpUtil.getInstance().post(req, new RequestCallBack<JsonObject>() {

            @Override
            public void onSuccess(JsonObject response) {
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    String sid = "";
                    String bank_channel = "";
                    // If LoginManager already holds a sid and is not in manager mode, the response
                    // goes through handCheckSidResp and the bank channel comes from LoginManager.
                    // Otherwise the response is parsed as a full PosLoginInfoModel.
                    if (!StringUtils.isEmpty(LoginManager.getInstance().getSid()) && !LoginManager.getInstance().isManager()) {
                        sid = ParseTool.handCheckSidResp(commonResp.getRespData(), loginRecordPos);
                        bank_channel = LoginManager.getInstance().getBankChannel();
                    } else {
                        PosLoginInfoModel posLoginInfoModel = GsonUtil.GsonToBean(commonResp.getRespData().toString(), PosLoginInfoModel.class);
                        // If parsing yields null, sid and bank_channel stay empty strings. Those
                        // empty values are still stored below and loginSuccess still fires.
                        if (posLoginInfoModel != null) {
                            sid = posLoginInfoModel.getSid();
                            bank_channel = posLoginInfoModel.getService_list().getBank_channel();
                            LoginManager.getInstance().setPosLoginInfoModel(posLoginInfoModel);
                            UsePermissionUtil.setUsePermissionForEciPosLogin(ActivityManager.getInstance().getLastActivity(),posLoginInfoModel.getService_list());
                        }
                    }
                    SharedPreferencesUtils.setParam(ActivityManager.getInstance().getLastActivity(), ECIUtil.ECI_SID, sid);
                    SharedPreferencesUtils.setParam(ActivityManager.getInstance().getLastActivity(), ECIUtil.ECI_BANK_CHANNEL, bank_channel);
                    // The record, including any credentials typed into the dialog, is saved only
                    // on this success branch.
                    SharedPreferencesManager.getInstance().saveLoginRecord(loginRecordPos);
                    checkAccountListener.loginSuccess();
                }else {
                    checkAccountListener.loginFalse();
                }
            }

            @Override
            public void onFailure(Exception e) {
                checkAccountListener.loginFalse();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows its toast, so only one message appears per
     * attempt. The password needs at least 6 characters, so "12345" is rejected while any
     * non-empty terminal number and user name pass.
     */
    private static boolean isCanLogin(String posId,String userName,String pwd) {
        boolean canLogin = false;
        if (posId.length() < 1) {
            ToastUtil.showToastShort("请输入终端号");
        } else if (userName.length() < 1) {
            ToastUtil.showToastShort("请输入用户名或手机号,邮箱");
        } else if (pwd.length() < 6) {
            ToastUtil.showToastShort("密码不能小于6位");
        } else {
            canLogin = true;
        }
        return canLogin;
    }

    /**
     * @功能描述 登陆监听
     */
    public interface CheckAccountListener {
        void loginSuccess();
        void loginFalse();
    }
}
