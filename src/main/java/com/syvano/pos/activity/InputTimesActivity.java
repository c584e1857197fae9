/*
 * Shows the remaining amount from a CheckCodeModel passed in by the caller and lets the user enter
 * a count on the custom keyboard. On confirm the count is validated and sent as a second-check
 * request. A success reply moves to VerifyResultActivity, and any other reply shows the server's
 * message. The model is read from the intent in init before initView uses it, so that order must
 * hold.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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

/**
 * 输入次数
 */
public class InputTimesActivity extends BaseActivity {
    /**
     * Bundle key shared by toActivity and getIntentData for the serialized model.
     */
    private final static String MODEL = "model";
    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitlebar;
    @Bind(R.id.mTv_remaintimes)
    TextView mTvRemaintimes;
    @Bind(R.id.mTv_times)
    ClearEditText mTvTimes;
    @Bind(R.id.mKeyboardView)
    KeyboardView mKeyboardView;
    /**
     * Null when the intent carries no model; initView then leaves the remaining-amount text
     * unchanged.
     */
    private CheckCodeModel mCheckCodeModel;

    /*
     * 获取Activity实例
     */
    public static void toActivity(Activity context, CheckCodeModel model) {
        Intent intent = new Intent(context, InputTimesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODEL, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The caller is closed only when the stored "is_eci" preference is true (default false);
        // otherwise Back returns to it.
        if ((boolean) SharedPreferencesUtils.getParam(context,"is_eci",false))
            context.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputtimes);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntentData();
        initTitle();
        initView();
        initEvent();
        showKeyboard(mKeyboardView, mTvTimes);
    }

    /*
     * 获取Intent携带的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing intent or missing extras leave the field null rather than failing.
                mCheckCodeModel = (CheckCodeModel) bundle.getSerializable(MODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        mSimpleTitlebar.setTitle("输入次数");
    }

    @Override
    public void initEvent() {

    }

    /*
     * 显示软键盘
     */
    private void showKeyboard(KeyboardView keyboardView, EditText editText) {
        // Forces the keyboard visible, then binds it to the given field. The listener reads
        // mTvTimes directly, not the editText parameter.
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.showKeyboard(editText);
        keyboardView.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Input that fails CheckUtil.checkMoney sends nothing. Valid input is passed as
                // the times argument, with money and pwd empty.
                if (CheckUtil.checkMoney(mTvTimes.getText().toString().trim())) {
                    requestCheckMoneyPwd("", "", mTvTimes.getText().toString().trim());
                }
            }
        });
    }

    /*
     * 显示数据到界面
     */
    @Override
    public void initView() {
        if (mCheckCodeModel != null && mCheckCodeModel.getData() != null) {
            CheckCodeModel.DataBean  dateBean = mCheckCodeModel.getData();

            mTvRemaintimes.setText(dateBean.getRemain_amt());
        }
    }

    /*
    * 请求服务器检查密码
    * */
    private void requestCheckMoneyPwd(final String money, String pwd, String times) {

        // Only times carries a value from this screen; money and pwd arrive empty from the confirm
        // handler.
        RequestModel req = RequestModelFactory.buildSecondCheckModel("3", money, pwd, times);

        HttpUtil.getInstance().post(req, new RequestCallBack<CheckMoneyPwdModel>() {
            @Override
            public void onSuccess(CheckMoneyPwdModel response) {
                // On code "0", VerifyResultActivity receives the full response, not just its data.
                if ("0".equals(response.getCode())) {
                    VerifyResultActivity.toActivity(InputTimesActivity.this, response);
                } else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        });
    }
}
