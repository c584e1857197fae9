/*
 * Shows an Alipay payment code as a QR image with its amount, and lets the user check whether the
 * order has been paid. toActivity passes the order id, code and amount as extras, and onCreate
 * binds views, reads those extras, sets the title and renders them. Tapping the result view sends
 * a GetAlipayStatus request for the stored order id. A paid status leads to an AccountBalance
 * request and a success dialog with the new balance; any other answer shows a failure dialog. The
 * three strings read from the intent are the only state these steps share.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.http.HttpUtil;
import com.syvano.pos.http.RequestCallBack;
import com.syvano.pos.http.RequestModel;
import com.syvano.pos.model.base.AccountBalanceModel;
import com.syvano.pos.model.base.GetAlipayStatusModel;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.volleyimageco.config.UrlConfig;
import com.syvano.pos.zxinglib.encoding.EncodingUtils;

/**
 * 类描述：  支付宝支付二维码界面
 */
public class PaymentCodeActivity extends BaseActivity {
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.ivPaymentCode)
    ImageView ivPaymentCode;
    @Bind(R.id.title)
    SimpleTitleBar title;

    private String mMoney;
    private String mPaymentCode;
    private String mOrder_id;


    /**
     * Extra keys written by toActivity and read by getIntentData; both sides must use the same
     * constants.
     */
    private static final String MONEY = "money";
    private static final String PAYMENT_CODE = "payment_code";
    private static final String ORDER_ID = "order_id";

    public static void toActivity(Activity activity,String order_id,String
            paymentcode,String money){
        Intent intent = new Intent(activity,PaymentCodeActivity.class);
        intent.putExtra(MONEY,money);
        intent.putExtra(PAYMENT_CODE,paymentcode);
        intent.putExtra(ORDER_ID,order_id);
        activity.startActivity(intent);
        // The calling activity is finished, so going back from this screen does not return to it.
        activity.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);
        // Binding must come before init, because initTitle and initView write to the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // Extras are read first because initView needs mMoney and mPaymentCode; if the intent is
        // null, all three fields stay null.
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData(){
        Intent intent =getIntent();
        if (intent!=null){
            mMoney = intent.getStringExtra(MONEY);
            mPaymentCode = intent.getStringExtra(PAYMENT_CODE);
            mOrder_id = intent.getStringExtra(ORDER_ID);
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("支付宝付款码");
    }

    @Override
    public void initView() {
        tvMoney.setText(mMoney);
        // The QR bitmap is encoded from mPaymentCode, with width and height both 250dp converted
        // to pixels for this screen's density.
        ivPaymentCode.setImageBitmap(EncodingUtils.createQRCode(mPaymentCode,UiUtil.dp2px(this,250),
                UiUtil.dp2px(this,250),null));
    }

    @OnClick(R.id.tvResult)
    public void onClick() {
        // Each tap sends a new status query for mOrder_id; the answer is handled only in
        // onSuccess.
        RequestModel req = new RequestModel();
        req.putAction("GetAlipayStatus");
        req.putParam("order_id",mOrder_id);
        HttpUtil.getInstance().post(req, new RequestCallBack<GetAlipayStatusModel>() {
            @Override
            public void onSuccess(GetAlipayStatusModel response) {
                // Code "0" means the query itself succeeded, and only an order status of "1"
                // counts as paid. For example, code "0" with status "2" calls payFailure, as does
                // any non-zero code.
                if ("0".equals(response.getCode())){//请求成功
                    if ("1".equals(response.getData().getOrderStatus())){
                        paySuccess(mMoney);
                    }else {
                        payFailure();
                    }
                }else {
                    payFailure();
                }

            }
        });
    }

    /**
     * tx_amt is the amount taken from the intent and shown in the dialog title, while the balance
     * is fetched fresh for the logged-in client.
     */
    private void paySuccess(final String tx_amt){
        RequestModel req = new RequestModel();
        req.putAction("AccountBalance");
        // Concatenating with an empty string turns the client id into the string that putParam
        // receives.
        req.putParam("client_id",""+ LoginManager.getInstance().getManagerLoginInfoModel().getClient_id());
        HttpUtil.getInstance().post(req, new RequestCallBack<AccountBalanceModel>() {
            @Override
            public void onSuccess(AccountBalanceModel response) {
                if ("0".equals(response.getCode())){
                    // With a null data object, no dialog appears; a non-zero code also shows
                    // nothing.
                    if (response.getData()==null) return;
                    CustomDialog.alert(
                            Html.fromHtml("<font color=\"#ff7800\">成功充值"+ tx_amt+"元</font>"),
                            Html.fromHtml("<font color=\"#000000\">余额" + response.getData().getYuFuFei()+"元</font>"),
                            Html.fromHtml("<font color=\"#666666\">返回我的账户</font>"),
                            new CustomDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmListener() {
                                    // Confirming opens the account-position page for managers and
                                    // the account-users page for everyone else.
                                    if (LoginManager.getInstance().isManager()){
                                        WebViewActivity.toWebActivity(PaymentCodeActivity.this, UrlConfig.getInstance().getAccountPosition(),"");
                                    }else {
                                        WebViewActivity.toWebActivity(PaymentCodeActivity.this, UrlConfig.getInstance().getAccountUsers(),"");
                                    }
                                }
                            });
                }
            }
        });
    }

    private void payFailure(){
        // The second line is empty and no confirm listener is passed, unlike the success dialog,
        // whose confirm opens a web page.
        CustomDialog.alert(Html.fromHtml("<font color=\"#ED3F41\">抱歉,本次充值失败</font>"),"",Html.fromHtml("<font color=\"#666666\">返回重试</font>")
                ,null);
    }
}
