/*
 * Shows one earlier transaction and lets the user choose how much of it to refund. A caller opens
 * it through toActivityForResult with the original reference number and transaction time. onCreate
 * reads those extras and sends a QueryOrder request; a successful reply fills the labels and
 * preloads the refund field. The refund button sends the identifiers and the entered amount back
 * with result code 1001. A failed request, or a reply whose code is not "0", closes the screen
 * instead.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.AutomaticEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.QueryOrderModel;
import com.syvano.pos.utils.SDTypeParseUtil;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.utils.UiUtil;

/**
 * 交易详情页面
 */
public class SHHSPaymentRefundDetailActivity extends BaseActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvTransactionAmount)
    TextView tvTransactionAmount;//交易金额
    @Bind(R.id.tvTradeSerialNumber)
    TextView tvTradeSerialNumber;//交易流水号
    @Bind(R.id.tvTerminalNumber)
    TextView tvTerminalNumber;//终端编号
    @Bind(R.id.tvCreditTransactionTime)
    TextView tvCreditTransactionTime;//交易时间
    @Bind(R.id.tvCreditStoreName)
    TextView tvCreditStoreName;//商户名称
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;//操作员

    @Bind(R.id.llRefundMoney)
    LinearLayout llRefundMoney;

    @Bind(R.id.tvRefundMoney)
    AutomaticEditText tvRefundMoney;//退款金额
    @Bind(R.id.slRefundDetail)
    ScrollView slRefundDetail;//整个页面可滑动的scroll
    @Bind(R.id.keyboard)
    KeyboardView keyboard;

    /**
     * Both values come from the launching intent and stay null if the extra is missing; they go
     * unchanged into the query and into the result.
     */
    private String mOriReferenceNo;//原参考号
    private String mOrdTransTime;//交易时间

    /**
     * The same keys are used in the launching intent and in the result intent, so the caller reads
     * the result back with these constants.
     */
    public static final String ORI_REFERENCE_NO = "ori_reference_no";
    public static final String ORD_TRANS_TIME = "ord_trans_time";

    public static final String AMOUNT = "amount";//退款金额

    public static final int REFUNDDETAIL_CODE = 1000;
    /**
     * This hides Activity.RESULT_OK, whose value is -1, so callers must compare resultCode with
     * this class's constant 1001.
     */
    public static final int RESULT_OK = 1001;

    public static void toActivityForResult(Activity activity, String oriReferenceNo, String ordTransTime, int requestCode) {
        Intent intent = new Intent(activity, SHHSPaymentRefundDetailActivity.class);
        intent.putExtra(ORI_REFERENCE_NO, oriReferenceNo);
        intent.putExtra(ORD_TRANS_TIME, ordTransTime);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shhs_payment_refund_detail);
        // Binding has to follow setContentView because the lookups search the inflated layout, and
        // init uses the bound fields right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The extras must be read first, because requestQueryOrder sends mOriReferenceNo and
        // mOrdTransTime as its parameters.
        getIntentData();
        initTitleBar();
        initKeyboardPopup();
        initEvent();
        requestQueryOrder();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mOriReferenceNo = intent.getStringExtra(ORI_REFERENCE_NO);
            mOrdTransTime = intent.getStringExtra(ORD_TRANS_TIME);
        }
    }

    private void initTitleBar() {
        title.setTitle("交易详情");
    }

    private void initKeyboardPopup() {
        UiUtil.hideInputMethodShowFocus(this, tvRefundMoney);
    }

    @Override
    public void initEvent() {

        // The row and the field both open the custom keyboard for the refund field; returning
        // false lets the touch go on to normal handling.
        llRefundMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.showKeyboard(tvRefundMoney, slRefundDetail);
                return false;
            }
        });

        tvRefundMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.showKeyboard(tvRefundMoney, slRefundDetail);
                return false;
            }
        });

    }

    private void requestQueryOrder() {
        RequestModel r = new RequestModel();
        r.putAction("QueryOrder");
        r.putParam("org_reference_no", mOriReferenceNo);//	原参考号
        r.putParam("org_trans_date", mOrdTransTime);//	原交易时间
        r.putParam("type", "3");
        HttpUtil.getInstance().post(r, new RequestCallBack<QueryOrderModel>() {
            @Override
            public void onSuccess(QueryOrderModel response) {
                // Success means code "0" and non-null data; any other reply shows the server
                // message and finishes once the user confirms.
                if ("0".equals(response.getCode()) && response.getData() != null) {
                    tvTransactionAmount.setText(response.getData().getCan_refund_amt());//交易金额
                    tvTradeSerialNumber.setText(response.getData().getReference_no());//交易流水号
                    tvTerminalNumber.setText(response.getData().getPos_id());//终端编号

                    // trans_time is parsed with the pattern yyyyMMddHHmmss and printed as
                    // yyyy-MM-dd HH:mm:ss, so fourteen packed digits gain separators.
                    String time1 = TimeUtils.timeFormat(TimeUtils.timeFormatData(response.getData().getTrans_time(), "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm:ss");
                    tvCreditTransactionTime.setText(time1);//交易时间
                    // The store name comes from the cached login, not from the query reply.
                    tvCreditStoreName.setText(LoginManager.getInstance().getStore_name());//商户名称
                    tvCreditOperator.setText(response.getData().getUser_name());//操作员

                    // can_refund_amt is parsed twice and passed as both arguments; for example
                    // "12.50" gives 12.5 for each, and text that cannot be parsed gives 0.0.
                    tvRefundMoney.setAutomaticMoney(SDTypeParseUtil.getDoubleFromString(response.getData().getCan_refund_amt(), 0.00), SDTypeParseUtil.getDoubleFromString(response.getData().getCan_refund_amt(), 0.00));//退款金额

                } else {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            SHHSPaymentRefundDetailActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The screen closes without a message, and since no result was set the caller
                // receives Activity.RESULT_CANCELED.
                SHHSPaymentRefundDetailActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.btnRefund)
    public void onClick() {

        // The amount goes back as the field's trimmed text and is not checked here, so the caller
        // must handle empty or malformed input.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(ORI_REFERENCE_NO, mOriReferenceNo);
        resultIntent.putExtra(ORD_TRANS_TIME, mOrdTransTime);
        resultIntent.putExtra(AMOUNT, tvRefundMoney.getTrimText());
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
