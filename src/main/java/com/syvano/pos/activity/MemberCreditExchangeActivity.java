/*
 * Shows a member's phone number and posts the entered quantity as an ExchangeIntegral request for
 * that member. On code "0" it opens CreditsExchangeActivity with the whole response; on any other
 * code it shows the server's message in an alert. The member id and phone arrive as Intent extras
 * written by toActivity. They are read before the title and views are set up, and every click
 * reuses them.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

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
import com.syvano.pos.model.base.ExchangeIntegralModel;

/**
 * 积分兑换
 */
public class MemberCreditExchangeActivity extends BaseActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvPhoeNumber)
    TextView tvPhoeNumber;
    @Bind(R.id.etNum)
    ClearEditText etNum;

    /**
     * These keys are shared by toActivity and getIntentData, so a change to one must be made in
     * both.
     */
    private static final String MEMBERID = "MemberID";
    private static final String MEMBERPHONE = "MemberPhone";
    private String mMemberID;
    private String mMemberPhone;

    /**
     * MemberPhoneVerifyActivity calls this with the id and phone from a successful membership
     * check.
     */
    public static void toActivity(Activity act, String MemberID, String MemberPhone) {
        Intent i = new Intent(act, MemberCreditExchangeActivity.class);
        i.putExtra(MEMBERID, MemberID);
        i.putExtra(MEMBERPHONE, MemberPhone);
        act.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_creadit_exchange);
        // Binding must come after setContentView, because the bound views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The extras must be read before initView, which displays mMemberPhone.
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData() {
        Intent i = getIntent();
        // Without an Intent, both member fields stay null.
        if (i != null) {
            mMemberID = i.getStringExtra(MEMBERID);
            mMemberPhone = i.getStringExtra(MEMBERPHONE);
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("积分兑换");
    }

    @Override
    public void initView() {
        tvPhoeNumber.setText(mMemberPhone);
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // The quantity is only trimmed and is sent as-is, even when empty. mMemberID is whatever
        // the extras supplied.
        requestExchangeIntegral(mMemberID, etNum.getText().toString().trim());
    }

    /**
     * 积分兑换
     *
     * @param member_id
     * @param exchange_num
     */
    private void requestExchangeIntegral(String member_id, String exchange_num) {
        RequestModel req = new RequestModel();
        req.putAction("ExchangeIntegral");
        req.putParam("member_id", member_id);
        req.putParam("exchange_num", exchange_num);
        HttpUtil.getInstance().post(req,
                new RequestCallBack<ExchangeIntegralModel>() {
                    @Override
                    public void onSuccess(ExchangeIntegralModel response) {
                        // Only the exact code "0" counts as success. A null or any other code
                        // falls through to the alert.
                        if ("0".equals(response.getCode())) {
                            CreditsExchangeActivity.toActivity(MemberCreditExchangeActivity.this, response);
                        } else {
                            CustomDialog.alert(response.getMsg());
                        }

                    }
                });
    }


}
