/*
 * Runs the POS login screen in one of two modes, merchant (isManager true) or clerk, and fills the
 * fields from saved login records. It checks the typed input and hands a LoginRecord to
 * LoginManager, whose result comes back through the onLogin* callbacks overridden here. On
 * N9XX/N550 terminals, unless opened after a logout, it first asks the server for the terminal's
 * bound pos code and shows the update prompt only once that call ends; on other devices the prompt
 * shows at once. APK download state arrives as EventBus events, which drive the download and
 * install dialogs.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.bean.LoginRecord;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.cachemanager.VersionManager;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.UnderlineTextView;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.DownloadApkConfirmDialog;
import com.syvano.pos.dialog.InstallApkConfirmDialog;
import com.syvano.pos.model.PosBindInfoModel;
import com.syvano.pos.model.VersionCheckModel;
import com.syvano.pos.network.TANetWorkUtil;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.AutoInstall;
import com.syvano.pos.utils.DialogUtil;
import com.syvano.pos.utils.EventBusUtil;
import com.syvano.pos.utils.GsonUtil;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.WebUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.volleyimageco.imagecorequest.PosBindInfoRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Intent extra key that onCreate reads into tag; a launch without it leaves tag at 0.
     */
    public static final String KEY_TAG = "TAG";

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Private overload that stores a launch tag in the intent; within this class only
     * toActivityFromLogout calls it.
     */
    private static void
    toActivity(Context context, int tag) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_TAG, tag);
        context.startActivity(intent);
    }

    /**
     * Passes TAG_fromLogout so onCreate skips the bind-info request and goes straight to the
     * version prompt.
     */
    public static void toActivityFromLogout(Context context) {
        toActivity(context, TAG_fromLogout);
    }

    /**
     * NEW_TASK with CLEAR_TASK leaves this screen as the only activity in its task, so it can be
     * started from a non-activity context.
     */
    public static void toLogActivityForLogout(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Bind(R.id.login_tv_boss)
    UnderlineTextView loginTvBoss;
    @Bind(R.id.login_tv_worker)
    UnderlineTextView loginTvWorker;
    @Bind(R.id.login_et_posid)
    EditText loginEtPosid;
    @Bind(R.id.login_et_username)
    ClearEditText loginEtUsername;
    @Bind(R.id.login_et_pwd)
    EditText loginEtPwd;
    @Bind(R.id.mCbox_rememberpwd)
    CheckBox mCboxRememberpwd;
    @Bind(R.id.login_btn_login)
    Button loginBtnLogin;
    @Bind(R.id.login_tv_toreg)
    TextView loginTvToreg;
    @Bind(R.id.mViewLine_posid)
    View mViewLinePosid;
    @Bind(R.id.mTvForgetPwd)
    TextView mTvForgetPwd;
    @Bind(R.id.login_ll_viewN900)
    View mViewN900;
    @Bind(R.id.login_iv_viewN900)
    ImageView mIvN900;

    /**
     * Both records are loaded in initView before the first showUI call, which dereferences them.
     * onActivityResult writes registration credentials into loginRecordManager.
     */
    LoginRecord loginRecordManager;//商户信息
    LoginRecord loginRecordPos;//店员的信息

    /**
     * isCanLogin overwrites these with the trimmed field text, and
     * requestLogin/requestManagerLogin read them, so validation must run before either request.
     */
    String mPosId = "";
    String mUserName = "";
    String mPwd = "";

    /**
     * Follows the checkbox through its listener. showUI checks the box every time it switches
     * mode, so a switch resets this to true whenever the box was unchecked.
     */
    boolean isRememberPwd = true;
    boolean isManager = false;

    public static final int REQUEST_CODE_REG = 9;

    int tag = 0;
    private static final int TAG_fromLogout = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsExitApp=false;
        Intent intent = getIntent();
        if (intent != null) {
            tag = intent.getIntExtra(KEY_TAG, 0);
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // initView loads the saved records and calls showUI; initEvent attaches listeners
        // afterwards, so that first showUI fires none of them.
        initView();
        initEvent();
        WebUtil.clearCookie();

        // The bind-info request runs only on these models and only when the screen was not opened
        // through the logout path; every other case prompts for the update directly.
        if((AppUtil.isN9XX() || AppUtil.isN550()) && (tag != TAG_fromLogout)) {
            requestPosBindInfo();
        } else {
            showVersionNote();
        }
    }

    /**
     * Opens the update dialog only when VersionManager knows of a newer version and the config
     * allows prompting.
     */
    private void showVersionNote() {
        if (VersionManager.getInstance().isHaveNewVersion()) {
            if(Config.getInstance().isPromptUpdate()) {
                CustomDialog.versionUpdata(VersionManager.getInstance().getVersionCheckModel(), this);
            }
        }
    }

    /**
     * Routes download events by state: 1009 carries the local APK path, 1010 reuses the stored
     * version model, and 1011 carries a progress value. Any other state is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusUtil.MessageEvent messageEvent) {
        int state = messageEvent.state;
        switch (state) {
            case 1009:
                onDownloadSuccess(this, messageEvent.localApkUrl);
                break;
            case 1010:
                onDownloadFalse(this, state, VersionManager.getInstance().getVersionCheckModel());
                break;
            case 1011:
                onDownloading(this, state, messageEvent.progress);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the progress dialog between events. The first 1011 event creates it, and later events
     * only refresh its progress.
     */
    DownloadApkConfirmDialog apkConfirmDialog;

    private void onDownloadFalse(Activity context, int downloadState, VersionCheckModel versionCheckModel) {
        DownloadApkConfirmDialog confirmDialog = new DownloadApkConfirmDialog(context, downloadState, versionCheckModel, null);
    }

    /**
     * When no dialog exists yet, the incoming progress value is not applied; only events after the
     * first one update the bar.
     */
    private void onDownloading(Activity context, int downloadState, float progress) {
        if (apkConfirmDialog == null) {
            apkConfirmDialog = new DownloadApkConfirmDialog(context, downloadState, null, null);
        } else {
            apkConfirmDialog.refreshProgress(progress);
        }
    }

    /**
     * Closes the progress dialog if one is open, then opens a dialog whose listener starts the
     * install from the given path.
     */
    private void onDownloadSuccess(Activity context, final String localApkUrl) {
        if (apkConfirmDialog != null) {
            apkConfirmDialog.dismiss();
        }

        DownloadApkConfirmDialog apkConfirmDialog = new DownloadApkConfirmDialog(context, new DownloadApkConfirmDialog.OnDialogListener() {
            @Override
            public void downLoadSuccess() {
                // With a non-empty path it sets the installer's url, starts the install and shows
                // the install notice. A null or empty path only shows a toast asking for a new
                // download.
                if (!TextUtils.isEmpty(localApkUrl)) {
                    AutoInstall.setUrl(localApkUrl);
                    AutoInstall.install(LoginActivity.this);
                    InstallApkConfirmDialog.getInstance(LoginActivity.this).show();
                    // Posts the notice's dismissal 7000 ms later on a Handler created on this
                    // thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InstallApkConfirmDialog.getInstance(LoginActivity.this).dismiss();
                        }
                    }, 7000);
                } else {
                    ToastUtil.showToast("未找到安装包，请重新下载");
                }
            }
        });
    }

    /**
     * Sends the terminal serial number to the server. On success, the returned pos code is stored
     * as the bound id and written into the pos field. On a failure with respId "9999", the clerk
     * record's pos id and password and the stored bound id are cleared before the server's message
     * is shown. Every outcome, network errors included, closes the loading dialog and then runs
     * showVersionNote.
     */
    private void requestPosBindInfo() {
        String posSn = AppUtil.getSn(this);
        PosBindInfoRequest posBindInfoRequest = new PosBindInfoRequest(posSn, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                CommonResp resp = ParseTool.parseToCommonResp(jsonObject);
                if(resp.isSuccess()) {
                    // getRespData is turned back into a JSON string and parsed into
                    // PosBindInfoModel.
                    PosBindInfoModel posBindInfoModel = GsonUtil.GsonToBean(resp.getRespData().toString(),PosBindInfoModel.class);
                    String posIdBind = posBindInfoModel.getPosCode();
                    SharedPreferencesManager.getInstance().setPosIdBind(posIdBind);
                    loginEtPosid.setText(posIdBind);
                } else {
                    if(resp.getRespId().equals("9999")) {
                        //未绑定
                        loginRecordPos.setPosId("");
                        loginRecordPos.setPwd("");
                        SharedPreferencesManager.getInstance().saveLoginRecord(loginRecordPos);
                        SharedPreferencesManager.getInstance().setPosIdBind("");
                    }
                    ToastUtil.showToastShort(resp.getResp_desc());
                }
                dismissDialog();
                showVersionNote();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // With no network a fixed resource string is shown; otherwise Volley's error
                // message is shown.
                if (!TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance())) {
                    String message = ResourceUtil.getString(R.string.note_request_false_nonnet);
                    ToastUtil.showToastShort(message);
                } else {
                    ToastUtil.showToastShort(volleyError.getMessage());
                }
                dismissDialog();
                showVersionNote();
            }
        });

        // The loading dialog opens before sending, and each listener path closes it.
        showDialog();
        WangCaiApplication.sendRequest(posBindInfoRequest);
     }

    @Override
    public void onBackPressed() {
        // After the default back handling, AppUtil.exitApp is also called.
        super.onBackPressed();
        AppUtil.exitApp(this);
    }

    /**
     * 初始化UI
     */
    @Override
    public void initView() {
        // Field comments mark false as the clerk record and true as the merchant record. The mode
        // last used to log in is restored and drawn by showUI.
        loginRecordPos = SharedPreferencesManager.getInstance().getLoginRecord(false);
        loginRecordManager = SharedPreferencesManager.getInstance().getLoginRecord(true);
        isManager = SharedPreferencesManager.getInstance().isManagerLastLogin();
        showUI(isManager);

        // The N900 image and its container appear only on N9XX/N550 devices; its click opens the
        // recommended-apps web page.
        if(AppUtil.isN9XX() || AppUtil.isN550()) {
            mIvN900.setVisibility(View.VISIBLE);
            mViewN900.setVisibility(View.VISIBLE);
        } else {
            mIvN900.setVisibility(View.GONE);
            mViewN900.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        loginBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first and fills mPosId/mUserName/mPwd; then the current mode
                // picks the clerk or merchant request.
                if (isCanLogin()) {
                    if (!isManager) {
                        requestLogin();
                    } else {
                        requestManagerLogin();
                    }
                }
            }
        });
        mCboxRememberpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                isRememberPwd = isCheck;
            }
        });
        // The two tabs only switch modes. Each switch overwrites the fields with that mode's saved
        // record, so anything typed is lost.
        loginTvBoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUI(true);
            }
        });
        loginTvWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUI(false);
            }
        });
        loginTvToreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult under REQUEST_CODE_REG.
                RegisterActivity.toActivityForResult(LoginActivity.this, REQUEST_CODE_REG);
            }
        });
        mTvForgetPwd.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                WebViewActivity.toWebActivity(LoginActivity.this, UrlConfig.getInstance().getResetPwd(), "");
            }
        });
        mIvN900.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toWebActivity(LoginActivity.this, UrlConfig.getInstance().getWcapp(), "应用推荐");
            }
        });
    }

    /**
     * 切换商户或店员UI
     *
     * @param boolManager true是商户, false是店员
     */
    private void showUI(boolean boolManager) {
        // Merchant mode hides the pos field and its divider and shows the forgot-password link.
        // Clerk mode shows the pos field and prefers the stored bound id over the record's pos id:
        // with a bound id "A" and a saved id "B", the field shows "A". An empty bound id falls
        // back to "B".
        isManager = boolManager;
        if (isManager) {
            mTvForgetPwd.setVisibility(View.VISIBLE);
            loginEtPosid.setText(loginRecordManager.getPosId());
            loginEtUsername.setText(loginRecordManager.getUserName());
            loginEtUsername.setMyHint(ResourceUtil.getString(R.string.hint_input_id));
            loginEtPwd.setText(loginRecordManager.getPwd());
            // Always ends with the box checked, which sets isRememberPwd through the listener if
            // the box was unchecked.
            mCboxRememberpwd.setChecked(true);
            loginTvBoss.showLineColor(true);
            loginTvWorker.showLineColor(false);
            loginEtPosid.setVisibility(View.GONE);
            mViewLinePosid.setVisibility(View.GONE);
        } else {
            mTvForgetPwd.setVisibility(View.GONE);
            if(StringUtils.isEmpty(SharedPreferencesManager.getInstance().getPosIdBind())) {
                loginEtPosid.setText(loginRecordPos.getPosId());
            } else {
                loginEtPosid.setText(SharedPreferencesManager.getInstance().getPosIdBind());
            }

            loginEtUsername.setText(loginRecordPos.getUserName());
            loginEtUsername.setMyHint(ResourceUtil.getString(R.string.hint_input_username));
            loginEtPwd.setText(loginRecordPos.getPwd());
            mCboxRememberpwd.setChecked(true);
            loginTvBoss.showLineColor(false);
            loginTvWorker.showLineColor(true);
            loginEtPosid.setVisibility(View.VISIBLE);
            mViewLinePosid.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Checks run in order, and only the first failure is shown as a toast. In merchant mode with
     * user "bob" and password " 12345 ", the name passes, the pos check is skipped, and the
     * trimmed password has 5 characters, so the method returns false. A password of "123456" would
     * pass.
     */
    private boolean isCanLogin() {
        mPosId = loginEtPosid.getText().toString().trim();
        mUserName = loginEtUsername.getText().toString().trim();
        mPwd = loginEtPwd.getText().toString().trim();
        boolean isRe = true;
        if (mUserName.length() < 1) {
            isRe = false;
            ToastUtil.showToastShort("请输入用户名或手机号,邮箱");
        } else if (!isManager & mPosId.length() < 1) {
            isRe = false;
            ToastUtil.showToastShort("请输入终端号");
        } else {
            if (mPwd.length() < 6) {
                isRe = false;
                ToastUtil.showToastShort("密码不能小于6位");
            }
        }
        return isRe;

    }

    /**
     * The merchant record carries no pos id; only the user name, password and remember flag.
     */
    private void requestManagerLogin() {
        LoginRecord loginRecord = new LoginRecord();
        loginRecord.setManager(true);//如果是商户,这里用户名可以是手机号或邮箱
        loginRecord.setUserName(mUserName);
        loginRecord.setRememberPwd(isRememberPwd);
        loginRecord.setPwd(mPwd);
        LoginManager.getInstance().startLogin(loginRecord);
    }

    public void requestLogin() {
        LoginRecord loginRecord = new LoginRecord();
        loginRecord.setManager(false);
        loginRecord.setUserName(mUserName);
        loginRecord.setPosId(mPosId);
        loginRecord.setRememberPwd(isRememberPwd);
        loginRecord.setPwd(mPwd);
        LoginManager.getInstance().startLogin(loginRecord);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from registration with data acts. The returned user and password go
        // into the merchant record, the screen switches to merchant mode, and the same validation
        // runs before logging in. If validation fails, the user just sees the filled form.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_REG) {
                //注册成功两种情况:1自动登录,2返回
                if (data != null) {
                    String pwd = data.getStringExtra("PWD");
                    String user = data.getStringExtra("USER");
                    loginRecordManager.setUserName(user);
                    loginRecordManager.setPwd(pwd);
                    showUI(true);
                    if (isCanLogin()) {
                        requestManagerLogin();
                    }
                }
            }
        }
    }

    @Override
    public void onLoginFalse() {
        super.onLoginFalse();
        dismissDialog();
        if(!TANetWorkUtil.isNetworkAvailable(WangCaiApplication.getInstance())){//无网络
            String message = ResourceUtil.getString(R.string.note_request_false_nonnet);
            DialogUtil.showDialogNoteForLogin(this,message);
        }else{
            DialogUtil.showDialogNoteForLogin(this,LoginManager.getInstance().getErrorDes());
        }


    }

    @Override
    public void onLogining() {
        super.onLogining();
        showDialog();
    }

    @Override
    public void onLoginStart() {
        super.onLoginStart();
        showDialog();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        dismissDialog();
        // A clerk whose terminal info reports not activated goes to the activation web page
        // instead of the main screen. Both paths finish this activity.
        if (!LoginManager.getInstance().isManager()) {
            if(!LoginManager.getInstance().getPosLoginInfoModel().isIs_activated()){
                WebViewActivity.toWebActivity(this, UrlConfig.getInstance().getActivateH5_url(), "");
                finish();
                return;
            }
        }
        MainActivity.toActivity(this);
        finish();
    }

}
