/*
 * Shows the result of a code-based payment and lets the operator print the receipt or reverse the
 * payment. init picks one payment request from the intent's "type" extra. Every payment or query
 * response goes through setView, which fills the screen on success, starts a timed poll while
 * payment is pending, or shows an error. Each poll waits ten seconds, queries the order and feeds
 * the answer back into setView, so polling repeats until an answer that is not pending or until
 * the round limit. mDataBean holds the latest response data and gates both buttons.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.PayPollDialog;
import com.syvano.pos.dialog.PwdConfirmDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.BarCodeReversePayModel;
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.ToastUtil;

public class VerifyCodePayDetailActivity extends BaseActivity {

    public static final String AUTH_CODE = "auth_code";

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvDealStatus)
    TextView tvDealStatus;
    @Bind(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @Bind(R.id.tvBatch)
    TextView tvBatch;
    @Bind(R.id.tvDeal)
    TextView tvDeal;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvTradeSerialNumber)
    TextView tvTradeSerialNumber;
    @Bind(R.id.tvVerifyTime)
    TextView tvVerifyTime;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;
    @Bind(R.id.btnPrint)
    Button btnPrint;
    /**
     * Data of the most recent response handled by setView; it stays null until a response arrives,
     * and onClick does nothing while it is null.
     */
    private BarcodePayModel.DataBean mDataBean;
    @Bind(R.id.ivIcon)
    ImageView ivIcon;
    @Bind(R.id.tvChannel)
    TextView tvChannel;

    /**
     * Reuses the caller's own intent rather than a new one, so extras it already carries, such as
     * "type", "pos_seq", "phone" and "order_amt", travel along with the added code. The caller is
     * then finished.
     */
    public static void toActivity(Activity ac, String authCode) {
        Intent mIntent = ac.getIntent();
        mIntent.setClass(ac, VerifyCodePayDetailActivity.class);
        mIntent.putExtra(AUTH_CODE, authCode);
        ac.startActivity(mIntent);
        ac.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_pay_detail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        if (null != mPollTimer) {
            mPollTimer.cancel();
        }
        super.onDestroy();
    }

    public void init() {
        initTitle();
        // Only types 1 and 2 send a request; a missing extra yields -1, and any other value leaves
        // the screen unfilled.
        if (getIntent().getIntExtra("type", -1) == 1) {
            requestConfirmScanPay();
        } else if (getIntent().getIntExtra("type", -1) == 2) {
            requestUnicomPay();
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("验证详情");
    }

    @OnClick({R.id.btnPrint, R.id.btnRevocation})
    public void onClick(View v) {
        // Both buttons need a stored response, so taps before the first answer are ignored.
        if (null == mDataBean) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnPrint:
                new PrintUtil(VerifyCodePayDetailActivity.this).printBySC(mDataBean.getShop_print_json(), mDataBean.getCustomer_print_json());
                break;
            case R.id.btnRevocation:
                // The password dialog is given the order's pos_seq; once the operator enters the
                // password, the reversal is sent for that same order. onFinish does nothing.
                new PwdConfirmDialog(VerifyCodePayDetailActivity.this, mDataBean.getPos_seq(), new PwdConfirmDialog.OnDialogListener() {
                    @Override
                    public void onInputFinish(String passwd) {
                        requestBarCodeReversePay(mDataBean.getPos_seq(), passwd);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
        }
    }

    /**
     * 条码支付（扫描）
     */
    private void requestConfirmScanPay() {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("ConfirmScanPay");
        requestModel.putParam("org_pos_seq", getIntent().getStringExtra("pos_seq"));
        //   客户的条码
        requestModel.putParam("auth_code", getIntent().getStringExtra("auth_code"));
        //支付方式
        requestModel.putParam("pay_type", "508");
        HttpUtil.getInstance().post(requestModel, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel response) {
                setView(response);
            }
        });
    }

    /**
     * 移动 联通 电信支付
     */
    private void requestUnicomPay() {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("UnicomPay");
        //   手机号码
        requestModel.putParam("mobile", getIntent().getStringExtra("phone"));
        //   客户的条码
        requestModel.putParam("auth_code", getIntent().getStringExtra("auth_code"));
        //   订单金额
        requestModel.putParam("order_amt", getIntent().getStringExtra("order_amt"));
        //支付方式
        requestModel.putParam("pay_type", "511");
        HttpUtil.getInstance().post(requestModel, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel response) {
                setView(response);
            }
        });
    }


    /**
     * 条码撤销支付
     */
    private void requestBarCodeReversePay(String org_pos_seq, String passkey) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("BarCodeReversePay");
        requestModel.putParam("org_pos_seq", org_pos_seq);
        requestModel.putParam("passkey", passkey);
        HttpUtil.getInstance().post(requestModel, new RequestCallBack<BarCodeReversePayModel>() {
            @Override
            public void onSuccess(BarCodeReversePayModel response) {

                // Code "0" counts as a successful reversal and closes this screen once the alert
                // is confirmed. Any other code shows the message, plus the detailed error text
                // when data is present, and keeps the screen open.
                if ("0".equals(response.getCode())) {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            VerifyCodePayDetailActivity.this.finish();
                        }
                    });
                } else {
                    if (null != response.getData()) {
                        CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());
                    } else {
                        CustomDialog.alert(response.getMsg());
                    }
                }

            }
        });
    }

    // 查询 订单的状态
    public void requestBarCodeQuery(String orgPosSeq) {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("BarCodeQuery");
        requestModel.putParam("org_pos_seq", orgPosSeq);
        HttpUtil.getInstance().post(requestModel, new RequestCallBack<BarcodePayModel>() {
            @Override
            public void onSuccess(BarcodePayModel response) {
                setView(response);
            }
        });
    }


    private void setView(BarcodePayModel response) {
        // Stored before the code is checked, so a pending or failed response that carries data
        // also becomes the data the buttons act on.
        mDataBean = response.getData();
        if ("0".equals(response.getCode()) && null != response.getData()) {
            tvDealStatus.setText("交易成功");
            tvOrderAmount.setText(mDataBean.getOrder_amt());
            tvBatch.setText(mDataBean.getPos_seq());
            // The icon and channel labels follow the intent's "type", not the response, matching
            // the request init chose.
            if (getIntent().getIntExtra("type", -1) == 1) {
                ivIcon.setImageResource(R.mipmap.pay_508);
                tvChannel.setText("和包电子券");
                tvDeal.setText("和包电子券");
            } else if (getIntent().getIntExtra("type", -1) == 2) {

                ivIcon.setImageResource(R.mipmap.pay_511);
                tvChannel.setText("沃支付电子券");
                tvDeal.setText("沃支付电子券");
            }
            tvStoreName.setText(mDataBean.getPos_name());
            tvTradeSerialNumber.setText(mDataBean.getPos_id());
            tvVerifyTime.setText(mDataBean.getTrans_time());
            tvCreditOperator.setText(mDataBean.getOperator());
        } else if ("9998".equals(response.getCode())) {

            //   轮询等待客户支付

            if (null != response.getData()) {
                // A pending answer with data starts or continues polling with that answer's
                // pos_seq. Without data there is nothing to query, so a toast tells the operator
                // to look the order up in the data section.
                poll(response.getData().getPos_seq());
            } else {
                ToastUtil.showToastShort("交易未支付,请在数据模块中查询！");
            }
        } else {
            if (null != response.getData()) {
                CustomDialog.alert(response.getMsg(), response.getData().getDetail_error_desc());
            } else {
                CustomDialog.alert(response.getMsg());
            }
        }

    }


    /**
     * number counts polling rounds for the life of this screen and is never reset. myDialog is
     * created once and reused. mPollTimer is the current round's timer, kept so onDestroy can
     * cancel it and stop a query firing after the screen is gone.
     */
    private int number = 0;
    private PayPollDialog myDialog;
    private CountDownTimer mPollTimer;

    private void poll(final String pos_seq) {
        if (null == myDialog) {
            myDialog = new PayPollDialog(this);
        }
        // With number at 6, the next pending answer closes the dialog and shows the toast instead
        // of polling. Polling therefore sends at most six queries, about a minute in all.
        if (number >= 6) {
            myDialog.dismiss();
            ToastUtil.showToastShort("交易未支付,请在数据模块中查询！");
        } else {
            ++number;
            myDialog.show();
            // Ten-second countdown ticking every second. On finish it closes the dialog and
            // queries the order; the answer returns through setView and may call poll again.
            mPollTimer = new CountDownTimer(10 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String title = "等待客户支付中！";
                    // Whole seconds come from integer division, e.g. 9500 ms left gives 9. The
                    // round number was already incremented, so the first round reads as round 1.
                    String content = String.format("%s秒后进行第%s次轮询，请稍等...", millisUntilFinished / 1000, number);
                    myDialog.setTitleAndContent(title, content);
                }

                @Override
                public void onFinish() {
                    myDialog.dismiss();
                    requestBarCodeQuery(pos_seq);
                }
            }.start();
        }

    }

}
