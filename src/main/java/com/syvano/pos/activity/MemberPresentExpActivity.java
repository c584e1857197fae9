/*
 * Collects a phone number and an amount, checks both locally, and posts a GiveIntegral request
 * with member type "1", the phone and an empty member number. On code "0" it opens
 * AddIntegralActivity with the response data and the amount the user typed; on any other code it
 * alerts the server's message. It reads no Intent extras, so nothing carries over from the screen
 * that started it.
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
import com.syvano.pos.model.base.GiveIntegralModel;
import com.syvano.pos.utils.BaseUtil;
import com.syvano.pos.utils.ToastUtil;

/**
 * 赠送积分
 */
public class MemberPresentExpActivity extends BaseActivity {


    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.etPhoeNo)
    ClearEditText etPhoeNo;
    @Bind(R.id.etCode)
    ClearEditText etCode;

    /**
     * Takes no extras; the activity gets all its input from the two fields.
     */
    public static void toActivity(Activity act) {
        Intent i = new Intent(act, MemberPresentExpActivity.class);
        act.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presentexp);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        initTitle();
    }


    @Override
    public void initTitle() {
        title.setTitle("赠送积分");

    }

    @OnClick(R.id.btn)
    public void onClick() {
        // Both values are trimmed once and reused for the check and the request, so they match
        // exactly.
        final String phone = etPhoeNo.getText().toString().trim();
        final String money = etCode.getText().toString().trim();
        // checkMoney toasts its own failure reason, so a false result just ends the click.
        if (checkMoney(phone, money)) {
            requestGiveIntegral(money, "1", phone, "");
        }
    }

    /**
     * 赠送积分
     *
     * @param tx_amt
     * @param member_type
     * @param member_phone
     * @param member_num
     */
    private void requestGiveIntegral(final String tx_amt, String member_type, String member_phone, String member_num) {
        // tx_amt is final so the callback can pass the same typed amount on to AddIntegralActivity
        // after the response arrives.
        RequestModel req = new RequestModel();
        req.putAction("GiveIntegral");
        req.putParam("tx_amt", tx_amt);
        req.putParam("member_type", member_type);
        req.putParam("member_phone", member_phone);
        req.putParam("member_num", member_num);
        HttpUtil.getInstance().post(req,
                new RequestCallBack<GiveIntegralModel>() {
                    @Override
                    public void onSuccess(GiveIntegralModel response) {
                        // Only the exact code "0" is success. A null or other code shows
                        // response.getMsg() in an alert.
                        if ("0".equals(response.getCode())) {
                            AddIntegralActivity.toActivity(MemberPresentExpActivity.this, response.getData(), tx_amt);
                        } else {
                            CustomDialog.alert(response.getMsg());
                        }

                    }
                });
    }

    /**
     * Checks the phone first and the amount second, returning at the first failure so only one
     * toast shows. For example, a valid phone with an empty amount shows the amount toast and
     * returns false. The amount is only checked for emptiness, so any non-empty text passes.
     */
    private boolean checkMoney(String phone, String money) {
        boolean check = false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号码不能为空！");
        } else {
            try {
                if (!BaseUtil.isphone(phone)) {
                    ToastUtil.showToast("请输入正确手机号码");
                    // Returning here skips the amount check, so a bad phone never also triggers
                    // the amount toast.
                    return check;
                }
            } catch (Exception e) {
                // An exception from BaseUtil.isphone is handled the same as a rejected number.
                ToastUtil.showToast("请输入正确手机号码");
                return check;
            }
            if (TextUtils.isEmpty(money)) {
                ToastUtil.showToast("支付金额不能为空！");
            } else {
                check = true;
            }
        }
        return check;
    }
}
