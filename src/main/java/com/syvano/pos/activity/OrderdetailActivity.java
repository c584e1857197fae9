/*
 * Shows one completed barcode payment and prints its receipt. toActivity passes a serialized
 * BarcodePayModel in the intent and closes the calling screen. onCreate binds the views, reads the
 * model back and fills the screen. initView also builds the receipt text, the memo and the QR
 * bitmap into fields, and print reads those fields later on a worker thread, either at once on one
 * device type or when the print button is pressed. The buttons for member binding and reversal
 * send a request through HttpUtil and show the reply in a dialog.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.syvano.pos.model.base.BarcodePayModel;
import com.syvano.pos.model.base.BaseModel;
import com.syvano.pos.model.base.MemberBDModel;
import com.syvano.pos.utils.AppUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.zxinglib.encoding.EncodingUtils;

/**
 * 收单详情页
 */
public class OrderdetailActivity extends BaseActivity {
    /**
     * Bundle key shared by toActivity, which writes the model, and getIntentData, which reads it
     * back.
     */
    private static final String BARCODEPAYMODEL = "BarcodePayModel";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @Bind(R.id.ivIcon)
    ImageView ivIcon;
    @Bind(R.id.tvChannel)
    TextView tvChannel;
    @Bind(R.id.tvBand) // 绑定会员按钮
    TextView tvBand;
    @Bind(R.id.etBoundNumber) // 绑定会员
    EditText etBoundNumber;
    @Bind(R.id.llBound) // 绑定会员布局
    LinearLayout llBound;
    @Bind(R.id.tvPhoneNumber) // 手机号码
    TextView tvPhoneNumber;
    @Bind(R.id.tvGetPoints) // 积分
    TextView tvGetPoints;
    @Bind(R.id.tvMemberID) //ID
    TextView tvMemberID;
    @Bind(R.id.tvMemberName) //姓名
    TextView tvMemberName;
    @Bind(R.id.llMember) // 会员布局
    LinearLayout llMember;
    @Bind(R.id.tvDealSerialNumber)
    TextView tvDealSerialNumber;
    @Bind(R.id.tvYZFSerialNumber)
    TextView tvYZFSerialNumber;
    @Bind(R.id.llYZFSerialNumber)
    LinearLayout llYZFSerialNumber;
    @Bind(R.id.vYZFSerialNumber)
    View vYZFSerialNumber;
    @Bind(R.id.tvDealDate)
    TextView tvDealDate;
    @Bind(R.id.tvTradeSerialNumber)
    TextView tvTradeSerialNumber;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;
    @Bind(R.id.ivTradCodeImage)
    ImageView ivTradCodeImage;
    @Bind(R.id.tvTradBarcodeMemo)
    TextView tvTradBarcodeMemo;
    @Bind(R.id.llFull)
    LinearLayout llFull;

    private BarcodePayModel mBarcodePayModel;
    /**
     * Tracks whether llBound is shown, so tvBand clicks can toggle it and swap the arrow icon.
     * initView sets it to true when it opens the panel.
     */
    private boolean isOpenBand;// 是否打开绑定

    // 支付类型
    private String payTypeText;
    /**
     * Receipt body assembled once in initView and reused unchanged for both printed copies.
     * memberText is empty except for pay types 502 and 503, and it is spliced into orderText.
     */
    private StringBuffer orderText = new StringBuffer();
    private StringBuffer memberText = new StringBuffer();


    // 二维码
    private Bitmap bitmap;
    /**
     * After initView, holds only the extracted link, which is both encoded into bitmap and passed
     * to the printer. memoText is the activity note block added to the customer copy, or "" when
     * there is no link.
     */
    private String urlInfo;
    private String memoText;

    /**
     * Calls finish on the caller right after starting this screen, so going back from here skips
     * the screen that opened it.
     */
    public static void toActivity(Activity activity, BarcodePayModel model) {
        Intent intent = new Intent(activity, OrderdetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BARCODEPAYMODEL, model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntentData();
        initTitle();
        initView();
    }

    /**
     * Leaves mBarcodePayModel null when there is no intent, no extras or no entry under the key,
     * and initView then fills nothing.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mBarcodePayModel = (BarcodePayModel) bundle.getSerializable(BARCODEPAYMODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("收单详情");
    }

    @Override
    public void initView() {
        // Everything below needs both the model and its data. When either is null the screen stays
        // empty, no receipt text is built and auto-print does not run.
        if (mBarcodePayModel != null && mBarcodePayModel.getData() != null) {
            BarcodePayModel.DataBean dataBean = mBarcodePayModel.getData();
            tvOrderAmount.setText(dataBean.getOrder_amt());

            // 流水号
            tvDealSerialNumber.setText(dataBean.getPos_seq());
            //交易时间
            long time = TimeUtils.timeFormatData(dataBean.getTrans_time(), "yyyyMMddHHmmss");
            // trans_time is read with the pattern yyyyMMddHHmmss into a long. The same value is
            // then formatted twice: once with the one-argument timeFormat and once as HH:mm:ss.
            // The screen joins the two parts with a space, and the receipt prints them as two
            // separate lines.
            String date = TimeUtils.timeFormat(time);
            String startTime = TimeUtils.timeFormat(time, "HH:mm:ss");
            tvDealDate.setText(date + " " + startTime);
            // 终端号
            tvTradeSerialNumber.setText(dataBean.getPos_id());

            tvStoreName.setText(LoginManager.getInstance().getStore_name());
            tvCreditOperator.setText(LoginManager.getInstance().getUserName());

            // 显示用户msg
            tvPhoneNumber.setText(dataBean.getMember_phone());
            tvGetPoints.setText(dataBean.getReceive_rewards());
            tvMemberID.setText(dataBean.getMember_id());
            tvMemberName.setText(dataBean.getMember_name());

            // 支付type
            int iconId = 0;
            // Integer.valueOf throws if pay_type is null or not numeric. Any code not listed here
            // leaves iconId at 0 and payTypeText at its earlier value, which is null at first; the
            // receipt would then read "交易类型：null".
            switch (Integer.valueOf(dataBean.getPay_type())) {
                case 502: // 支付宝
                    iconId = R.mipmap.pay_502;
                    payTypeText = "支付宝支付";

                    memberText.append("\n\n买家支付宝标识ID：\n\n" + dataBean.getOpen_id())
                            .append("\n\n支付宝平台交易号：\n\n" + dataBean.getTrade_no());

                    // Status 0000 adds the member lines to the receipt and shows the member panel
                    // instead of the binding controls. Status 2003 does the opposite, opens the
                    // binding panel with the up arrow and sets isOpenBand to match. Any other
                    // status leaves the layout's default visibility.
                    if ("0000".equals(dataBean.getStatus_code())) {
                        memberText.append("\n\n会员ID：" + dataBean.getMember_id())
                                .append("\n\n姓名：" + dataBean.getMember_name())
                                .append("\n\n积分：+" + dataBean.getReceive_rewards());
                        llMember.setVisibility(View.VISIBLE);
                        llBound.setVisibility(View.GONE);
                        tvBand.setVisibility(View.GONE);
                    }
                    if ("2003".equals(dataBean.getStatus_code())) {
                        llMember.setVisibility(View.GONE);
                        llBound.setVisibility(View.VISIBLE);
                        tvBand.setVisibility(View.VISIBLE);
                        tvBand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_top, 0);
                        isOpenBand = true;
                    }
                    break;
                case 503: // 微信支付
                    iconId = R.mipmap.pay_503;
                    payTypeText = "微信支付";

                    memberText.append("\n\n买家微信标识ID：\n\n" + dataBean.getOpen_id())
                            .append("\n\n微信平台交易号：\n\n" + dataBean.getTrade_no());

                    if ("0000".equals(dataBean.getStatus_code())) {
                        memberText.append("\n\n会员ID：" + dataBean.getMember_id())
                                .append("\n\n姓名：" + dataBean.getMember_name())
                                .append("\n\n积分：+" + dataBean.getReceive_rewards());
                        llMember.setVisibility(View.VISIBLE);
                        llBound.setVisibility(View.GONE);
                        tvBand.setVisibility(View.GONE);
                    }
                    if ("2003".equals(dataBean.getStatus_code())) {
                        llMember.setVisibility(View.GONE);
                        llBound.setVisibility(View.VISIBLE);
                        tvBand.setVisibility(View.VISIBLE);
                        tvBand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_top, 0);
                        isOpenBand = true;
                    }
                    break;
                // Only this pay type shows the extra serial-number row and its divider, filled
                // from out_trade_no. It adds nothing to memberText.
                case 504: // 翼支付
                    iconId = R.mipmap.pay_504;
                    payTypeText = "翼支付";

                    tvYZFSerialNumber.setText(dataBean.getOut_trade_no());
                    llYZFSerialNumber.setVisibility(View.VISIBLE);
                    vYZFSerialNumber.setVisibility(View.VISIBLE);
                    break;
                case 505: // QQ钱包
                    iconId = R.mipmap.pay_505;
                    payTypeText = "QQ钱包";
                    break;
                case 506: // 银联支付
                    iconId = R.mipmap.pay_506;
                    payTypeText = "银联支付";
                    break;
            }
            ivIcon.setImageResource(iconId);
            tvChannel.setText(payTypeText);

            // The terminal number on the receipt comes from LoginManager's posId, while the screen
            // shows the model's pos_id.
            orderText.append("终端号：" + LoginManager.getInstance().getPosId())
                    .append("\n\n流水号：" + dataBean.getPos_seq())
                    .append("\n\n门店名称：" + LoginManager.getInstance().getStore_name())
                    .append("\n\n订单号：" + dataBean.getOut_trade_no())
                    .append("\n\n交易类型：" + payTypeText)
                    .append("\n\n交易金额：" + dataBean.getOrder_amt());
            // The received-amount line is printed only when tx_amt is non-empty. The order amount
            // is always printed.
            if (!TextUtils.isEmpty(dataBean.getTx_amt())) {
                orderText.append("\n\n实收金额：" + dataBean.getTx_amt());
            }
            orderText.append(memberText.toString())
                    .append("\n\n交易日期：" + date)
                    .append("\n\n交易时间：" + startTime)
                    .append("\n\n操作员：" + LoginManager.getInstance().getUserName())
                    .append("\n\n");

            // 活动信息
            urlInfo = dataBean.getUrl_info();
            if (!TextUtils.isEmpty(urlInfo)) {
                int firstIndex = urlInfo.indexOf("http://");
                if (firstIndex < 0) {
                    firstIndex = urlInfo.indexOf("https://");
                }
                firstIndex = Math.max(firstIndex, 0);
                int lastIndex = urlInfo.indexOf("]]>", firstIndex);
                if (lastIndex < 0) {
                    lastIndex = urlInfo.length();
                }
                urlInfo = urlInfo.substring(firstIndex, lastIndex);
                // The QR code is 250 by 250 and is both shown in ivTradCodeImage and passed to the
                // printer with urlInfo.
                bitmap = EncodingUtils.createQRCode(urlInfo, 250, 250, null);

                memoText = "\n\n活动说明:\n\n" + dataBean.getMemo() + "\n\n";
                llFull.setVisibility(View.VISIBLE);
                ivTradCodeImage.setImageBitmap(bitmap);
                tvTradBarcodeMemo.setText(dataBean.getMemo());
            } else {
                // Clears bitmap and memoText so that print gets no QR code and adds an empty memo.
                bitmap = null;
                memoText = "";
                llFull.setVisibility(View.GONE);
            }

            // 自动打印
            if (AppUtil.isN900()) {
                // When AppUtil.isN900() returns true, printing starts as soon as the screen is
                // filled. Any other device prints only when btnPrint is pressed.
                print();
            }
        }
    }

    /**
     * 打印
     */
    private void print() {
        // Printing runs on a new thread each time, so pressing btnPrint again while a print is
        // running starts a second thread with its own PrintUtil.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrintUtil printUtil = new PrintUtil(OrderdetailActivity.this);
                // The customer copy goes through payPrint together with the memo, the QR bitmap
                // and the link. A hotline footer follows it.
                printUtil.payPrint("客户联\n---------------------------\n" + orderText.toString(), memoText, bitmap, urlInfo);
                printUtil.printString("\n\n商户热线：400-000-0000\n\n示例热线：400-000-0000\n\n\n\n\n\n");

                // The merchant copy is printed as plain text from the same orderText, with a
                // signature area added and without the memo or QR code. deltDevice is called last
                // on the same PrintUtil, after both copies.
                printUtil.printString("商户联\n---------------------------\n" + orderText + "用户签名：\n\n\n\n\n\n---------------------------");
                printUtil.printString("\n\n商户热线：400-000-0000\n\n示例热线：400-000-0000\n\n\n\n\n\n");
                printUtil.deltDevice();
            }
        }).start();
    }

    @OnClick({R.id.tvBand, R.id.btBound, R.id.btnPrint, R.id.btnRevocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPrint: // 打印
                print();
                break;
            case R.id.tvBand: // 绑定会员
                // Toggles only llBound and the arrow icon. The member panel's visibility does not
                // change.
                if (isOpenBand) {
                    llBound.setVisibility(View.GONE);
                    tvBand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down, 0);
                    isOpenBand = false;
                } else {
                    llBound.setVisibility(View.VISIBLE);
                    tvBand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_top, 0);
                    isOpenBand = true;
                }
                break;
            case R.id.btBound: // 绑定会员
                // Needs mBarcodePayModel and its data to be non-null, which holds only when
                // initView found a model. The phone number is trimmed but sent even when empty.
                requestMemberBD(mBarcodePayModel.getData().getOut_trade_no(), mBarcodePayModel.getData().getOpen_id(), etBoundNumber.getText().toString().trim());
                break;
            case R.id.btnRevocation:
                // 撤销
                CustomDialog.confirm("是否确认撤销", new CustomDialog.OnConfirmListener() {
                    // The reversal request is sent only after the user confirms. It identifies the
                    // payment by pos_seq.
                    @Override
                    public void onConfirmListener() {
                        requestBarCodeReversePay(mBarcodePayModel.getData().getPos_seq());
                    }
                });
                break;
        }
    }

    /**
     * 绑定
     */
    private void requestMemberBD(String trade_no, String open_id, String mobile) {
        // Whatever MemberBDModel message comes back is shown in an alert, and the screen stays as
        // it is.
        RequestModel req = new RequestModel();
        req.putAction("MemberBD");
        req.putParam("trade_no", trade_no);
        req.putParam("open_id", open_id);
        req.putParam("mobile", mobile);
        HttpUtil.getInstance().post(req, new RequestCallBack<MemberBDModel>() {
            @Override
            public void onSuccess(MemberBDModel data) {
                CustomDialog.alert(data.getMsg());
            }
        });
    }

    /**
     * 撤销
     */
    private void requestBarCodeReversePay(String org_pos_seq) {
        RequestModel req = new RequestModel();
        req.putAction("BarCodeReversePay");
        req.putParam("org_pos_seq", org_pos_seq);
        HttpUtil.getInstance().post(req, new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                // Code "0" shows the message and closes this screen once the alert is confirmed.
                // Any other code only shows the message.
                if ("0".equals(data.getCode())) {
                    CustomDialog.alert(data.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            OrderdetailActivity.this.finish();
                        }
                    });
                } else {
                    CustomDialog.alert(data.getMsg());
                }
            }
        });
    }
}
