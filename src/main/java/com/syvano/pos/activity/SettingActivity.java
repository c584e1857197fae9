/*
 * Settings screen. It shows the app version and a new-version marker. The change-password row
 * appears only for managers, and the log-upload row only on N9XX devices on the SHHS channel.
 * Clicks open print settings, run a version check or log out after a confirm dialog, open password
 * change, or open a file chooser on the log directory. The version check and logout send Volley
 * requests through WangCaiApplication.sendRequest. showDialog is called before each send and
 * dismissDialog in both the success and error callbacks.
 */
package com.syvano.pos.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.cachemanager.VersionManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.FileSelectListDialog;
import com.syvano.pos.model.VersionCheckModel;
import com.syvano.pos.service.WangCaiService;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.LogoutManagerRequest;
import com.syvano.pos.volleyimageco.imagecorequest.LogoutPosRequest;
import com.syvano.pos.volleyimageco.imagecorequest.VersionCheckRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.setting_tv_version)
    TextView settingTvVersion;
    @Bind(R.id.setting_tv_newversion)
    TextView mTvNewVersion;
    @Bind(R.id.change_pwd)
    LinearLayout changePwd;
    @Bind(R.id.llUploadLog)
    LinearLayout llUploadLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initView();
    }

    @Override
    public void initTitle() {
        title.setTitle("设置");
    }

    @Override
    public void initView() {
        settingTvVersion.setText("版本检测 "+ AppUtil.getApkVersionName());
        // INVISIBLE keeps the marker's space in the layout, so the row does not shift when a new
        // version appears.
        if(VersionManager.getInstance().isHaveNewVersion()){
            mTvNewVersion.setVisibility(View.VISIBLE);
        } else {
            mTvNewVersion.setVisibility(View.INVISIBLE);
        }
        if(LoginManager.getInstance().isManager()){
            changePwd.setVisibility(View.VISIBLE);
        }else {
            changePwd.setVisibility(View.GONE);
        }
        // The log-upload row needs both conditions; if either is false it is removed from the
        // layout.
        if(AppUtil.isN9XX()&&LoginManager.getInstance().isSHHS_channel()){
            llUploadLog.setVisibility(View.VISIBLE);
        }else {
            llUploadLog.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves the three ids listed here. Its switch on the view id picks the action,
     * and any other id is ignored.
     */
    @Override
    @OnClick({R.id.llPrintSetting, R.id.llCheckVersion, R.id.btExit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPrintSetting:
                ConnectPrintDevicesActivity.toActivity(this);
                break;
            case R.id.llCheckVersion:
                // 版本检测
                CustomDialog.confirm("检测是否有新版本" ,new CustomDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmListener() {
                        requestVersionCheck();
                    }
                });
                break;
            case R.id.btExit:
                // 安全退出
                CustomDialog.confirm("确认退出当前账户", "", "确定", "取消", new CustomDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmListener() {
                        WangCaiService.startServiceFirst(SettingActivity.this);
                        requestLogout();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void requestVersionCheck() {
        Request<JsonObject> request = new VersionCheckRequest(new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                dismissDialog();
                // Any non-success response, whatever its cause, is shown as "no new version".
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if(commonResp.isSuccess()){
                    VersionCheckModel versionCheckModel = ParseTool.parseVersionCheckResp(commonResp.getRespData());
                    // A null parse result shows nothing, because showUpdateDialog returns without
                    // a dialog.
                    showUpdateDialog(versionCheckModel);
                }else {
                    CustomDialog.alert("当前没有新版本");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // Network or server errors produce a short toast built by VolleyErrorTool instead
                // of a dialog.
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });

        // The progress dialog opens before the request goes out, so each callback's dismissDialog
        // has a dialog to close.
        showDialog();
        WangCaiApplication.sendRequest(request);
    }

    private void showUpdateDialog(VersionCheckModel versionCheckModel) {
        if(versionCheckModel != null){
            CustomDialog.versionUpdata(versionCheckModel,this);
        }
    }

    private void requestLogout() {
        // Managers and POS users log out through different requests, but every branch ends in
        // AppUtil.logout.
        if(LoginManager.getInstance().isManager()){
            LogoutManagerRequest request = new LogoutManagerRequest(new Response.Listener<JsonObject>() {
                @Override
                public void onResponse(JsonObject response) {
                    dismissDialog();
                    AppUtil.logout(SettingActivity.this);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog();
                    // The local logout also runs on a request error, so the session ends here even
                    // when the server cannot be reached.
                    AppUtil.logout(SettingActivity.this);
                }
            });

            showDialog();
            WangCaiApplication.sendRequest(request);


        }else {
            LogoutPosRequest request = new LogoutPosRequest(new Response.Listener<JsonObject>() {
                @Override
                public void onResponse(JsonObject response) {
                    dismissDialog();
                    AppUtil.logout(SettingActivity.this);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog();
                    AppUtil.logout(SettingActivity.this);
                }
            });

            showDialog();
            WangCaiApplication.sendRequest(request);
        }
    }

    @OnClick(R.id.change_pwd)
    public void onClickChangePwd() {
        ChangePwdActivity.toActivity(this);
    }

    /**
     *日志上传
     */
    @OnClick(R.id.llUploadLog)
    public void onClick() {
        // The log directory path is built from the external storage root. The dialog object is
        // created here and not kept in any field.
        new FileSelectListDialog(this, Environment.getExternalStorageDirectory().getAbsolutePath()+"/mtms/log/com.newland.shhs");
    }
}
