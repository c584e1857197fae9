/*
 * Lets an operator change the supervisor password. onCreate binds the views, sets up touch
 * handling and the explanatory text, titles the screen, then sends a NodeConfigPwdSelect request
 * whose reply fills the read-only old-password field. Touching a new-password field hides the
 * custom keyboard, then asks Config to show it for that field. The confirm button runs check and,
 * if it passes, posts a NodeConfig request with the new, old and repeated passwords, closing the
 * screen only when the server returns code "0".
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.utils.ToastUtil;

public class ChangePwdActivity extends BaseActivity implements View.OnTouchListener {
    @Bind(R.id.old_pwd)
    ClearEditText oldPwd;
    @Bind(R.id.new_pwd)
    ClearEditText newPwd;
    @Bind(R.id.r_new_pwd)
    ClearEditText rNewPwd;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;
    @Bind(R.id.l_changePwd)
    LinearLayout lChangePwd;
    @Bind(R.id.message_text)
    TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd_activity);
        ButterKnife.bind(this);
        initView();
        initTitle();
        initPresenter();
    }

    /**
     * On code "0" the reply's message text is used as the current password and placed in oldPwd.
     * Any other code shows that message as a toast and empties the field, which then fails check's
     * empty test.
     */
    private void initPresenter() {
        RequestModel req = new RequestModel();
        req.putAction("NodeConfigPwdSelect");
        HttpUtil.getInstance().post(req, new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                if ("0".equals(response.getCode())) {
                    oldPwd.setText(response.getMsg());
                } else {
                    ToastUtil.showToast(response.getMsg());
                    oldPwd.setText("");
                }
            }
        });
    }

    @Override
    public void initView() {
        // A null key listener makes oldPwd non-editable, so its value comes only from the server
        // reply.
        oldPwd.setKeyListener(null);
        // Touching either new-password field goes through onTouch, which brings up the on-screen
        // keyboard for it.
        newPwd.setOnTouchListener(this);
        rNewPwd.setOnTouchListener(this);
        // Html.fromHtml turns the br tags into line breaks and the font tag into colored text for
        // the closing sentence.
        messageText.setText(Html.fromHtml("在旺财APP上进行撤销卡券验证、撤销条码支付、退款等操作时，需要输入主管密码。" +
                "<br><br>主管密码一经修改，您在任意一台终端上使用旺财APP进行上述操作时，<font color=#308ee5>必须输入修改后的主管密码。</font>"));
    }

    @Override
    public void initTitle() {
        title.setTitle("修改主管密码");
    }

    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, ChangePwdActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure. The empty repeat entry has its own
     * message here, and a mismatch is reported before length; for example new "abcdef" with repeat
     * "abcde" gives the mismatch toast. The minimum of 6 characters applies to all three trimmed
     * values, including the old one, and there is no upper limit.
     */
    private boolean check() {
        String oldpwd_str = oldPwd.getText().toString().trim();
        String newpwd_str = newPwd.getText().toString().trim();
        String rnewpwd_str = rNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldpwd_str)) {
            ToastUtil.showToastShort("原密码不能为空");
        } else if (TextUtils.isEmpty(newpwd_str)) {
            ToastUtil.showToastShort("新密码不能为空");
        } else if (TextUtils.isEmpty(rnewpwd_str)) {
            ToastUtil.showToastShort("再次输入的新密码不能为空");
        } else if (!newpwd_str.equals(rnewpwd_str)) {
            ToastUtil.showToastShort("两次输入的新密码不一样");
        } else if (oldpwd_str.length() < 6 || newpwd_str.length() < 6 || rnewpwd_str.length() < 6) {
            ToastUtil.showToastShort("密码不能小于6位");
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.btn_sure)
    public void onClickSure() {
        if (check()) {
            // Arguments go in the order new, old, repeat, which matches changePwd's parameters
            // rather than the on-screen order.
            changePwd(newPwd.getText().toString().trim(), oldPwd.getText().toString().trim(), rNewPwd.getText().toString().trim());
        }
    }

    private void changePwd(String passWordNew, String passWordOld, String passWordCheck) {
        RequestModel req = new RequestModel();
        req.putAction("NodeConfig");
        req.putParam("passWordNew", passWordNew);
        req.putParam("passWordOld", passWordOld);
        req.putParam("passWordCheck", passWordCheck);
        // The message is always toasted, but finish runs only on code "0", so a rejected change
        // keeps the entered values for correction.
        HttpUtil.getInstance().post(req, new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                ToastUtil.showToastShort(response.getMsg());
                if ("0".equals(response.getCode())) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The keyboard is always reset to GONE first, before Config decides how to show it for the
        // touched field.
        keyboard.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.old_pwd:
                Config.getInstance().showKeyboard(keyboard, oldPwd, lChangePwd);
                break;
            case R.id.new_pwd:
                Config.getInstance().showKeyboard(keyboard, newPwd, lChangePwd);
                break;
            case R.id.r_new_pwd:
                Config.getInstance().showKeyboard(keyboard, rNewPwd, lChangePwd);
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the field still gets its normal touch
        // handling, such as focus and cursor placement.
        return false;
    }

}
