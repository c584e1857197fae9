/*
 * Shows the result of a WeCard verification and lets the user print it. toActivity puts a
 * WeCardVerifyModel.DataBean into the Intent extras as a Serializable under "data". onCreate
 * inflates the layout and binds the views, and then getIntentData reads that bean back and copies
 * its fields into the text views. The same bean is kept in data and is what the print button sends
 * to PrintUtil.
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
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.WeCardVerifyModel;
import com.syvano.pos.utils.NumberUtil;
import com.syvano.pos.utils.PrintUtil;

public class WeCardVerifyActivity extends BaseActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvVerifyStatus)
    TextView tvVerifyStatus;
    @Bind(R.id.tvWeCardName)
    TextView tvWeCardName;
    @Bind(R.id.tvMerchantName)
    TextView tvMerchantName;
    @Bind(R.id.tvVerifyAmount)
    TextView tvVerifyAmount;
    @Bind(R.id.tvBalanceAmount)
    TextView tvBalanceAmount;
    @Bind(R.id.tvDealType)
    TextView tvDealType;
    @Bind(R.id.tv_req_seq)
    TextView tvReqSeq;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tvTradeSerialNumber)
    TextView tvTradeSerialNumber;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;

    /**
     * Set only in getIntentData, and it stays null when the activity starts without extras, in
     * which case onClick does nothing.
     */
    private WeCardVerifyModel.DataBean data;

    public static void toActivity(Activity activity, WeCardVerifyModel.DataBean data) {
        Intent intent = new Intent(activity, WeCardVerifyActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one read back in getIntentData.
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_card_verify);
        // Binding has to come before getIntentData, which writes to the bound views.
        ButterKnife.bind(this);
        getIntentData();
    }

    private void getIntentData() {
        // The title is set even when no data arrives with the Intent.
        title.setTitle("验证详情");

        Intent mIntent = getIntent();
        if (null != mIntent) {
            Bundle bundle = mIntent.getExtras();
            if (null != bundle) {
                data = (WeCardVerifyModel.DataBean) bundle.getSerializable("data");
                assert data != null;
                tvWeCardName.setText(data.getCard_name());
                tvMerchantName.setText(data.getBrand_name());
                // Amount and balance (getOverplus) pass through NumberUtil.getLongToDouble for
                // display, while every other field is set straight from its getter.
                tvVerifyAmount.setText(NumberUtil.getLongToDouble(data.getAmount()));
                tvBalanceAmount.setText(NumberUtil.getLongToDouble(data.getOverplus()));
                tvDealType.setText(data.getType_name());
                tvReqSeq.setText(data.getReq_seq());
                tvCreateTime.setText(data.getCreate_time());
                tvTradeSerialNumber.setText(data.getPos_id());
                tvStoreName.setText(data.getLocation_name());
                tvCreditOperator.setText(data.getUser_name());
            }
        }
    }

    @OnClick(R.id.btnPrint)
    public void onClick() {
        // Guards against a launch without extras, where data was never set.
        if (null != data) {
            PrintUtil printUtil = new PrintUtil(this);
            // The shop print JSON and the customer print JSON from the bean go to printBySC in
            // that order.
            printUtil.printBySC(data.getShop_print_json(), data.getCustomer_print_json());
        }
    }
}
