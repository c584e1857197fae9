/*
 * Base callback for the HTTP layer: it shows a progress dialog around each request, parses the
 * body into the subclass's type argument with Gson, and screens responses whose model carries
 * session or terminal error codes before anything reaches onSuccess. The order is onBefore, then
 * onResponse or onError; both paths dismiss the dialog first, and onFinish runs last with the
 * parsed object when one was produced or null on any failure. Subclasses must give a concrete
 * class as the type argument, such as an anonymous RequestCallBack<GetWeCardInfoModel>, for
 * parsing to work.
 */
package com.syvano.pos.http;

import com.google.gson.Gson;
import com.syvano.pos.R;
import com.syvano.pos.activity.ListOperateActivity;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.MyProgressDialog;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.network.TANetWorkUtil;
import com.syvano.pos.receiver.LogoutBroadcastReceiver;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.LogUtils;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;
import com.syvano.pos.utils.ToastUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 创建描述：网络请求类回调
 */
public abstract class RequestCallBack<T> extends Callback<T> {


    /**
     * When true, no progress dialog is shown and the failure toasts are suppressed; the
     * no-argument constructor sets it to false.
     */
    private boolean isHiddenProgress = true;
    private MyProgressDialog pd;
    /**
     * Read once from shared preferences at construction; when set, the session and terminal error
     * codes show a plain alert instead of the logout, re-login or rebinding dialogs.
     */
    private boolean isECI;


    public RequestCallBack() {
        this.isHiddenProgress = false;
        this.isECI = (boolean) SharedPreferencesUtils.getParam(ActivityManager.getInstance().getLastActivity(), "is_eci", false);
    }

    public RequestCallBack(boolean isHiddenProgress) {
        this.isHiddenProgress = isHiddenProgress;
        this.isECI = (boolean) SharedPreferencesUtils.getParam(ActivityManager.getInstance().getLastActivity(), "is_eci", false);
    }

    /**
     * 网络请求开始
     */
    private void onStart() {
        if (!isHiddenProgress) {
            try {
                // The dialog is attached to the most recent activity; any exception while showing
                // it is only printed, so the request still goes ahead.
                pd = new MyProgressDialog(ActivityManager.getInstance().getLastActivity());
                pd.setState(1);
                pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 网络请求结束
     */
    private void onEnd() {
        // pd is null when showing failed or was never attempted, so dismissing is skipped in that
        // case.
        if (!isHiddenProgress && pd != null) {
            try {
                pd.setState(1);
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 任何一种失败都执行该方法
     */
    public void onFailure(Exception e) {
    }

    /**
     * 结束执行该方法
     *
     * @param response null 失败   非null 成功
     */
    public void onFinish(T response) {
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        onStart();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (!isHiddenProgress) {
            // Rechecks the network at failure time so the toast tells a lost connection apart from
            // other request errors.
            if (!TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance())) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.note_request_false_nonnet));
            } else {
                ToastUtil.showToast("请求异常");
            }
        }
        onEnd();
        onFailure(e);
        onFinish(null);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // The type argument is read from the concrete subclass's generic superclass; if it does
        // not resolve to exactly one type, clazz stays null, parseObject returns null, and
        // onResponse reports a bad response.
        Class<T> clazz = null;
        Type[] types = getType(getClass());
        if (types != null && types.length == 1) {
            clazz = (Class<T>) types[0];
        }
        return parseObject(clazz, response.body().string());
    }

    @Override
    public void onResponse(T response, int id) {
        onEnd();

        if (response != null) {
            if (response instanceof BaseModel) {
                final BaseModel baseModel = (BaseModel) response;
                // Codes 99999 and 99996 lead to a forced-logout dialog, 99998 offers re-login or
                // setting a new terminal, and 99997 offers rebinding to the manager's default POS;
                // none of these reach onSuccess, but onFinish still receives the model.
                if ("99999".equals(baseModel.getCode()) || "99996".equals(baseModel.getCode())) {
                    if (isECI) {
                        CustomDialog.alert(baseModel.getMsg());
                    } else {
                        CustomDialog.alertForceLogout(baseModel.getMsg());
                    }
                } else if ("99998".equals(baseModel.getCode())) {

                    if (isECI) {
                        CustomDialog.alert(baseModel.getMsg());
                    } else {
                        CustomDialog.confirm("", baseModel.getMsg(), "重新登录", "设置新终端", new CustomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmListener() {
                                LogoutBroadcastReceiver.sendLogoutBroad();
                            }
                        }, new CustomDialog.OnCancelsListener() {
                            @Override
                            public void onCancelListener() {
                                ListOperateActivity.toListOperateActivity(ActivityManager.getInstance().getLastActivity());
                            }
                        });
                    }

                } else if ("99997".equals(baseModel.getCode())) {

                    // Stays empty unless a manager is logged in, in which case the manager's
                    // default POS is passed to the rebind dialog.
                    String pos = "";
                    if (LoginManager.getInstance().isManager()) {
                        pos = LoginManager.getInstance().getManagerLoginInfoModel().getApp_default_pos();
                    }

                    if (isECI) {
                        CustomDialog.alert(baseModel.getMsg());
                    } else {
                        CustomDialog.confirmPosBindReload(pos, new CustomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmListener() {
                                if (!isHiddenProgress) {
                                    ToastUtil.showToast(baseModel.getMsg());
                                }
                                LogoutBroadcastReceiver.sendLogoutBroad();
                            }
                        }, new CustomDialog.OnCancelsListener() {
                            @Override
                            public void onCancelListener() {
                                ListOperateActivity.toListOperateActivity(ActivityManager.getInstance().getLastActivity());
                            }
                        });
                    }

                } else {
                    onSuccess(response);
                }
            } else {
                onSuccess(response);
            }
            onFinish(response);
        }
        //返回数据为空或解析失败
        else {
            // A null response here means an empty body, an unresolved type argument or a Gson
            // parse failure in parseObject.
            if (!isHiddenProgress) {
                ToastUtil.showToast("网络返回数据格式有误，请稍候再试");
            }
            onFailure(new Exception());
            onFinish(null);
        }
    }

    /**
     * 成功执行该方法
     */
    public abstract void onSuccess(T response);

    private <T> T parseObject(Class<T> clazz, String result) {
        T object = null;
        if (null == result) {
            if (!isHiddenProgress) {
                ToastUtil.showToast("服务端返回空数据");
            }
        } else if (clazz != null) {
            // A Gson parse error is caught and printed, leaving the result null so the failure
            // path in onResponse runs.
            try {
                LogUtils.d(result);
                object = new Gson().fromJson(result, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    private Type[] getType(Class<?> clazz) {
        Type[] types = null;
        if (clazz != null) {
            // Casts the direct superclass to a parameterized type, which holds for a class written
            // as extending RequestCallBack<X>.
            types = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments();
        }
        return types;
    }

}
