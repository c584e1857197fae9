/*
 * Takes a code typed by the operator and sends it to the server, either to check it or to pay with
 * it, depending on which toActivity variant opened the screen. The "tag" extra picks the mode.
 * "CheckCode" sends a CheckCode request and opens a verify or result screen. "BarCodePay" sends
 * BarCodePay with the amount, pay type and transaction type taken from the extras. Pay replies go
 * through updata: on codes 9998 or 4071 it shows a countdown dialog and then queries the order
 * again, up to six rounds. onDestroy stops the timer and closes the dialog.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.PayPollDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.model.base.CheckCodeModel;
import com.syvano.pos.utils.ToastUtil;

/**
 * 输入支付辅助码
 */
public class AssistCodeActiviy extends BaseActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.et)
    ClearEditText et;
    @Bind(R.id.btn)
    Button btn;
    private String mTag;
    private String mOrderAmt;
    private String mPayType;
    private String mTrans_type;

    /**
     * Extra keys shared by both toActivity methods and getIntentData; the caller and this screen
     * must use the same keys.
     */
    private static final String TAG = "tag";
    private static final String ORDERAMT = "OrderAmt";
    private static final String PAYTYPE = "PayType";
    private static final String TRANSTYPE = "Trans_type";


    /**
     * Check mode carries only the tag, so the amount, pay type and transaction type fields stay
     * null.
     */
    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, AssistCodeActiviy.class);
        intent.putExtra(TAG, "CheckCode");
        activity.startActivity(intent);
    }

    public static void toActivity(Activity activity, String order_amt, String pay_type, String trans_type) {
        Intent intent = new Intent(activity, AssistCodeActiviy.class);
        intent.putExtra(TAG, "BarCodePay");
        intent.putExtra(ORDERAMT, order_amt);
        intent.putExtra(PAYTYPE, pay_type);
        intent.putExtra(TRANSTYPE, trans_type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_code);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from sending a query and touching the dialog after
        // the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (myDialog != null) {
            myDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        getIntentData();
        initTitle();
        initEvent();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent, mTag stays null and the button does nothing, since neither mode
        // matches.
        if (intent != null) {
            mTag = intent.getStringExtra(TAG);
            mOrderAmt = intent.getStringExtra(ORDERAMT);
            mPayType = intent.getStringExtra(PAYTYPE);
            mTrans_type = intent.getStringExtra(TRANSTYPE);
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("输入辅助码");
    }

    @Override
    public void initEvent() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("BarCodePay".equals(mTag)) {
                    // Resetting the counter gives each new payment attempt a fresh set of six poll
                    // rounds.
                    number = 0;
                    requestBarCodePay(et.getText().toString().trim(), mOrderAmt, mPayType, mTrans_type);
                } else if ("CheckCode".equals(mTag)) {
                    // Check mode sends an empty hex form and the fixed type "099" along with the
                    // trimmed code.
                    requestCheckCode(et.getText().toString().trim(), "", "099");
                }
            }
        });
    }

    private void requestCheckCode(String asscode, String asscode_hex, String asscode_type) {
        RequestModel req = new RequestModel();
        req.putAction("CheckCode");
        req.putParam("asscode", asscode);
        req.putParam("asscode_hex", asscode_hex);
        req.putParam("asscode_type", asscode_type);
        HttpUtil.getInstance().post(req, new RequestCallBack<CheckCodeModel>() {
            @Override
            public void onSuccess(CheckCodeModel response) {
                // Code "0" opens the verify result, "3035" opens the general result screen, and
                // any other code shows the server message in an alert.
                if ("0".equals(response.getCode())) {
                    VerifyResultActivity.toActivity(AssistCodeActiviy.this, response);
                } else if ("3035".equals(response.getCode())){
                    ResultActivity.toActivity(AssistCodeActiviy.this, response);
                }else {
                    CustomDialog.alert(response.getMsg());
                }

            }
        });
    }

    private void requestBarCodePay(String barcode_info, String order_amt, String pay_type, String trans_type) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodePay");
        req.putParam("barcode_info", barcode_info);
        req.putParam("order_amt", order_amt);
        req.putParam("pay_type", pay_type);
        req.putParam("trans_type", trans_type);
        HttpUtil.getInstance().post(req, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel response) {
                updata(response);
            }
        });

    }

    /**
     * Asks for the state of an earlier pay request by the pos_seq that request returned. The reply
     * also goes through updata, so an answer that is still pending starts the next poll round.
     */
    private void requestBarCodeQuery(String orgPosSeq) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodeQuery");
        req.putParam("org_pos_seq", orgPosSeq);
        HttpUtil.getInstance().post(req, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel response) {
                updata(response);
            }
        });

    }

    /*
    重复请求时或轮询时进行状态处理
     */
    private void updata(BarcodePayModel response) {
        // "0" leads to the order detail screen. 9998 and 4071 mean keep waiting, and polling by
        // the returned pos_seq starts only when the reply carries data. Any other code shows the
        // message.
        if ("0".equals(response.getCode())) {
            OrderdetailActivity.toActivity(this, response);
        } else if ("9998".equals(response.getCode())||"4071".equals(response.getCode())) {
            if (response.getData() != null) {
                poll(response.getData().getPos_seq());
            }
        } else {
            CustomDialog.alert(response.getMsg());
        }
    }

    /**
     * Created on the first poll and reused for every later round.
     */
    PayPollDialog myDialog;
    /**
     * Counts poll rounds for the current payment; poll will not start a seventh.
     */
    private int number = 0;
    private CountDownTimer mTimer;

    /**
     * Each call shows the dialog and runs a ten-second timer that ticks every second; when it
     * finishes, the dialog is hidden and the query is sent. Example: on the first call number goes
     * from 0 to 1 and the dialog counts down from about 10 for round 1. If the sixth query is
     * still pending, number is already 6, so the dialog closes and a failure toast appears
     * instead.
     */
    private void poll(final String orgPosSeq) {
        if (myDialog == null) {
            myDialog = new PayPollDialog(this);
        }
        if (number < 6) {
            number++;
            myDialog.show();
            mTimer = new CountDownTimer(10 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String title = "等待客户支付中！";
                    // The integer division truncates, so 9400 ms left is shown as 9 seconds.
                    String content = String.format("%s秒后进行第%s次轮询，请稍等...", millisUntilFinished / 1000, number);
                    myDialog.setTitleAndContent(title, content);
                }

                @Override
                public void onFinish() {
                    myDialog.dismiss();
                    requestBarCodeQuery(orgPosSeq);
                }
            };
            mTimer.start();
        } else {
            myDialog.dismiss();
            ToastUtil.showToastShort("交易失败！");
        }
    }
}
