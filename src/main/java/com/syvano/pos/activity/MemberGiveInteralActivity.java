/*
 * Lets staff give points to a member. toMemberCreditGiveActivity passes the member id and phone
 * through the intent, and onCreate reads them before initView shows the phone. The confirm button
 * sends the typed amount and the phone in a MemberGiveInteralRequest, with a progress dialog up
 * until a listener dismisses it. A successful response carrying data is parsed into a
 * GiveInteralModel: a parsed model opens AddIntegralActivity, a null result only toasts a success
 * message, and the screen finishes either way. Any other response shows the server's description
 * and keeps the screen open.
 */
package com.syvano.pos.activity;

import android.content.Context;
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
import com.syvano.pos.customview.CustomToast;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.GiveInteralModel;
import com.syvano.pos.utils.GsonUtil;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.volleyimageco.config.VolleyErrorTool;
import com.syvano.pos.volleyimageco.imagecorequest.MemberGiveInteralRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

public class MemberGiveInteralActivity extends BaseActivity {

    /**
     * Intent extra keys; they must match between toMemberCreditGiveActivity and initIntentData.
     */
    private static final String KEY_ID = "MEMBER_ID";
    private static final String KEY_PHONE = "PHONE";
    private static final String TITLE = "赠送积分";
    @Bind(R.id.mSimpleTitlebar)
    SimpleTitleBar mSimpleTitlebar;
    @Bind(R.id.mTvPhonenum)
    TextView mTvPhonenum;
    @Bind(R.id.mEdittextMoney)
    ClearEditText mEdittextMoney;
    @Bind(R.id.mBtnSure)
    Button mBtnSure;

    /**
     * Filled from the intent; null when the extra is absent.
     */
    String mPhone;
    String memberId;

    public static void toMemberCreditGiveActivity(Context context, String memberId, String phone) {
        Intent intent = new Intent(context, MemberGiveInteralActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_ID, memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_give_interal);
        ButterKnife.bind(this);
        initIntentData();
        initTitle();
        initView();
        initEvent();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        memberId = intent.getStringExtra(KEY_ID);
        mPhone = intent.getStringExtra(KEY_PHONE);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGiveInteral();
            }
        });
    }

    /**
     * The amount is read as typed, without trimming. This request constructor takes the error
     * listener before the success listener.
     */
    private void requestGiveInteral() {
        String money = mEdittextMoney.getText().toString();
        MemberGiveInteralRequest memberGiveInteralRequest = new MemberGiveInteralRequest(money,
                mPhone,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog();
                        ToastUtil.showToastShort(VolleyErrorTool.getRequestErrorDesc(error));
                    }
                },
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        dismissDialog();
                        CommonResp commonResp = ParseTool.parseToCommonResp(response);
                        // A success flag without response data also lands in the else branch and
                        // shows the server description.
                        if (commonResp.isSuccess() && commonResp.getRespData() != null) {
                            GiveInteralModel giveInteralModel = GsonUtil.GsonToBean(commonResp.getRespData().toString(), GiveInteralModel.class);
                            if (giveInteralModel != null) {
                                // The amount is read from the field again when the response
                                // arrives and passed on as text.
                                AddIntegralActivity.toActivity(MemberGiveInteralActivity.this, giveInteralModel, mEdittextMoney.getText().toString());
                            } else {
                                CustomToast.toast(MemberGiveInteralActivity.this, "赠送成功", R.color.green);
                            }
                            // Only the success branch finishes the screen; on failure it stays
                            // open so the user can retry.
                            MemberGiveInteralActivity.this.finish();
                        } else {
                            CustomToast.toast(MemberGiveInteralActivity.this, commonResp.getResp_desc(), 0);
                        }
                    }
                });

        // The dialog is shown before the request is queued, and both listeners dismiss it.
        showDialog();
        WangCaiApplication.sendRequest(memberGiveInteralRequest);
    }

    @Override
    public void initView() {
        // The super calls run the base class setup before the title and phone are filled in.
        super.initView();
        mTvPhonenum.setText(mPhone);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mSimpleTitlebar.setTitle(TITLE);
    }
}
