/*
 * Shows one scanned-code transaction, found by its original pos sequence, and lets the operator
 * refund it. toActivity puts the sequence in the intent. onCreate binds the views and runs init,
 * which reads the sequence, sets the title and queries the remaining amount. The query callback
 * fills the views and keeps that remaining amount in mRemain_amt, which the refund button later
 * sends together with the typed amount. Each request result is shown in a dialog. Confirming the
 * dialog closes the page when the query fails or the refund succeeds.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.AutomaticEditText;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.BarCodeRemainModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.utils.SDTypeParseUtil;

/**
 * 退款明细页
 */
public class RefundDetailActivity extends BaseActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvTransactionAmount)
    TextView tvTransactionAmount;
    @Bind(R.id.ivPayIcon)
    ImageView ivPayIcon;
    @Bind(R.id.tvChannel)
    TextView tvChannel;
    @Bind(R.id.tvDealSerialNumber)
    TextView tvDealSerialNumber;
    @Bind(R.id.tvDealDate)
    TextView tvDealDate;
    @Bind(R.id.tvTradeSerialNumber)
    TextView tvTradeSerialNumber;
    @Bind(R.id.tvCreditStoreName)
    TextView tvCreditStoreName;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;
    @Bind(R.id.tvRefundMoney)
    AutomaticEditText tvRefundMoney;

    /**
     * Sequence of the original transaction, read from the intent and sent with both the query and
     * the refund request.
     */
    private String org_pos_seq;
    /**
     * Intent extra key; toActivity writes the same literal, so the two must stay equal.
     */
    private static final String ORG_POS_SEQ = "org_pos_seq";
    private String payTypeText;
    /**
     * Remaining amount from the last successful query; it stays null until that callback runs, and
     * the refund sends it unchanged.
     */
    private String mRemain_amt;

    public static void toActivity(Activity activity,String org_pos_seq){
        Intent intent = new Intent(activity,RefundDetailActivity.class);
        intent.putExtra("org_pos_seq",org_pos_seq);
        activity.startActivity(intent);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Binding must come before init, because initTitle and the query callback write into the
        // bound views.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The sequence must be read first, since the query below sends it; without an intent it
        // stays null.
        getIntentData();
        initTitle();
        requestBarCodeQuery(org_pos_seq);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent!=null){
            org_pos_seq = intent.getStringExtra(ORG_POS_SEQ);
        }
    }

    public void initTitle() {
        title.setTitle("交易详情");
    }

    /**
     * 请求刷码查询
     * @param orgPosSeq
     */
    private void requestBarCodeQuery(String orgPosSeq) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodeRemain");
        req.putParam("org_pos_seq", orgPosSeq);
        HttpUtil.getInstance().post(req, new RequestCallBack<BarCodeRemainModel>() {
            @Override
            public void onSuccess(BarCodeRemainModel response) {
                // Data is shown only when the code is "0" and data is present; any other response
                // closes the page once its message is confirmed, leaving nothing to refund.
                if ("0".equals(response.getCode())&& response.getData()!=null){
                    BarCodeRemainModel.DataBean data = response.getData();
                    mRemain_amt = data.getRemain();
                    tvTransactionAmount.setText(data.getOrder_amt());
                    tvDealSerialNumber.setText(data.getPos_seq());
                    tvDealDate.setText(data.getTrans_time());
                    tvTradeSerialNumber.setText(data.getPos_id());
                    tvCreditStoreName.setText(LoginManager.getInstance().getStore_name());
                    tvCreditOperator.setText(LoginManager.getInstance().getUserName());
                    // The remaining amount is parsed to a double, falling back to 0.0, and passed
                    // as both arguments; for example a remain of "12.50" gives 12.5 twice, and an
                    // unparsable one gives 0.0 twice.
                    tvRefundMoney.setAutomaticMoney(SDTypeParseUtil.getDoubleFromString(data.getRemain(), 0.0),SDTypeParseUtil.getDoubleFromString(data.getRemain(), 0.0));
                    // An unknown pay type falls to default, leaving resource at 0 and payTypeText
                    // at its previous value, which is null on first load.
                    int resource = 0;
                    switch (Integer.valueOf(data.getPay_type())) {
                        case 502:
                            resource = R.mipmap.pay_502;
                            payTypeText = "支付宝支付";
                            break;
                        case 503:
                            resource = R.mipmap.pay_503;
                            payTypeText = "微信支付";
                            break;
                        case 504:
                            resource = R.mipmap.pay_504;
                            payTypeText = "翼支付";
                            break;
                        case 505:
                            resource = R.mipmap.pay_505;
                            payTypeText = "QQ钱包";
                            break;
                        case 506:
                            resource = R.mipmap.pay_506;
                            payTypeText = "银联支付";
                            break;
                        default:
                            break;
                    }
                    ivPayIcon.setImageResource(resource);
                    tvChannel.setText(payTypeText);

                } else {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            finish();
                        }
                    });
                }

            }
        });
    };

    /**
     * 请求刷码退款
     * @param org_pos_seq
     * @param remain_amt
     * @param tx_amt
     */
    private void requestBarCodeRefund(String org_pos_seq, String remain_amt, String tx_amt) {
        RequestModel model = new RequestModel();
        // Unlike the query, the action name goes in as the parameter "a" rather than through
        // putAction.
        model.putParam("a", "BarCodeRefund");
        model.putParam("org_pos_seq", org_pos_seq);
        model.putParam("remain_amt", remain_amt);
        model.putParam("tx_amt",tx_amt);
        HttpUtil.getInstance().post(model, new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                // On success the page closes once the message is confirmed; on failure only the
                // message is shown and the page stays open, so the button can be pressed again.
                if ("0".equals(response.getCode())) {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            finish();
                        }
                    });
                }else {
                    CustomDialog.alert(response.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.btnRefund)
    public void onClick() {
        // tx_amt is the trimmed text of the refund field; if the query has not succeeded yet,
        // remain_amt is sent as null.
        requestBarCodeRefund(org_pos_seq,mRemain_amt,tvRefundMoney.getText().toString().trim());
    }
}
