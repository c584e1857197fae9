/*
 * Starts a background polling service for managers and stops it on request. It also sends a
 * check-code request and routes the response to a verify, input-times or result activity, or to an
 * alert. The isECI flag, read once at construction, decides whether failures close the hosting
 * activity.
 */
package com.syvano.pos.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.syvano.pos.R;
import com.syvano.pos.activity.InputTimesActivity;
import com.syvano.pos.activity.ResultActivity;
import com.syvano.pos.activity.VerifyResultActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.CheckCodeModel;
import com.syvano.pos.presenter.IMainPresenter;
import com.syvano.pos.service.WangCaiService;
import com.syvano.pos.utils.PollingUtils;
import com.syvano.pos.utils.SharedPreferencesUtils;

public class MainPresenterImpl implements IMainPresenter {

    private Activity activity;
    private boolean isECI;

    public MainPresenterImpl(Activity activity) {
        this.activity = activity;
        // Read only here, so a later change to the preference does not affect this instance.
        this.isECI = (boolean) SharedPreferencesUtils.getParam(activity, "is_eci", false);

    }

    @Override
    public void startPoll() {
        // Only managers poll; other users return without starting anything.
        if (LoginManager.getInstance().isManager()) {
            //启动服务器轮询
            PollingUtils.startPollingService(activity, 3, WangCaiService.class, null);
        }
    }

    @Override
    public void stopPoll() {
        // Runs for every user, stopping the service both through PollingUtils and directly with
        // stopService on the same class.
        PollingUtils.stopPollingService(activity, WangCaiService.class, null);
        activity.stopService(new Intent(activity, WangCaiService.class));
    }

    @Override
    public void requestCheckCode(RequestModel req) {
        HttpUtil.getInstance().post(req, new RequestCallBack<CheckCodeModel>(false) {
            @Override
            public void onSuccess(CheckCodeModel response) {

                // isSuccess is checked before isNeedReCheck, so a response that satisfies both
                // goes to VerifyResultActivity.
                if (response.isSuccess()) {
                    VerifyResultActivity.toActivity(activity, response);
                } else if (response.isNeedReCheck()) {

                    CheckCodeModel.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        String is_need_times = dataBean.getIs_need_times();
                        if (is_need_times != null) {
                            // Only the exact value "1" goes to InputTimesActivity. Missing data, a
                            // null flag or any other value all go to ResultActivity.
                            if ("1".equals(is_need_times)) {
                                InputTimesActivity.toActivity(activity, response);
                            } else {
                                ResultActivity.toActivity(activity, response);
                            }
                        } else {
                            ResultActivity.toActivity(activity, response);
                        }
                    } else {
                        ResultActivity.toActivity(activity, response);
                    }
                } else {
                    // In ECI mode, confirming the alert finishes the activity. Otherwise the alert
                    // shows the detail description when data is present, and the screen stays
                    // open.
                    if (isECI) {
                        //弹出对话框，点击确定结束activity

                        CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmListener() {
                                activity.finish();
                            }
                        });
                    } else {
                        if (response.getData() != null) {
                            CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());
                        } else {
                            CustomDialog.alert(response.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // In ECI mode finish() is called first, and the helpline alert is still shown in
                // both modes.
                if (isECI) {
                    activity.finish();
                }
                CustomDialog.alert("暂无响应", activity.getString(R.string.text_helpline_num2));
            }
        });
    }
}
