/*
 * Shows one day's settlement record as pay and cancel amounts and times for five payment groups. A
 * caller starts it through toActivity, which puts the record into the intent as a Serializable.
 * onCreate inflates the layout and binds the views, then init reads the record back into mModel
 * and fills the text fields. mModel is the only state shared between reading and display, so
 * getIntentData must run before initView.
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
import com.syvano.pos.model.base.AccountDailyModel;

/**
 * 日结支付详情
 */
public class DayClearPayDetailActivity extends BaseActivity {

    /**
     * Bundle key used by both toActivity and getIntentData; the record is only found again if both
     * use the same key.
     */
    private static final String MODEL = "model";
    @Bind(R.id.tvAliPayAmt)
    TextView tvAliPayAmt;
    @Bind(R.id.tvAliCancelTime)
    TextView tvAliCancelTime;
    @Bind(R.id.tvAliPayTime)
    TextView tvAliPayTime;
    @Bind(R.id.tvAliCancelAmt)
    TextView tvAliCancelAmt;
    @Bind(R.id.tvWeixinPayAmt)
    TextView tvWeixinPayAmt;
    @Bind(R.id.tvWeixinCancelTime)
    TextView tvWeixinCancelTime;
    @Bind(R.id.tvWeixinPayTime)
    TextView tvWeixinPayTime;
    @Bind(R.id.tvWeixinCancelAmt)
    TextView tvWeixinCancelAmt;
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
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvYiPayAmt)
    TextView tvYiPayAmt;
    @Bind(R.id.tvYiCancelTime)
    TextView tvYiCancelTime;
    @Bind(R.id.tvYiPayTime)
    TextView tvYiPayTime;
    @Bind(R.id.tvYiCancelAmt)
    TextView tvYiCancelAmt;


    //数据
    private AccountDailyModel.DataBean mModel;

    /**
     * putSerializable requires DataBean to implement Serializable. A null model is accepted and
     * reaches the new screen as null, which leaves every field as the layout set it.
     */
    public static void toActivity(Activity activity, AccountDailyModel.DataBean model) {
        Intent intent = new Intent(activity, DayClearPayDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODEL, model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binder searches the
        // inflated content. Binding first would fail on the first required view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_clear_pay_detail);
        ButterKnife.bind(this);
        init();
    }

    /**
     * getIntentData fills mModel, which initView reads, so that order is required. initTitle needs
     * only the bound title view.
     */
    private void init() {
        getIntentData();
        initTitle();
        initView();
    }

    /**
     * Both the intent and its extras are checked, so a launch without extras leaves mModel null
     * instead of crashing. The cast expects a DataBean under MODEL; any other type would throw
     * ClassCastException.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mModel = (AccountDailyModel.DataBean) bundle.getSerializable(MODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        // The title is a fixed string and does not depend on the record.
        title.setTitle("日结");
    }

    @Override
    public void initView() {
        // With no record, nothing is set. Each of the four sub-objects is checked on its own, so a
        // record without cancel_times still shows its pay amounts. The views of a missing group
        // keep their layout text.
        if (mModel != null) {
            if (mModel.getPay_amt() != null) {
                // Within every group, the getters feed the rows in one fixed order: getAlipay,
                // getWxpay, getQpay, getCupay, getYzf go to the Ali, Weixin, Qq, YinLian and Yi
                // views.
                tvAliPayAmt.setText(mModel.getPay_amt().getAlipay());
                tvWeixinPayAmt.setText(mModel.getPay_amt().getWxpay());
                tvQqPayAmt.setText(mModel.getPay_amt().getQpay());
                tvYinLianPayAmt.setText(mModel.getPay_amt().getCupay());
                tvYiPayAmt.setText(mModel.getPay_amt().getYzf());
            }
            if (mModel.getPay_times() != null) {
                // pay_times goes to the *PayTime views, kept apart from the *PayAmt views filled
                // above.
                tvAliPayTime.setText(mModel.getPay_times().getAlipay());
                tvWeixinPayTime.setText(mModel.getPay_times().getWxpay());
                tvQqPayTime.setText(mModel.getPay_times().getQpay());
                tvYinLianPayTime.setText(mModel.getPay_times().getCupay());
                tvYiPayTime.setText(mModel.getPay_times().getYzf());
            }
            if (mModel.getCancel_amt() != null) {
                // cancel_amt goes to the *CancelAmt views, using the same getter-to-row order.
                tvAliCancelAmt.setText(mModel.getCancel_amt().getAlipay());
                tvWeixinCancelAmt.setText(mModel.getCancel_amt().getWxpay());
                tvQqCancelAmt.setText(mModel.getCancel_amt().getQpay());
                tvYinLianCancelAmt.setText(mModel.getCancel_amt().getCupay());
                tvYiCancelAmt.setText(mModel.getCancel_amt().getYzf());
            }
            if (mModel.getCancel_times() != null) {
                // cancel_times goes to the *CancelTime views; this is the last group filled.
                tvAliCancelTime.setText(mModel.getCancel_times().getAlipay());
                tvWeixinCancelTime.setText(mModel.getCancel_times().getWxpay());
                tvQqCancelTime.setText(mModel.getCancel_times().getQpay());
                tvYinLianCancelTime.setText(mModel.getCancel_times().getCupay());
                tvYiCancelTime.setText(mModel.getCancel_times().getYzf());
            }
        }
    }
}
