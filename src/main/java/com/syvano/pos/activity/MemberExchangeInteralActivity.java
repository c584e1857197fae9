/*
 * Lets a member exchange points, gated by a verification code sent to the member's phone.
 * toActivity puts the member id and phone into the launching intent, and getIntentData reads them
 * back into fields. The phone is shown on screen and is used both for the code request and for the
 * exchange request. The confirm button posts an ExchangeIntegral action with the entered count and
 * code. A response code of "0" opens CreditsExchangeActivity with the response, and any other code
 * shows the server message in a dialog.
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
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.ExchangeIntegralModel;
import com.syvano.pos.utils.StringUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.GetCheckCodeRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

public class MemberExchangeInteralActivity extends BaseActivity {
    /**
     * Text set on the title bar by initTitle.
     */
    private final String titleText = "兑换积分";
    /**
     * Intent extra keys shared by toActivity and getIntentData; renaming one side only leaves
     * mMemberID or mMemberPhone null.
     */
    private static final String MEMBER_ID = "member_id";
    private static final String MEMBER_PHONE = "member_phone";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.etNum)
    ClearEditText etNum;
    @Bind(R.id.tvPhoeNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.mEdit_code)
    ClearEditText mEditCode;
    @Bind(R.id.mTvGetCode)
    TextViewCode mTvGetCode;
    @Bind(R.id.btn)
    Button btn;
    /**
     * Both stay null when the screen is started without the matching extras.
     */
    private String mMemberID;
    private String mMemberPhone;

    public static void toActivity(Activity activity, String MemberID, String MemberPhone) {
        Intent intent = new Intent(activity, MemberExchangeInteralActivity.class);
        intent.putExtra(MEMBER_ID, MemberID);
        intent.putExtra(MEMBER_PHONE, MemberPhone);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_creadit_exchange);
        // Must run before init, because every init step reads a bound view field.
        ButterKnife.bind(this);
        init();
    }

    /**
     * getIntentData comes first because initView displays mMemberPhone, which is only set there.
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
            mMemberID = intent.getStringExtra(MEMBER_ID);
            mMemberPhone = intent.getStringExtra(MEMBER_PHONE);
        }
    }

    @Override
    public void initTitle() {
        title.setTitle(titleText);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mTvGetCode.setOnClickCodeListener(new TextViewCode.OnClickCodeListener() {
            @Override
            public void onClickCode() {
                requestCheckCode();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the count is trimmed; the code is sent exactly as typed. The code is
                // checked first, so when both inputs are empty only the code prompt appears.
                String verifyCode = mEditCode.getText().toString();
                String exchangeNum = etNum.getText().toString().trim();
                if (StringUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToastShort("请输入验证码");
                    return;
                }
                if (StringUtils.isEmpty(exchangeNum)) {
                    ToastUtil.showToastShort("请输入兑换数量");
                    return;
                }
                // The count goes out as the raw string; no numeric parsing happens on this screen.
                requestExchangeIntegral(mMemberID, exchangeNum, mMemberPhone, verifyCode);
            }
        });
    }

    @Override
    public void initView() {
        tvPhoneNumber.setText(mMemberPhone);
    }

    /**
     * Builds the request from the action name and four named parameters; only onSuccess is
     * overridden here.
     */
    private void requestExchangeIntegral(String member_id, String exchange_num, String phone, String verifyCode) {
        RequestModel req = new RequestModel();
        req.putAction("ExchangeIntegral");
        req.putParam("member_id", member_id);
        req.putParam("exchange_num", exchange_num);
        req.putParam("phone_no", phone);
        req.putParam("verify_code", verifyCode);
        HttpUtil.getInstance().post(req, new RequestCallBack<ExchangeIntegralModel>() {
            @Override
            public void onSuccess(ExchangeIntegralModel response) {
                // Calling equals on the literal keeps a null code from throwing; it simply counts
                // as failure.
                if ("0".equals(response.getCode())) {
                    CreditsExchangeActivity.toActivity(MemberExchangeInteralActivity.this, response);
                } else
                    CustomDialog.alert(response.getMsg());
            }
        });

    }

    /**
     * Uses the phone passed in the intent, not anything typed. A phone shorter than 11 characters,
     * such as a 7-character value, stops here with a toast and no request is sent.
     */
    private void requestCheckCode() {
        String phone = mMemberPhone;
        if (phone.length() < 11) {
            ToastUtil.showToastShort("请输入正确手机号");
            return;
        }

        // The first argument is passed through unchanged.
        GetCheckCodeRequest getCheckCodeRequest = new GetCheckCodeRequest("3", phone, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // Each listener dismisses the dialog shown before sending, so it closes on both
                // success and error.
                dismissDialog();
                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    // The countdown starts only after a successful send, so after a failure the
                    // user can ask again straight away.
                    mTvGetCode.startCountTime();
                } else {
                    ToastUtil.showToastShort(commonResp.getResp_desc());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
            }
        });

        // The dialog is shown before the request is queued, so it is already up when either
        // listener dismisses it.
        showDialog();
        WangCaiApplication.sendRequest(getCheckCodeRequest);

    }
}
