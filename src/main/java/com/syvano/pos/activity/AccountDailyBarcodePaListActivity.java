/*
 * Shows a daily-settlement screen that breaks barcode payments down by channel, each with pay and
 * cancel amounts and times. A caller starts it through toActivity, which puts a serializable model
 * into the Intent extras. onCreate inflates the layout and lets ButterKnife fill the 29 annotated
 * fields. init then reads the model back and copies its seven channel groups into 28 TextViews.
 * Nothing is reloaded later, so the screen reflects the model as it was when the activity was
 * created.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.base.AccountDailyVModel;
import com.syvano.pos.utils.ViewBinder;

public class AccountDailyBarcodePaListActivity extends BaseActivity {

    /**
     * Extras key written by toActivity and read by getIntentData; both must use the same string or
     * mModel stays null.
     */
    private static final String MODEL = "model";

    /**
     * Starts the screen from any activity. The model is stored under MODEL with putSerializable,
     * so its class must be Serializable. A null model is allowed and simply leaves the rows
     * unfilled.
     */
    public static void toActivity(Activity activity, AccountDailyVModel.DataBean.BarcodePayListBean model) {
        Intent intent = new Intent(activity, AccountDailyBarcodePaListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODEL, model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Fields are package-private rather than private because the generated ViewBinder in the same
     * package assigns them directly.
     */
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvAliPayAmt)
    TextView tvAliPayAmt;
    @Bind(R.id.tvAliCancelTime)
    TextView tvAliCancelTime;
    @Bind(R.id.tvAliPayTime)
    TextView tvAliPayTime;
    @Bind(R.id.tvAliCancelAmt)
    TextView tvAliCancelAmt;
    @Bind(R.id.tvWeixinPayAmt)
    TextView tvWeiXinPayAmt;
    @Bind(R.id.tvWeixinCancelTime)
    TextView tvWeiXinCancelTime;
    @Bind(R.id.tvWeixinPayTime)
    TextView tvWeiXinPayTime;
    @Bind(R.id.tvWeixinCancelAmt)
    TextView tvWeiXinCancelAmt;
    @Bind(R.id.tvQqPayAmt)
    TextView tvQqPayAmt;
    @Bind(R.id.tvQqCancelTime)
    TextView tvQqCancelTime;
    @Bind(R.id.tvQqPayTime)
    TextView tvQqPayTime;
    @Bind(R.id.tvQqCancelAmt)
    TextView tvQqCancelAmt;
    @Bind(R.id.tvYinLianPayAmt)
    TextView tvYinLianPayAmt;
    @Bind(R.id.tvYinLianCancelTime)
    TextView tvYinLianCancelTime;
    @Bind(R.id.tvYinLianPayTime)
    TextView tvYinLianPayTime;
    @Bind(R.id.tvYinLianCancelAmt)
    TextView tvYinLianCancelAmt;
    @Bind(R.id.tvYDHBCouponsPayAmt)
    TextView tvYDHBCouponsPayAmt;
    @Bind(R.id.tvYDHBCouponsCancelTime)
    TextView tvYDHBCouponsCancelTime;
    @Bind(R.id.tvYDHBCouponsPayTime)
    TextView tvYDHBCouponsPayTime;
    @Bind(R.id.tvYDHBCouponsCancelAmt)
    TextView tvYDHBCouponsCancelAmt;
    @Bind(R.id.tvYDHBPayAmt)
    TextView tvYDHBPayAmt;
    @Bind(R.id.tvYDHBCancelTime)
    TextView tvYDHBCancelTime;
    @Bind(R.id.tvYDHBPayTime)
    TextView tvYDHBPayTime;
    @Bind(R.id.tvYDHBCancelAmt)
    TextView tvYDHBCancelAmt;
    @Bind(R.id.tvYiPayAmt)
    TextView tvYiPayAmt;
    @Bind(R.id.tvYiCancelTime)
    TextView tvYiCancelTime;
    @Bind(R.id.tvYiPayTime)
    TextView tvYiPayTime;
    @Bind(R.id.tvYiCancelAmt)
    TextView tvYiCancelAmt;

    /**
     * Set only in getIntentData. It stays null when the Intent has no extras or no MODEL entry,
     * and in that case initView changes nothing.
     */
    private AccountDailyVModel.DataBean.BarcodePayListBean mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_daily_barcode_pay_list);
        // Must run after setContentView, since lookups search the inflated layout. It must also
        // run before init, because initTitle and initView dereference the bound fields.
        ButterKnife.bind(this);

        init();
    }

    /**
     * getIntentData has to run first because initView reads mModel.
     */
    private void init() {
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getSerializable returns null when the key is missing; a value of another class
                // would throw ClassCastException here.
                mModel = (AccountDailyVModel.DataBean.BarcodePayListBean) bundle.getSerializable(MODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        // The title is a fixed string meaning daily settlement.
        title.setTitle("日结");
    }

    @Override
    public void initView() {
        // Each channel group is null-checked on its own, so a missing group leaves only its four
        // views as the layout defined them while the other groups are still filled. Within a
        // group, the getPay_times and getCancel_times values go to the PayTime and CancelTime
        // views.
        if (mModel != null) {
            if (mModel.getAlipay() != null) {
                ViewBinder.setTextView(tvAliPayAmt, mModel.getAlipay().getPay_amt(), "0");
                ViewBinder.setTextView(tvAliPayTime, mModel.getAlipay().getPay_times(), "0");
                ViewBinder.setTextView(tvAliCancelAmt, mModel.getAlipay().getCancel_amt(), "0");
                ViewBinder.setTextView(tvAliCancelTime, mModel.getAlipay().getCancel_times(), "0");
            }

            if (mModel.getWxpay() != null) {
                ViewBinder.setTextView(tvWeiXinPayAmt, mModel.getWxpay().getPay_amt(), "0");
                ViewBinder.setTextView(tvWeiXinPayTime, mModel.getWxpay().getPay_times(), "0");
                ViewBinder.setTextView(tvWeiXinCancelAmt, mModel.getWxpay().getCancel_amt(), "0");
                ViewBinder.setTextView(tvWeiXinCancelTime, mModel.getWxpay().getCancel_times(), "0");
            }

            if (mModel.getQpay() != null) {
                ViewBinder.setTextView(tvQqPayAmt, mModel.getQpay().getPay_amt(), "0");
                ViewBinder.setTextView(tvQqPayTime, mModel.getQpay().getPay_times(), "0");
                ViewBinder.setTextView(tvQqCancelAmt, mModel.getQpay().getCancel_amt(), "0");
                ViewBinder.setTextView(tvQqCancelTime, mModel.getQpay().getCancel_times(), "0");
            }

            if (mModel.getCupay() != null) {
                ViewBinder.setTextView(tvYinLianPayAmt, mModel.getCupay().getPay_amt(), "0");
                ViewBinder.setTextView(tvYinLianPayTime, mModel.getCupay().getPay_times(), "0");
                ViewBinder.setTextView(tvYinLianCancelAmt, mModel.getCupay().getCancel_amt(), "0");
                ViewBinder.setTextView(tvYinLianCancelTime, mModel.getCupay().getCancel_times(), "0");
            }

            // getCmpay feeds the YDHBCoupons views and getCmpay_barcode feeds the plain YDHB
            // views, so this pairing is set by this code, not by matching names.
            if (mModel.getCmpay() != null) {
                ViewBinder.setTextView(tvYDHBCouponsPayAmt, mModel.getCmpay().getPay_amt(), "0");
                ViewBinder.setTextView(tvYDHBCouponsPayTime, mModel.getCmpay().getPay_times(), "0");
                ViewBinder.setTextView(tvYDHBCouponsCancelAmt, mModel.getCmpay().getCancel_amt(), "0");
                ViewBinder.setTextView(tvYDHBCouponsCancelTime, mModel.getCmpay().getCancel_times(), "0");
            }

            if (mModel.getCmpay_barcode() != null) {
                ViewBinder.setTextView(tvYDHBPayAmt, mModel.getCmpay_barcode().getPay_amt(), "0");
                ViewBinder.setTextView(tvYDHBPayTime, mModel.getCmpay_barcode().getPay_times(), "0");
                ViewBinder.setTextView(tvYDHBCancelAmt, mModel.getCmpay_barcode().getCancel_amt(), "0");
                ViewBinder.setTextView(tvYDHBCancelTime, mModel.getCmpay_barcode().getCancel_times(), "0");
            }

            // getYzf feeds the views whose names start with tvYi.
            if (mModel.getYzf() != null) {
                ViewBinder.setTextView(tvYiPayAmt, mModel.getYzf().getPay_amt(), "0");
                ViewBinder.setTextView(tvYiPayTime, mModel.getYzf().getPay_times(), "0");
                ViewBinder.setTextView(tvYiCancelAmt, mModel.getYzf().getCancel_amt(), "0");
                ViewBinder.setTextView(tvYiCancelTime, mModel.getYzf().getCancel_times(), "0");
            }
        }
    }
}
