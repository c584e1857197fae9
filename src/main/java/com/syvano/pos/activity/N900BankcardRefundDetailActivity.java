/*
 * Shows one earlier card transaction and runs a refund against it. The caller supplies the
 * original reference number and transaction date as intent extras. onCreate binds the views, then
 * init reads those extras, sets up the title and input, and posts a QueryOrder request whose
 * answer fills the screen and preloads the refund amount. The refund button starts the card
 * payment activity with request code 6, and onActivityResult turns its returned extras into a
 * RefundOrder request. A failed request, a non-zero query code or a missing result closes the
 * screen.
 */
package com.syvano.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.constant.SHHSConfig;
import com.syvano.pos.customview.AutomaticEditText;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.QueryOrderModel;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.pop.InputConfirmPop;
import com.syvano.pos.utils.NumberUtil;
import com.syvano.pos.utils.SDTypeParseUtil;
import com.syvano.pos.utils.TimeUtils;

public class N900BankcardRefundDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvTransactionAmount)
    TextView tvTransactionAmount;
    @Bind(R.id.ivPayIcon)
    ImageView ivPayIcon;
    @Bind(R.id.tvChannel)
    TextView tvChannel;
    @Bind(R.id.tvTradeSerialNumber)
    TextView tvTradeSerialNumber;
    @Bind(R.id.tvTerminalNumber)
    TextView tvTerminalNumber;
    @Bind(R.id.tvcreditTransactionTime)
    TextView tvcreditTransactionTime;
    @Bind(R.id.tvCreditStoreName)
    TextView tvCreditStoreName;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;
    @Bind(R.id.tvRefundMoney)
    AutomaticEditText tvRefundMoney;
    @Bind(R.id.btnRefund)
    Button btnRefund;

    /**
     * Intent extra keys a caller must set; both values are read once in getIntentData and reused
     * for the query, the card refund intent and the RefundOrder request.
     */
    public static final String ORIREFERENCENO = "oriReferenceNo";
    public static final String ORDTRANSTIME = "ordTransTime";
    private String oriReferenceNo;
    private String ordTransTime;
    /**
     * Refund amount text, captured from the input only when the refund button is clicked.
     */
    private String amount;
    /**
     * Custom keypad popup tied to the refund amount field; created in initView and dismissed in
     * onDestroy.
     */
    private InputConfirmPop kp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n900_bankcard_refund_detail);
        // Binding must come before init, because every init step writes to or listens on the bound
        // views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntentData();
        initTitleBar();
        initView();
        request();
    }

    private void getIntentData() {
        oriReferenceNo = getIntent().getStringExtra(ORIREFERENCENO);
        ordTransTime = getIntent().getStringExtra(ORDTRANSTIME);
    }

    private void initTitleBar() {
        title.setTitle("交易详情");
        title.right1Blank();
    }

    @Override
    public void initView() {
        // TYPE_NULL stops the system keyboard from opening, so only the InputConfirmPop keypad supplies
        // input.
        tvRefundMoney.setInputType(InputType.TYPE_NULL);
        kp=new InputConfirmPop(this,tvRefundMoney);
        // Touching the amount field opens the keypad popup, which is the only source of input
        // since the system keyboard is disabled.
        tvRefundMoney.setOnTouchEventListener(new ClearEditText.OnTouchEventListener() {
            @Override
            public void onTouch() {
                kp.showPop();
            }
        });
        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = tvRefundMoney.getText().toString().trim();
                refund();
            }
        });

    }

    private void request() {
        RequestModel requestModel = new RequestModel();
        requestModel.putAction("QueryOrder");
        requestModel.putParam("org_reference_no", oriReferenceNo);
        requestModel.putParam("org_trans_date", ordTransTime);
        requestModel.putParam("type", "3");
        // The query result drives the rest of the screen: until it succeeds, the detail fields and
        // the preloaded refund amount stay empty.
        HttpUtil.getInstance().post(requestModel, new RequestCallBack<QueryOrderModel>() {
            @Override
            public void onSuccess(QueryOrderModel model) {
                // A code of "0" is treated as success; any other code shows the server message,
                // and confirming the alert closes the screen.
                if ("0".equals(model.getCode())) {
                    QueryOrderModel.DataBean data = model.getData();
                    tvTransactionAmount.setText(data.getCan_refund_amt());
                    tvTradeSerialNumber.setText(data.getReference_no());
                    tvTerminalNumber.setText(data.getPos_id());
                    // trans_time is parsed with the pattern yyyyMMddHHmmss and re-rendered as
                    // yyyy-MM-dd HH:mm:ss for display.
                    String time1 = TimeUtils.timeFormat(TimeUtils.timeFormatData(data.getTrans_time(), "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm:ss");
                    tvcreditTransactionTime.setText(time1);
                    tvCreditStoreName.setText(LoginManager.getInstance().getStore_name());
                    tvCreditOperator.setText(data.getUser_name());
                    // The refundable amount is passed as both arguments of setAutomaticMoney; a
                    // value that cannot be parsed falls back to 0.0.
                    tvRefundMoney.setAutomaticMoney(SDTypeParseUtil.getDoubleFromString(data.getCan_refund_amt(),0.0),SDTypeParseUtil.getDoubleFromString(data.getCan_refund_amt(),0.0));

                }else {
                    CustomDialog.alert(model.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure closes the screen silently, with no message shown.
                finish();

            }
        });

    }

    private void refund() {
        Intent intent = new Intent(N900BankcardActivity.Action);
        intent.putExtra("transType",SHHSConfig.TRANS_TYPE_REFUND);
        intent.putExtra("operatorNo","01");
        intent.putExtra("oriReferenceNo",oriReferenceNo);
        intent.putExtra("ordTransTime",ordTransTime);
        // The typed text is converted to a long by NumberUtil.setDoubleToLong before being handed
        // to the card activity.
        intent.putExtra("amount", NumberUtil.setDoubleToLong(amount));
        // Request code 6 must match the check in onActivityResult, or the result will not be
        // reported to the server.
        startActivityForResult(intent,6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result data, for example when the card activity returns without setting a result,
        // simply closes the screen.
        if (data != null) {
            if (requestCode == 6) {
                RequestModel requestModel = new RequestModel();
                requestModel.putAction("RefundOrder");
                requestModel.putParam("org_reference_no", oriReferenceNo);
                requestModel.putParam("org_trans_date", ordTransTime);
                // If reading any extra throws, for example when responseCode is absent, the trace
                // is printed and the request is still posted with only the parameters added before
                // the failure.
                try {
                    // The amount comes from the card activity's returned transAmount, not from the
                    // typed text, and defaults to 0 when the extra is missing.
                    requestModel.putParam("refund_amt", NumberUtil.getLongToDouble(data.getLongExtra("transAmount", 0L)));
                    requestModel.putParam("trace_no", data.getStringExtra("traceNo"));
                    requestModel.putParam("batch_no", data.getStringExtra("batchNum"));
                    requestModel.putParam("reference_no", data.getStringExtra("referenceNo"));
                    // Only a response code of "00" is reported as status "1"; every other code is
                    // reported as "0".
                    if (data.getStringExtra("responseCode").equals("00")) {
                        requestModel.putParam("status", "1");
                    } else {
                        requestModel.putParam("status", "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HttpUtil.getInstance().post(requestModel, new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        // Any server reply, whatever its code, is shown as a message, and
                        // confirming it closes the screen.
                        CustomDialog.alert(baseModel.getMsg(), new CustomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmListener() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        finish();

                    }
                });

            }

        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // kp is null only if initView never ran; otherwise the popup is dismissed before the
        // activity is destroyed.
        if (kp!=null){
            kp.dismiss();
        }
        super.onDestroy();
    }
}
