/*
 * Lets a user change their login password. toActivity opens the screen, onCreate binds the three
 * password fields, and tapping the button runs check before posting a ChangePwd request through
 * the shared HttpUtil instance. check validates the trimmed text in a fixed order and reports only
 * the first failure, as a toast. The server's message is shown in a dialog whatever it says, and
 * the screen stays open either way.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.utils.ToastUtil;

/**
 * 登入密碼修改
 */

public class ChangePasswordActivity extends BaseActivity {


    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.cetOldPwd)
    ClearEditText cetOldPwd;
    @Bind(R.id.cetNewPwd)
    ClearEditText cetNewPwd;
    @Bind(R.id.cetNewPwd2)
    ClearEditText cetNewPwd2;

    /**
     * Static launcher, so callers can start this screen without building an Intent of their own.
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come after setContentView; otherwise the required-view lookups find nothing
        // and throw.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
    }

    @Override
    public void initTitle() {
        title.setTitle("修改密码");

    }

    /**
     * Returns true only when every rule passes; each failing branch shows one toast and falls
     * through to false. Order matters: the mismatch test runs before the length tests, so "abc"
     * typed twice reports the length rule, while "abc" against "abd" reports the mismatch. After
     * trimming, the new password must be 6 to 20 characters; for example "  12345 " trims to 5 and
     * is rejected.
     */
    private boolean check() {
        if (TextUtils.isEmpty(cetOldPwd.getText().toString().trim())) {
            ToastUtil.showToast("原密码不能为空");
        } else if (TextUtils.isEmpty(cetNewPwd.getText().toString().trim())) {
            ToastUtil.showToast("新密码不能为空");
        } else if (!cetNewPwd2.getText().toString().trim().equals(cetNewPwd.getText().toString().trim())) {
            ToastUtil.showToast("两次输入的密码不一致!");
        } else if (cetNewPwd.getText().toString().trim().length() < 6) {
            ToastUtil.showToast("新密码不能为空，最少6个字符！");
        } else if (cetNewPwd.getText().toString().trim().length() > 20) {
            ToastUtil.showToast("新密码最多20个字符！");
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.btn)
    public void onClick() {
        if (check()) {
            RequestModel req = new RequestModel();
            req.putAction("ChangePwd");
            req.putParam("old_pwd", cetOldPwd.getText().toString().trim());
            req.putParam("new_pwd", cetNewPwd.getText().toString().trim());
            req.putParam("chk_pwd", cetNewPwd2.getText().toString().trim());
            // Only onSuccess is handled, and the response message is shown as-is without looking
            // at its code.
            HttpUtil.getInstance().post(req, new RequestCallBack<BaseModel>() {
                @Override
                public void onSuccess(BaseModel response) {
                    CustomDialog.alert(response.getMsg());
                }
            });
        }
    }
}
