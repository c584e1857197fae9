/*
 * Sends the code from the launching intent to the server as a ThirdPartyVerify action and shows
 * the returned details, with a button to print them. On a reply with code "0" and data, initView
 * keeps the data in mDataBean and fills the text views; any other reply shows its message in an
 * alert. Printing reads mDataBean, so it waits for a successful reply.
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
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.ThirdPartyVerifyModel;
import com.syvano.pos.utils.PrintUtil;

public class ThirdPartyVerifyActivity extends BaseActivity {

    /**
     * Extra key for the code. toActivity writes it, and both the request and the assist-code view
     * read it back.
     */
    public static final String CODE = "code";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvDealStatus)
    TextView tvDealStatus;
    @Bind(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @Bind(R.id.tvBatch)
    TextView tvBatch;
    @Bind(R.id.tvStoreId)
    TextView tvStoreId;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvTradeSerialNumber)
    TextView tvTradeSerialNumber;
    @Bind(R.id.tvVerifyTime)
    TextView tvVerifyTime;
    @Bind(R.id.tvAssistCode)
    TextView tvAssistCode;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;
    public ThirdPartyVerifyModel.DataBean mDataBean;

    public static void toActivity(Activity activity, String code) {
        Intent intent = new Intent();
        intent.setClass(activity, ThirdPartyVerifyActivity.class);
        intent.putExtra(CODE, code);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_verify);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        initTitle();
        requestThirdPartyVerify();
    }

    @Override
    public void initTitle() {
        title.setTitle("验证详情");
    }


    public void initView(ThirdPartyVerifyModel response) {
        mDataBean=response.getData();
        // The status text is fixed because this method runs only after onSuccess has checked for
        // code "0" and non-null data.
        tvDealStatus.setText("验证成功");
        // Check which getter feeds which view: the product name goes to tvOrderAmount, pos_seq to
        // tvBatch and pos_id to tvTradeSerialNumber.
        tvOrderAmount.setText(mDataBean.getProduct_name());
        tvBatch.setText(mDataBean.getPos_seq());
        tvStoreId.setText(mDataBean.getStore_id());
        tvStoreName.setText(mDataBean.getStore_name());
        tvTradeSerialNumber.setText(mDataBean.getPos_id());
        tvVerifyTime.setText(mDataBean.getTrans_time());
        tvAssistCode.setText(getIntent().getStringExtra(CODE));
        tvCreditOperator.setText(mDataBean.getUser_id());
    }

    public void requestThirdPartyVerify() {
        RequestModel req = new RequestModel();
        req.putAction("ThirdPartyVerify");
        req.putParam("code", getIntent().getStringExtra(CODE));
        // verify_count is always sent as the string "1".
        req.putParam("verify_count", "1");
        HttpUtil.getInstance().post(req, new RequestCallBack<ThirdPartyVerifyModel>() {
            @Override
            public void onSuccess(ThirdPartyVerifyModel response) {
                // Only a reply whose code equals "0" and that carries data fills the screen. Any
                // other reply leaves the views as laid out and mDataBean null.
                if ("0".equals(response.getCode()) && response.getData() != null) {
                    initView(response);
                } else
                    CustomDialog.alert(response.getMsg());
            }
        });
    }

    @OnClick(R.id.btnPrint)
    public void onClick() {
        // mDataBean is set only by initView, so taps before a successful reply are ignored.
        if (mDataBean==null) return;
        new PrintUtil(this).printBySC(mDataBean.getShop_print_json(),null);
    }
}
