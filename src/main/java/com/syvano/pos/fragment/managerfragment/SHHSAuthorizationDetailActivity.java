/*
 * Displays and prints the outcome of a pre-authorization, a pre-authorization cancellation or a
 * pre-authorization completion. Callers start it through toActivity, which packs an SHHSResult, a
 * CompleteOrderModel and optionally the original authorization code into the intent extras.
 * onCreate binds the views, reads the extras, sets the title and fills the screen; if there is no
 * SHHSResult, the activity finishes at once. After filling, a signature dialog appears. Closing it
 * triggers receipt printing, either from print JSON in the response or from receipts built from
 * the SHHSResult.
 */
package com.syvano.pos.fragment.managerfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.activity.BaseActivity;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.dialog.ElectronicSignDialog;
import com.syvano.pos.model.base.CompleteOrderModel;
import com.syvano.pos.shhs.SHHSResult;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.UmsReceiptUtil;

/**
 * 预授权 详情 (预授权、预授权撤销 或者 预授权确认)
 */
public class SHHSAuthorizationDetailActivity extends BaseActivity {
    /**
     * These extra keys are shared by toActivity and getIntentData, so the sending side and the
     * reading side must use the same names.
     */
    public static final String SHHS_RESULT = "SHHSResult";
    public static final String COMPLETE_ORDER_MODEL = "CompleteOrderModel";
    public static final String KEY_tradeBean = "tradeBean";
    public static final String ORG_AUTH_CODE = "org_auth_code";
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvCreditTransactionTime)
    TextView tvCreditTransactionTime;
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
    @Bind(R.id.tvCreditStoreName)
    TextView tvCreditStoreName;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;
    @Bind(R.id.tvOrdTradeSerialNumber)
    TextView tvOrdTradeSerialNumber;
    @Bind(R.id.tvOrdCreditTransactionTime)
    TextView tvOrdCreditTransactionTime;
    @Bind(R.id.tvOrdMoney)
    TextView tvOrdMoney;
    @Bind(R.id.l_ordMoney)
    LinearLayout lOrdMoney;
    @Bind(R.id.l_authorization)
    LinearLayout lAuthorization;
    @Bind(R.id.slRefundDetail)
    ScrollView slRefundDetail;
    @Bind(R.id.state_title)
    TextView stateTitle;
    /**
     * Original authorization code. Only the four-argument toActivity sets it; otherwise it stays
     * null. It is passed only to the cancellation receipt.
     */
    private String org_auth_code;
    private SHHSResult mSHHSResult;
    private CompleteOrderModel mCompleteOrderModel;

    /**
     * Both objects travel as Serializable extras, so the receiving activity gets them back through
     * getSerializable.
     */
    public static void toActivity(Activity activity, SHHSResult result, CompleteOrderModel completeOrderModel) {
        Intent intent = new Intent(activity, SHHSAuthorizationDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(SHHS_RESULT, result);
        b.putSerializable(COMPLETE_ORDER_MODEL, completeOrderModel);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * 同上，另外设置 原授权码
     */
    public static void toActivity(Activity activity, SHHSResult result, CompleteOrderModel completeOrderModel, String org_auth_code) {
        Intent intent = new Intent(activity, SHHSAuthorizationDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(SHHS_RESULT, result);
        b.putSerializable(COMPLETE_ORDER_MODEL, completeOrderModel);
        b.putString(ORG_AUTH_CODE, org_auth_code);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shhsauthorization_detail);
        // FLAG_SECURE keeps this window's contents out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Binding has to follow setContentView, because the view lookups search the content that
        // was just set.
        ButterKnife.bind(this);
        init();
    }

    /**
     * The order matters: the extras must be read before initView decides whether to render the
     * screen or finish.
     */
    public void init() {
        getIntentData();
        initTitleBar();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    mSHHSResult = (SHHSResult) bundle.getSerializable(SHHS_RESULT);
                    mCompleteOrderModel = (CompleteOrderModel) bundle.getSerializable(COMPLETE_ORDER_MODEL);
                    // getString returns null when the key was never put, as happens with the
                    // three-argument toActivity.
                    org_auth_code = bundle.getString(ORG_AUTH_CODE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initTitleBar() {
        title.setTitle("交易详情");
    }

    @Override
    public void initView() {
        // Without an SHHSResult there is nothing to render or print, so the activity closes.
        if (mSHHSResult != null) {
            initBySHHSData();
            showElectronicSignDialogForSHHS();
        } else {
            finish();
        }

    }

    private void initBySHHSData() {
        // Picks the heading by type. Type 5 shows 预授权 and hides lAuthorization. Type 9 shows 预授权撤销
        // and hides lOrdMoney. Type 3 shows 预授权确认 and hides neither section. Any other type keeps
        // the heading from the layout.
        int transType = mSHHSResult.getTransType();
        if (5 == transType) {
            stateTitle.setText("预授权");
            lAuthorization.setVisibility(View.GONE);
        } else if (9 == transType) {
            stateTitle.setText("预授权撤销");
            lOrdMoney.setVisibility(View.GONE);
        } else if (3 == transType) {
            stateTitle.setText("预授权确认");
        }
        // Fields are filled only when a response exists and its code is "0". A null response or
        // any other code leaves the layout text unchanged and shows no dialog.
        if (mCompleteOrderModel != null && "0".equals(mCompleteOrderModel.getCode())) {
            if (mCompleteOrderModel.getData() != null && mCompleteOrderModel.getData().getTrace_info() != null) {
                CompleteOrderModel.DataBean.TraceInfo trace_info = mCompleteOrderModel.getData().getTrace_info();
                // Both amounts are passed through roundToTwoDecimals before display.
                tvTransactionAmount.setText(Config.getInstance().roundToTwoDecimals(trace_info.getOrder_amt()));//授权金额
                tvTradeSerialNumber.setText(trace_info.getPos_seq());//交易流水号
                tvCreditTransactionTime.setText(trace_info.getTrans_time());//交易时间
                tvTerminalNumber.setText(trace_info.getPos_id());//终端号
                tvCreditStoreName.setText(trace_info.getPos_name());//商户名称
                tvCreditOperator.setText(trace_info.getUser_name());//操作员

                // These original-transaction fields are set for every transaction type; the
                // visibility chosen above decides which of them are actually seen.
                tvOrdTradeSerialNumber.setText(trace_info.getOrg_pos_seq());//原交易流水号
                tvOrdCreditTransactionTime.setText(trace_info.getOrg_trans_date());//原交易时间
                tvOrdMoney.setText(Config.getInstance().roundToTwoDecimals(trace_info.getOrg_order_amt()));//原金额
            } else {
                // When the code is "0" but the data or trace_info is missing, the response message
                // is shown in the authorization-failure dialog.
                CustomDialog.alertAuthFail(this, mCompleteOrderModel.getMsg(), true);
            }
        }
    }

    private void showElectronicSignDialogForSHHS() {
        // Printing waits for this dialog to be dismissed, so receipts are printed only after the
        // signature step closes. getUserSignText is given mCompleteOrderModel even when it is
        // null.
        new ElectronicSignDialog(this, Config.getInstance().getUserSignText(mCompleteOrderModel), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 打印 收银台小票 和 客户联小票
                if (mCompleteOrderModel != null && mCompleteOrderModel.getData() != null && mCompleteOrderModel.getData().getShop_print_json() != null) {
                    // When the response includes shop print JSON, both receipts are printed from
                    // the response, and no end-of-print listener is set on this path.
                    new PrintUtil(SHHSAuthorizationDetailActivity.this).printBankCardReceipts(mCompleteOrderModel.getData().getShop_print_json(), mCompleteOrderModel.getData().getCustomer_print_json());
                } else {
                    // Otherwise the receipts are built locally from the SHHSResult, and the
                    // activity finishes once printing reports that it has ended.
                    PrintUtil printUtil = new PrintUtil(SHHSAuthorizationDetailActivity.this);
                    printUtil.setOnPrinterListener(new PrintUtil.OnPrinterListener() {
                        @Override
                        public void startPrint() {
                        }

                        @Override
                        public void endPrint() {
                            finish();
                        }
                    });
                    // Each receipt builder is called twice, once with true and once with false,
                    // and the two copies go to printBankCardReceipts together. A transaction type
                    // other than 9, 3 or 5 prints nothing.
                    if (mSHHSResult.getTransType() == 9) {//预授权撤销
                        printUtil.printBankCardReceipts(UmsReceiptUtil.getPreAuthCancelReceipt(SHHSAuthorizationDetailActivity.this, mSHHSResult, true, org_auth_code),
                                UmsReceiptUtil.getPreAuthCancelReceipt(SHHSAuthorizationDetailActivity.this, mSHHSResult, false, org_auth_code));
                    } else if (mSHHSResult.getTransType() == 3) {//预授权确认
                        printUtil.printBankCardReceipts(UmsReceiptUtil.getPreAuthCompleteReceipt(SHHSAuthorizationDetailActivity.this, mSHHSResult, true),
                                UmsReceiptUtil.getPreAuthCompleteReceipt(SHHSAuthorizationDetailActivity.this, mSHHSResult, false));
                    } else if (mSHHSResult.getTransType() == 5) {//预授权
                        printUtil.printBankCardReceipts(UmsReceiptUtil.getPreAuthReceipt(SHHSAuthorizationDetailActivity.this, mSHHSResult, true),
                                UmsReceiptUtil.getPreAuthReceipt(SHHSAuthorizationDetailActivity.this, mSHHSResult, false));
                    }
                }

            }
        });
    }

    private void showElectronicSignDialogForStarPos() {
    }
}
