/*
 * Collects registration details, asks the server to send a check code to the phone, and submits
 * the registration through the application's Volley queue, returning phone and password to the
 * caller on success. onCreate binds the views, then initView sets the title, and initEvent
 * attaches listeners for the login link, code button, submit button, terms toggle and terms page.
 * Submit runs checkParams, which builds paramsBean from the form, and requestRegister then sends
 * that bean and reads it back for the result intent. Both requests show a loading dialog once
 * queued and dismiss it in their success and error callbacks.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.customview.TextViewCode;
import com.syvano.pos.utils.ResourceUtil;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.GetCheckCodeRequest;
import com.syvano.pos.volleyimageco.imagecorequest.RegisterRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

/**
 * 类描述：  注册页面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Extra keys under which a successful registration hands mobile number and password back to a
     * caller that used toActivityForResult.
     */
    public static final String KEY_USER="USER";
    public static final String KEY_PWD="PWD";
    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitleBar;
    @Bind(R.id.mEditPhoneNum)
    ClearEditText mEditPhoneNum;
    @Bind(R.id.mEditCheckCode)
    ClearEditText mEditCheckCode;
    @Bind(R.id.mTvGetCheckCode)
    TextViewCode mTvGetCheckCode;
    @Bind(R.id.mEditPwd)
    ClearEditText mEditPwd;
    @Bind(R.id.mEditUsername)
    ClearEditText mEditUsername;
    @Bind(R.id.mEditCompanyName)
    ClearEditText mEditCompanyName;
    @Bind(R.id.mEditManagerID)
    ClearEditText mEditManagerID;
    @Bind(R.id.mTvClause)
    TextView mTvClause;
    @Bind(R.id.mBtnSure)
    Button mBtnSure;
    @Bind(R.id.mTvToLogin)
    TextView mTvToLogin;
    @Bind(R.id.mTvClause_read)
    TextView mTvClauseRead;
    /**
     * Rebuilt on every checkParams call, and read later by requestRegister and its response
     * callback.
     */
    RegisterRequest.RegisterParamsBean paramsBean;
    /**
     * Starts true, so the terms count as accepted until the user taps mTvClause.
     */
    boolean isAccept=true;//是否接受服务条款
    String mCheckCode="";
    /**
     * 进入注册界面
     *
     * @param activity 当前activity
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
    /**
     * 进入注册界面
     *
     * @param activity 当前activity
     */
    public static void toActivityForResult(Activity activity, int requestCode) {
        // Only callers that start the screen this way receive the RESULT_OK intent that is set
        // after registering.
        Intent intent = new Intent(activity, RegisterActivity.class);
       activity.startActivityForResult(intent,requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Stops the code button's countdown before the activity is destroyed.
        mTvGetCheckCode.stopCountTime();
        super.onDestroy();
    }

    @Override
    public void initView() {
        mSimpleTitleBar.setTitle("注册");
        mSimpleTitleBar.initForCommon();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The login link just finishes this screen without setting a result, so a caller waiting
        // for one gets RESULT_CANCELED.
        UiUtil.setTextViewClickableSpan(mTvToLogin, "已有账户，", "去登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvGetCheckCode.setOnClickCodeListener(new TextViewCode.OnClickCodeListener() {
            @Override
            public void onClickCode() {
                // The phone must be at least 11 characters once trimmed. For example, "1380013800"
                // (10 characters) shows the toast, while any 11-character text passes, because
                // digits are not checked.
                if (StringUtils.isEmpty(mEditPhoneNum.getText().toString().trim())||mEditPhoneNum.getText().toString().trim().length()<11) {
                    ToastUtil.showToastShort("请输入正确的手机号");
                } else {
                    requestCheckCode();
                }

            }
        });
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkParams()) {
                    requestRegister();
                }
            }
        });
        mTvClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the check icon are flipped together, so the icon always shows the
                // state that checkParams will read.
                if (isAccept) {
                    isAccept = false;
                    mTvClause.setCompoundDrawablesWithIntrinsicBounds(R.mipmap
                            .i_icon_uncheck, 0, 0, 0);
                } else {
                    isAccept = true;
                    mTvClause.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.i_icon_checked, 0,
                            0, 0);

                }
            }
        });
        mTvClauseRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toWebActivity(RegisterActivity.this, UrlConfig.getInstance().getAgree(), "");
            }
        });
    }

    /**
     * 校验表单内容
     *
     * @return true:通过，false:未通过
     */
    private boolean checkParams() {
        // Checks run in a fixed order and only the first failure is shown; for example, an empty
        // phone and an empty code report only the phone message. The manager ID is copied into the
        // bean but not checked, and only the mobile number is trimmed.
        boolean isValid = false;
        // A new bean is created even when validation fails, replacing the previous one.
        paramsBean = new RegisterRequest.RegisterParamsBean();
        paramsBean.setContact_name(mEditUsername.getText().toString());
        paramsBean.setEmplid(mEditManagerID.getText().toString());
        paramsBean.setMobile(mEditPhoneNum.getText().toString().trim());
        paramsBean.setNode_name(mEditCompanyName.getText().toString());
        paramsBean.setPassword(mEditPwd.getText().toString());
        paramsBean.setVerify_code(mEditCheckCode.getText().toString());
        if (!isAccept) {
            ToastUtil.showToastShort("需同意用户须知，才可以注册。");
        } else if (StringUtils.isEmpty(paramsBean.getMobile())) {
            ToastUtil.showToastShort("手机号不能为空");
        } else if (StringUtils.isEmpty(paramsBean.getVerify_code())) {
            ToastUtil.showToastShort("验证码不能为空");
        } else if (!StringUtils.checkPWD(paramsBean.getPassword())) {
            ToastUtil.showToastShort(ResourceUtil.getString(R.string.note_pwd_nofit_local));
        } else if (StringUtils.isEmpty(paramsBean.getContact_name())) {
            ToastUtil.showToastShort("联系人姓名不能为空");
        } else if (StringUtils.isEmpty(paramsBean.getNode_name())) {
            ToastUtil.showToastShort("企业名称不能为空");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 提交注册请求
     */
    private void requestRegister() {
        RegisterRequest registerRequest = new RegisterRequest(paramsBean,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        // The loading dialog is dismissed first in both callbacks, so it closes
                        // whatever the outcome.
                        dismissDialog();
                        // On failure the toast joins response id and description with no
                        // separator; an id of "101" and a description of "X" show "101X".
                        CommonResp commonResp = ParseTool.parseToCommonResp(response);
                        if (commonResp.isSuccess()) {
                            ToastUtil.showToastShort("注册成功");
                            Intent intent=new Intent();
                            intent.putExtra(KEY_USER,paramsBean.getMobile());
                            intent.putExtra(KEY_PWD,paramsBean.getPassword());
                            // RESULT_OK with phone and password lets the caller fill its login
                            // form from KEY_USER and KEY_PWD.
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        } else {
                            ToastUtil.showToastShort(commonResp.getRespId() + commonResp
                                    .getResp_desc());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        // The request goes on the shared queue mQueen before the dialog is shown; Volley delivers
        // responses later on the main thread, so the callbacks run after showDialog.
        WangCaiApplication.mQueen.add(registerRequest);
        showDialog();
    }

    /**
     * 请求验证码
     */
    private void requestCheckCode() {
        // The request is built from the phone text as typed, without the trim used by the length
        // check.
        GetCheckCodeRequest registerRequest = new GetCheckCodeRequest
                (mEditPhoneNum.getText()
                        .toString(), new Response
                        .Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        RegisterActivity.this.dismissDialog();
                        CommonResp commonResp = ParseTool.parseToCommonResp(response);
                        if (commonResp.isSuccess()) {
                            // The countdown starts only once the server accepts the request, so a
                            // rejected or failed request does not start it.
                            mTvGetCheckCode.startCountTime();
                        } else {
                            ToastUtil.showToastShort(commonResp.getRespId() + commonResp
                                    .getResp_desc());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or parse errors dismiss the dialog and show the description that
                // VolleyErrorTool builds from the error.
                RegisterActivity.this.dismissDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });
        WangCaiApplication.mQueen.add(registerRequest);
        showDialog();
    }
}
