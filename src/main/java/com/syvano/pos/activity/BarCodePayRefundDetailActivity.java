/*
 * Shows the details of one bar-code payment and sends a refund request back to the screen that
 * opened it. A caller starts it with toActivityForResult, passing a BarCodeRemainModel. onCreate
 * inflates and binds the layout, then reads the model from the intent, sets the title and fills
 * the views. Tapping the refund button opens a password dialog, and entering a passkey returns the
 * original serial number, remaining amount, typed refund amount and passkey as the result. A model
 * whose code is not "0", or which has no data, produces an alert instead, and the screen closes on
 * confirm.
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
import com.syvano.pos.dialog.PwdConfirmDialog;
import com.syvano.pos.model.base.BarCodeRemainModel;
import com.syvano.pos.utils.SDTypeParseUtil;

/**
 * 条码支付退款详情
 */
public class BarCodePayRefundDetailActivity extends BaseActivity {

    /**
     * MODEL is the extra that carries the serialized model in; ORG_POS_SEQ, REMAIN_AMT, TX_AMT and
     * PASSKEY are the keys of the result Intent built in onClick.
     */
    public static final String MODEL = "model";
    public static final String REMAIN_AMT = "remain_amt";
    public static final String ORG_POS_SEQ = "org_pos_seq";
    public static final String TX_AMT = "tx_amt";
    public static final String PASSKEY = "passkey";
    public static final int REFUND_DETAIL_CODE = 1100;

    /**
     * This hides the inherited Activity.RESULT_OK, so a caller must compare the result code
     * against 1101 and not the framework value.
     */
    public static final int RESULT_OK = 1101;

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
    /**
     * The refund amount is typed here; its trimmed text becomes the TX_AMT result.
     */
    @Bind(R.id.tvRefundMoney)
    AutomaticEditText tvRefundMoney;

    private BarCodeRemainModel mBarCodeRemainModel;
    /**
     * Set only on the success branch of initView; otherwise both stay null and onClick sends them
     * unchanged.
     */
    private String mOrg_pos_seq;
    private String mRemain_amt;

    /**
     * The model is stored with putSerializable, and the result returns to the caller's
     * onActivityResult under the given requestCode.
     */
    public static void toActivityForResult(Activity activity, BarCodeRemainModel model, int requestCode) {
        Intent intent = new Intent(activity, BarCodePayRefundDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODEL, model);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Binding must come before init, because initTitle and initView write to the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The model has to be read first, since initView dereferences it.
        getIntentData();
        initTitle();
        initView();
    }

    /**
     * When the intent or its extras are missing, the model field keeps its earlier value.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mBarCodeRemainModel = (BarCodeRemainModel) bundle.getSerializable(MODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("交易详情");
    }

    @Override
    public void initView() {
        // "0".equals tolerates a null code; both a "0" code and non-null data are needed to fill
        // the screen.
        if ("0".equals(mBarCodeRemainModel.getCode()) && mBarCodeRemainModel.getData() != null) {
            BarCodeRemainModel.DataBean data = mBarCodeRemainModel.getData();
            mOrg_pos_seq = data.getPos_seq();
            mRemain_amt = data.getRemain();
            tvTransactionAmount.setText(data.getOrder_amt());
            tvDealSerialNumber.setText(data.getPos_seq());
            tvDealDate.setText(data.getTrans_time());
            tvTradeSerialNumber.setText(data.getPos_id());
            tvCreditStoreName.setText(LoginManager.getInstance().getStore_name());
            tvCreditOperator.setText(LoginManager.getInstance().getUserName());
            // The remaining amount is parsed twice with a 0.0 default and passed as both
            // arguments, so "12.50" gives 12.5 for each and an unparsable string gives 0.0.
            tvRefundMoney.setAutomaticMoney(SDTypeParseUtil.getDoubleFromString(data.getRemain(), 0.0), SDTypeParseUtil.getDoubleFromString(data.getRemain(), 0.0));

            String channel = "";
            int pay_icon = 0;
            // Integer.valueOf throws NumberFormatException on a non-numeric pay type. Codes 502 to
            // 506 each pick a label and icon, and any other code leaves an empty label and icon id
            // 0.
            switch (Integer.valueOf(data.getPay_type())) {
                case 502:
                    channel = "支付宝支付";
                    pay_icon = R.mipmap.pay_502;
                    break;
                case 503:
                    channel = "微信支付";
                    pay_icon = R.mipmap.pay_503;
                    break;
                case 504:
                    channel = "翼支付";
                    pay_icon = R.mipmap.pay_504;
                    break;
                case 505:
                    channel = "QQ钱包";
                    pay_icon = R.mipmap.pay_505;
                    break;
                case 506:
                    channel = "银联支付";
                    pay_icon = R.mipmap.pay_506;
                    break;
            }
            ivPayIcon.setImageResource(pay_icon);
            tvChannel.setText(channel);
        } else {
            // The alert shows the model's message, and confirming it finishes the activity so no
            // empty detail screen remains.
            CustomDialog.alert(mBarCodeRemainModel.getMsg(), new CustomDialog.OnConfirmListener() {
                @Override
                public void onConfirmListener() {
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.btnRefund)
    public void onClick() {
        // The dialog gets the original serial number; only when it reports a finished input does
        // the result get set.
        new PwdConfirmDialog(this, mOrg_pos_seq, new PwdConfirmDialog.OnDialogListener() {
            @Override
            public void onInputFinish(String passkey) {
                Intent intent = new Intent();
                intent.putExtra(ORG_POS_SEQ, mOrg_pos_seq);
                intent.putExtra(REMAIN_AMT, mRemain_amt);
                // The refund amount is taken when the password is entered, not when the button is
                // tapped, so edits made while the dialog is open are included.
                intent.putExtra(TX_AMT, tvRefundMoney.getTrimText());
                intent.putExtra(PASSKEY, passkey);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
