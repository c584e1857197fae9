/*
 * Validates a typed phone number locally, then posts a VerifyMembership request with member type
 * "1", that phone and an empty member number. The tag extra from toActivity decides both the title
 * and where a successful response goes: "rlMemberPhoneVerify" opens VerifyMemberActivity with the
 * response, and "rlMemberCreditExchange" opens MemberCreditExchangeActivity with the returned
 * member id and phone. Any other tag, including a missing one, sets no title and does nothing on
 * success.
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
import com.syvano.pos.model.base.VerifyMembershipModel;
import com.syvano.pos.utils.BaseUtil;
import com.syvano.pos.utils.ToastUtil;

/**
 * 手机号码验证
 */
public class MemberPhoneVerifyActivity extends BaseActivity {


    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.etPhoeNo)
    ClearEditText etPhoeNo;
    /**
     * Despite its name, this is the Intent extra key for the flow tag, not a log tag.
     */
    private static final String TAG = "tag";
    private String mTag;

    public static void toActivity(Activity act, String tag) {
        Intent i = new Intent(act, MemberPhoneVerifyActivity.class);
        i.putExtra(TAG, tag);
        act.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meber_phone_verify);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        getIntentData();
        initTitle();
    }

    private void getIntentData() {
        Intent i = getIntent();
        if (null != i) {
            mTag = i.getStringExtra(TAG);
        }
    }

    @Override
    public void initTitle() {
        // Tags are matched by exact string. A null or unknown tag leaves the title bar as the
        // layout defines it.
        if ("rlMemberPhoneVerify".equals(mTag)) {
            title.setTitle("手机号码验证");
        } else if ("rlMemberCreditExchange".equals(mTag)) {
            title.setTitle("积分兑换");
        }
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // check shows its own toast on failure, so a rejected number just ends the click with no
        // request.
        if (check(etPhoeNo.getText().toString().trim())) {
            requestVerifyMembership("1", etPhoeNo.getText().toString().trim(), "");
        }
    }

    /**
     * 会员验证
     *
     * @param member_type
     * @param member_phone
     * @param member_num
     */
    private void requestVerifyMembership(String member_type, String member_phone, String member_num) {
        RequestModel req = new RequestModel();
        req.putAction("VerifyMembership");
        req.putParam("member_type", member_type);
        req.putParam("member_phone", member_phone);
        req.putParam("member_num", member_num);
        HttpUtil.getInstance().post(req,
                new RequestCallBack<VerifyMembershipModel>() {
                    @Override
                    public void onSuccess(VerifyMembershipModel response) {
                        // For example, code "0" with tag "rlMemberCreditExchange" forwards
                        // response.getData()'s member id and phone. A non-"0" code shows the
                        // message whatever the tag.
                        if ("0".equals(response.getCode())) {
                            if ("rlMemberPhoneVerify".equals(mTag)) {
                                VerifyMemberActivity.toActivity(MemberPhoneVerifyActivity.this, response);
                            } else if ("rlMemberCreditExchange".equals(mTag)) {
                                MemberCreditExchangeActivity.toActivity(MemberPhoneVerifyActivity.this, response.getData().getMember_id(), response.getData().getMember_phone());
                            }
                        } else {
                            CustomDialog.alert(response.getMsg());
                        }

                    }
                });
    }

    /**
     * Returns true only when the phone is non-empty and BaseUtil.isphone accepts it. An empty
     * string shows the empty-number toast, and a rejected or exception-throwing number shows the
     * invalid-number toast. Each failure shows exactly one toast and returns false.
     */
    private boolean check(String phone) {
        boolean check = false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号码不能为空！");
        } else {
            try {
                if (!BaseUtil.isphone(phone)) {
                    ToastUtil.showToast("请输入正确手机号码");
                } else {
                    check = true;
                }
            } catch (Exception e) {
                ToastUtil.showToast("请输入正确手机号码");
            }
        }
        return check;
    }
}
