/*
 * Collects a customer's mobile number on the numeric keyboard and sends it into one of two payment
 * flows, chosen by the "type" extra on the incoming intent. The caller's own intent is reused and
 * passed along, so the type, the order amount and the phone number put here all reach
 * InputVerifyCodeActivity, which reuses that intent again. Type 1 first sends a ScanPay request
 * and forwards the pos_seq it returns. Type 2 goes straight to code entry with an empty pos_seq.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
import com.syvano.pos.model.base.ScanPayMode;
import com.syvano.pos.utils.ToastUtil;

/**
 * 输入手机号
 */
public class InputPhoneNumActivity extends BaseActivity {
    public final static String PHONE = "phone";
    public final static String ORDER_AMT = "order_amt";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.et)
    ClearEditText et;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;

    /**
     * Moves the caller's intent to this screen rather than building a new one, adds the amount
     * under ORDER_AMT and finishes the caller, so Back does not return to it.
     */
    public static void toActivity(Activity activity, String orderAmt) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, InputPhoneNumActivity.class);
        intent.putExtra(ORDER_AMT, orderAmt);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone_num);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initKeyboardPopup();
    }

    @Override
    public void initTitle() {
        title.setTitle("输入手机号");
    }

    private void initKeyboardPopup() {
        keyboard.setInputType(KeyboardView.NUMBER);
        keyboard.showKeyboard(et);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                String phone = et.getTrimText();
                // Accepts only an 11-character value beginning with 1. For example, 12345678901
                // passes, while a 10-digit value or one starting with 2 only shows the toast.
                if (phone.length() == 11 && phone.startsWith("1")) {
                    // Stored on the reused intent so later screens can read it. If "type" is
                    // neither 1 nor 2, including when it is absent and read as -1, nothing further
                    // happens.
                    getIntent().putExtra(PHONE, et.getTrimText());
                    //条码扫描支付
                    if (getIntent().getIntExtra("type", -1) == 1) {
                        requestScanPay();
                    } else if (getIntent().getIntExtra("type", -1) == 2) {
                        //验证码支付
                        InputVerifyCodeActivity.toActivity(InputPhoneNumActivity.this, "");
                    }

                } else {
                    ToastUtil.showToastShort("请输入正确手机号");
                }
            }
        });
    }

    /**
     * 请求条码扫描支付
     */
    private void requestScanPay() {
        RequestModel req =new RequestModel();
        req.putAction("ScanPay");
        req.putParam("mobile",et.getTrimText());
        // Reads the amount under the same key, ORDER_AMT, that toActivity wrote.
        req.putParam("order_amt",getIntent().getStringExtra("order_amt"));
        req.putParam("pay_type","508");
        HttpUtil.getInstance().post(req, new RequestCallBack<ScanPayMode>() {
            @Override
            public void onSuccess(ScanPayMode response) {
                // Proceeds only on code "0" with a non-null data body. Any other reply shows the
                // server's message in a dialog and keeps this screen open.
                if ("0".equals(response.getCode()) && response.getData()!=null) {
                    InputVerifyCodeActivity.toActivity(InputPhoneNumActivity.this, response.getData().getPos_seq());
                } else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        });
    }
}
