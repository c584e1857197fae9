/*
 * Screen for a second check after a code check: it collects an amount and/or a password and posts
 * them to the server. The CheckCodeModel that arrives in the launch Intent decides which input
 * rows show and which trans_type code goes out. The amount can be sent from the custom keyboard's
 * confirm key or from the button. A reply with code "0" opens VerifyResultActivity; any other code
 * shows its message in a dialog.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.base.CheckCodeModel;
import com.syvano.pos.model.base.CheckMoneyPwdModel;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.SharedPreferencesUtils;

public class ResultActivity extends BaseActivity {
    /**
     * The Bundle key shared by toActivity, which writes the model, and getIntentData, which reads
     * it back.
     */
    private static final String MODEL = "model";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvShowmoney)
    TextView tvShowMoney;
    @Bind(R.id.etMoney)
    ClearEditText etMoney;
    @Bind(R.id.llMoney)
    LinearLayout llMoney;
    @Bind(R.id.etPassword)
    ClearEditText etPassword;
    @Bind(R.id.llPwd)
    LinearLayout llPwd;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;
    @Bind(R.id.btn)
    Button btn;
    private String trans_type = "0";  //0: 无需密码 1： 需要金额 2：需要密码
    /**
     * Stays null when the launch Intent carries no extras; initView then changes nothing and
     * trans_type keeps "0".
     */
    private CheckCodeModel mCheckCodeModel;

    public static void toActivity(Activity activity, CheckCodeModel model) {
        Intent intent = new Intent(activity, ResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODEL, model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // If the stored "is_eci" flag is true, the caller is finished straight after this screen
        // starts, so it does not stay behind this one on the back stack.
        boolean is_eci = ((Boolean) SharedPreferencesUtils.getParam(activity, "is_eci", false)).booleanValue();
        if (is_eci)
            activity.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        init();
    }

    /**
     * getIntentData has to run first, because initView reads mCheckCodeModel to pick which rows to
     * show.
     */
    private void init() {
        getIntentData();
        initTitle();
        initView();
        initEvent();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mCheckCodeModel = (CheckCodeModel) bundle.getSerializable(MODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("输入金额");
    }

    @Override
    public void initEvent() {
        etMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboard(keyboard, etMoney);
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement keep working.
                return false;
            }
        });

    }

    private void showKeyboard(KeyboardView keyboard, EditText editText) {
        keyboard.setVisibility(View.VISIBLE);
        keyboard.showKeyboard(editText);
        // The confirm handler always reads etMoney, whatever EditText is passed in, and sends the
        // request only when CheckUtil.checkMoney accepts the trimmed text.
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (CheckUtil.checkMoney(etMoney.getText().toString().trim())) {
                    requestCheckMoneyPwd(etMoney.getText().toString().trim(), etPassword.getText().toString().trim(), "");
                }
            }
        });
    }

    @Override
    public void initView() {
        // Later flags override earlier ones. Example: is_need_money "1" and is_need_pwd "1" show
        // both rows, make the button visible again and send trans_type "2". Money alone hides the
        // button, so the keyboard's confirm key is the only way to submit.
        if (mCheckCodeModel != null && mCheckCodeModel.getData() != null) {
            CheckCodeModel.DataBean data = mCheckCodeModel.getData();
            if (!data.getRemain_amt().equalsIgnoreCase("")) {
                tvShowMoney.setText(data.getRemain_amt());
            }
            if (data.getIs_need_money().equalsIgnoreCase("1")) {
                llMoney.setVisibility(View.VISIBLE);
                showKeyboard(keyboard, etMoney);
                btn.setVisibility(View.GONE);
                trans_type = "1";
            }
            if (data.getIs_need_pwd().equalsIgnoreCase("1")) {
                llPwd.setVisibility(View.VISIBLE);
                btn.setVisibility(View.VISIBLE);
                trans_type = "2";
            }
        }
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // Unlike the keyboard's confirm path, this sends the current text with no checkMoney check
        // first.
        requestCheckMoneyPwd(etMoney.getText().toString().trim(), etPassword.getText().toString().trim(), "");

    }

    private void requestCheckMoneyPwd(String money, String pwd, String times) {
        // Both callers pass an empty times value. trans_type is whatever initView last set.
        RequestModel req = RequestModelFactory.buildSecondCheckModel(trans_type, money, pwd, times);
        HttpUtil.getInstance().post(req, new RequestCallBack<CheckMoneyPwdModel>() {
            @Override
            public void onSuccess(CheckMoneyPwdModel response) {
                Log.e("response", new Gson().toJson(response));
                // Only code "0" counts as success and passes the whole response on; any other code
                // shows the server's message and keeps this screen open.
                if ("0".equals(response.getCode())) {
                    VerifyResultActivity.toActivity(ResultActivity.this, response);
                } else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        });
    }
}
