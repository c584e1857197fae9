/*
 * Shows a settlement summary for the logged-in store and terminal in one of two modes chosen by a
 * launch flag: daily (日结) or shift (班结). onCreate reads the flag, inflates the matching layout,
 * binds the views and calls initView. initView fills the header, hides rows the account lacks
 * permission for, and sends one request: a daily query keyed by date or a shift settlement query.
 * The response is kept in mModel and rendered by setView. The detail rows and the print button
 * read mModel, and a failed or rejected request closes the screen.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.syvano.pos.http.RequestModelFactory;
import com.syvano.pos.model.base.AccountDailyVModel;
import com.syvano.pos.utils.CheckUtil;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.utils.UsePermissionUtil;
import com.syvano.pos.utils.ViewBinder;

public class AccountDailyActivity extends BaseActivity {

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvClearTime)
    TextView tvClearTime;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvTerminalNumber)
    TextView tvTerminalNumber;
    @Bind(R.id.tvPayAmt)
    TextView tvPayAmt;
    @Bind(R.id.tvPayTimes)
    TextView tvPayTimes;
    @Bind(R.id.tvPayCancelAmt)
    TextView tvPayCancelAmt;
    @Bind(R.id.tvPayCancelTimes)
    TextView tvPayCancelTimes;
    @Bind(R.id.tvVerifyTimes)
    TextView tvVerifyTimes;
    @Bind(R.id.tvVerifyAmt)
    TextView tvVerifyAmt;
    @Bind(R.id.tvSendTimes)
    TextView tvSendTimes;
    @Bind(R.id.tvSendAmt)
    TextView tvSendAmt;
    @Bind(R.id.tvVerifyCancelAmt)
    TextView tvVerifyCancelAmt;
    @Bind(R.id.tvVerifyCancelTimes)
    TextView tvVerifyCancelTimes;
    @Bind(R.id.tvBankPayPayAmt)
    TextView tvBankPayPayAmt;
    @Bind(R.id.tvBankPayPayTimes)
    TextView tvBankPayPayTimes;
    @Bind(R.id.tvBankPayRefundAmt)
    TextView tvBankPayRefundAmt;
    @Bind(R.id.tvBankPayRefundTimes)
    TextView tvBankPayRefundTimes;
    @Bind(R.id.tvBankPayCancelAmt)
    TextView tvBankPayCancelAmt;
    @Bind(R.id.tvBankPayCancelTimes)
    TextView tvBankPayCancelTimes;
    @Bind(R.id.tvPayRefundAmt)
    TextView tvPayRefundAmt;
    @Bind(R.id.tvPayRefundTimes)
    TextView tvPayRefundTimes;
    @Bind(R.id.llBarcodePay)
    LinearLayout llBarcodePay;
    @Bind(R.id.llSyvanoCard)
    LinearLayout llSyvanoCard;


    @Bind(R.id.btnPrint)
    Button btnPrint;
    @Bind(R.id.tv_pay_auth_amt)
    TextView tvPayAuthAmt;
    @Bind(R.id.tv_pay_auth_cnt)
    TextView tvPayAuthCnt;
    @Bind(R.id.tv_cancel_auth_amt)
    TextView tvCancelAuthAmt;
    @Bind(R.id.tv_cancel_auth_cnt)
    TextView tvCancelAuthCnt;
    @Bind(R.id.tv_topay_auth_amt)
    TextView tvTopayAuthAmt;
    @Bind(R.id.tv_topay_auth_cnt)
    TextView tvTopayAuthCnt;

    @Bind(R.id.v_zfb_auth)
    View vZfbAuth;
    @Bind(R.id.ll_zfb_auth)
    LinearLayout llZfbAuth;

    @Bind(R.id.llWeCard)
    LinearLayout llWeCard;
    @Bind(R.id.tvRecharge_amt)
    TextView tvRechargeAmt;
    @Bind(R.id.tvRecharge_cnt)
    TextView tvRechargeCnt;

    @Bind(R.id.tvRechargePayAmt)
    TextView tvRechargePayAmt;
    @Bind(R.id.tvRechargePayTimes)
    TextView tvRechargePayTimes;
    @Bind(R.id.tvRechargeRefundAmt)
    TextView tvRechargeRefundAmt;
    @Bind(R.id.tvRechargeRefundTimes)
    TextView tvRechargeRefundTimes;
    @Bind(R.id.ll_cancel)
    View ll_cancel;

    @Bind(R.id.tvWCVerifyTimes)
    TextView tvWCVerifyTimes;
    @Bind(R.id.tvWCVerifyAmt)
    TextView tvWCVerifyAmt;


    /**
     * End of the displayed time range. In daily mode it is the current date in yyyy.MM.dd form,
     * later parsed to build the request date. In shift mode it comes from the server's end settle
     * date.
     */
    private String mNowTime;
    /**
     * Data from the latest successful response. It is null until a request succeeds, which is what
     * the click handlers and print check.
     */
    private AccountDailyVModel.DataBean mModel;
    private static final String NAME_BOOLEAN_isDay = "isDay";
    /**
     * False by default, but getIntentData turns a missing extra into true. Only an explicit false,
     * or a null intent, gives shift mode.
     */
    private boolean isDay = false;
    /**
     * Start of the displayed range. When it is empty or null, the range label shows only mNowTime.
     */
    private String mLastTime;

    /**
     * Launch helper. isDay picks both the layout and which request initView sends.
     */
    public static void toActivity(Activity ac, boolean isDay) {
        Intent intent = new Intent(ac, com.syvano.pos.activity.AccountDailyActivity.class);
        intent.putExtra(NAME_BOOLEAN_isDay, isDay);
        ac.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because isDay decides which layout is inflated. Both
        // layouts need every view the binder looks up, since it throws on a missing id.
        getIntentData();
        if (isDay) {
            setContentView(R.layout.activity_account_daily);
        } else {
            setContentView(R.layout.activity_account_daily_settle);
        }

        // Binding needs the content view already set. init then relies on the bound fields being
        // filled.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(NAME_BOOLEAN_isDay, isDay);
        super.onSaveInstanceState(outState);
    }

    private void init() {
        initTitle();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to daily mode.
            isDay = intent.getBooleanExtra(NAME_BOOLEAN_isDay, true);
        }
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView() {
        if (isDay) {
            title.setTitle("日结");
            // The stored last daily settle time becomes the range start. With start A and current
            // date B the label reads "A-B"; with no stored time it reads just "B".
            mLastTime = TimeUtils.formatShiftSettleTime(SharedPreferencesManager.getInstance().getLastDailySettleTime());
            mNowTime = TimeUtils.getCurrentDottedDate();
            ViewBinder.setTextView(tvClearTime, !TextUtils.isEmpty(mLastTime) ? mLastTime + '-' + mNowTime : mNowTime);
        } else {
            title.setTitle("班结");
            // Shift mode hides the group-coupon row and its divider. These ids are looked up
            // directly, so the settle layout must contain them.
            findViewById(R.id.llGroupCoupon).setVisibility(View.GONE);
            findViewById(R.id.llGroupCoupon_upline).setVisibility(View.GONE);
            // In this mode mLastTime and mNowTime are not filled yet. setView rewrites this label
            // with the server's start and end times once the response arrives.
            ViewBinder.setTextView(tvClearTime, !TextUtils.isEmpty(mLastTime) ? mLastTime + '-' + mNowTime : mNowTime);
        }

        ViewBinder.setTextView(tvStoreName, LoginManager.getInstance().getStore_name());
        ViewBinder.setTextView(tvTerminalNumber, LoginManager.getInstance().getPosId());

        // The auth row and its separator view are shown together only when the permission check
        // passes. Otherwise both are set to GONE and take no space.
        if (UsePermissionUtil.getZfbAuthPermission(this)) {
            vZfbAuth.setVisibility(View.VISIBLE);
            llZfbAuth.setVisibility(View.VISIBLE);
        } else {
            vZfbAuth.setVisibility(View.GONE);
            llZfbAuth.setVisibility(View.GONE);
        }
        if (UsePermissionUtil.hasWXLPKPermission(this)) {
            llWeCard.setVisibility(View.VISIBLE);
        } else {
            llWeCard.setVisibility(View.GONE);
        }


        if (isDay) {
            // mNowTime is parsed with pattern yyyy.MM.dd and re-emitted as yyyyMMdd, so the
            // request date is the same day with the dots removed. Both steps assume mNowTime
            // matches that pattern.
            requestAccountDailyV3(TimeUtils.timeFormat(TimeUtils.timeFormatData(mNowTime, "yyyy.MM.dd"), "yyyyMMdd"));
        } else {
            requestSettleTime();
        }
    }

    private void requestSettleTime() {
        // This request takes no date. The shift range comes back in the response's start and end
        // settle dates.
        RequestModel req = RequestModelFactory.buildShiftSettleDailyModel();
        HttpUtil.getInstance().post(req, new RequestCallBack<AccountDailyVModel>() {
            @Override
            public void onSuccess(AccountDailyVModel response) {
                // Both a success flag and non-null data are required. Otherwise the server message
                // is shown, and confirming it closes the screen, so no half-filled summary stays
                // open.
                if (response.isSuccess()
                        && response.getData() != null) {
                    mModel = response.getData();
                    setView(response.getData());
                } else {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Base callback handling runs first, then the screen closes at once without
                // waiting for the user.
                super.onFailure(e);
                finish();
            }
        });
    }


    /**
     * deal_date is the yyyyMMdd string built from mNowTime in initView.
     */
    private void requestAccountDailyV3(String deal_date) {
        RequestModel req = RequestModelFactory.buildAccountDailyModel(deal_date);
        HttpUtil.getInstance().post(req, new RequestCallBack<AccountDailyVModel>() {
            @Override
            public void onSuccess(AccountDailyVModel response) {
                if (response.isSuccess()
                        && response.getData() != null) {
                    mModel = response.getData();
                    setView(response.getData());
                    // Automatic bank card settlement starts only when all of these hold: the
                    // response has a bank section, the bank permission value is exactly 1, the
                    // channel check passes and the bank app is installed. Its outcome arrives in
                    // onActivityResult under request code 54.
                    if (mModel.getBank_pay_count() != null) {
                        if (1 == LoginManager.getInstance().getBank_permissions()) {
                            //银行卡结算
                            if (LoginManager.getInstance().isSHHS_channel()) {
                                if (CheckUtil.checkBankAppInstall(AccountDailyActivity.this))
                                    SHHSClear();
                            } else if (LoginManager.getInstance().isSTARPOS_channel()) {
                            }
                        }
                    }
                } else {
                    CustomDialog.alert(response.getMsg(), new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmListener() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                finish();
            }
        });
    }

    private void setView(AccountDailyVModel.DataBean data) {
        // In shift mode the header range is replaced with the server's start and end settle times,
        // and the label is rebuilt with the same "start-end" rule as in initView.
        if (!isDay) {
            mLastTime = TimeUtils.formatSettleTime(data.getStart_settle_date());
            mNowTime = TimeUtils.formatSettleTime(data.getEnd_settle_date());
            ViewBinder.setTextView(tvClearTime, !TextUtils.isEmpty(mLastTime) ? mLastTime + '-' + mNowTime : mNowTime);
        }
        // Each section is null-checked on its own, and a missing section leaves its views at the
        // layout's default text. Amounts get a ￥ prefix and counts are wrapped in a label; for
        // example, pay_times 3 becomes 收单(3笔).
        if (data.getBarcode_pay_count() != null) {
            ViewBinder.setTextView(tvPayAmt, "￥" + data.getBarcode_pay_count().getPay_amt());
            ViewBinder.setTextView(tvPayTimes, "收单(" + data.getBarcode_pay_count().getPay_times() + "笔)");
            ViewBinder.setTextView(tvPayRefundAmt, "￥" + data.getBarcode_pay_count().getRefund_amt());
            ViewBinder.setTextView(tvPayRefundTimes, "退款(" + data.getBarcode_pay_count().getRefund_times() + "笔)");
            ViewBinder.setTextView(tvPayCancelAmt, "￥" + data.getBarcode_pay_count().getCancel_amt());
            ViewBinder.setTextView(tvPayCancelTimes, "撤销(" + data.getBarcode_pay_count().getCancel_times() + "笔)");

            ViewBinder.setTextView(tvPayAuthAmt, "￥" + data.getBarcode_pay_count().getPay_auth_amt());
            ViewBinder.setTextView(tvPayAuthCnt, "冻结(" + data.getBarcode_pay_count().getPay_auth_cnt() + "笔)");

            ViewBinder.setTextView(tvCancelAuthAmt, "￥" + data.getBarcode_pay_count().getCancel_auth_amt());
            ViewBinder.setTextView(tvCancelAuthCnt, "撤销(" + data.getBarcode_pay_count().getCancel_auth_cnt() + "笔)");

            ViewBinder.setTextView(tvTopayAuthAmt, "￥" + data.getBarcode_pay_count().getTopay_auth_amt());
            ViewBinder.setTextView(tvTopayAuthCnt, "转支付(" + data.getBarcode_pay_count().getTopay_auth_cnt() + "笔)");
        }
        if (data.getSyvano_card_count() != null) {
            ViewBinder.setTextView(tvVerifyTimes, data.getSyvano_card_count().getVerify_times() + "次");
            ViewBinder.setTextView(tvVerifyAmt, "￥" + data.getSyvano_card_count().getVerify_amt());
            ViewBinder.setTextView(tvVerifyCancelAmt, "￥" + data.getSyvano_card_count().getCancel_amt());
            ViewBinder.setTextView(tvVerifyCancelTimes, "撤销(" + data.getSyvano_card_count().getCancel_times() + "笔)");
            ViewBinder.setTextView(tvSendTimes, data.getSyvano_card_count().getSend_times() + "次");
            ViewBinder.setTextView(tvSendAmt, "￥" + data.getSyvano_card_count().getSend_amt());
        }

        if (data.getBank_pay_count() != null) {
            ViewBinder.setTextView(tvBankPayPayAmt, "￥" + data.getBank_pay_count().getPay_amt());
            ViewBinder.setTextView(tvBankPayPayTimes, "收单(" + data.getBank_pay_count().getPay_times() + "笔)");
            ViewBinder.setTextView(tvBankPayRefundAmt, "￥" + data.getBank_pay_count().getRefund_amt());
            ViewBinder.setTextView(tvBankPayRefundTimes, "退款(" + data.getBank_pay_count().getRefund_times() + "笔)");
            ViewBinder.setTextView(tvBankPayCancelAmt, "￥" + data.getBank_pay_count().getCancel_amt());
            ViewBinder.setTextView(tvBankPayCancelTimes, "撤销(" + data.getBank_pay_count().getCancel_times() + "笔)");
            // On this channel the cancel row is made INVISIBLE, which keeps its space. The refund
            // row is then overwritten with the cancel figures and a 撤销 label, replacing the refund
            // values set just above.
            if (LoginManager.getInstance().isSTARPOS_channel()) {
                ll_cancel.setVisibility(View.INVISIBLE);
                ViewBinder.setTextView(tvBankPayRefundAmt, "￥" + data.getBank_pay_count().getCancel_amt());
                ViewBinder.setTextView(tvBankPayRefundTimes, "撤销(" + data.getBank_pay_count().getCancel_times() + "笔)");
            }

        }
        if (data.getBarcode_pay_list() != null
                && data.getBarcode_pay_list().getRecharge() != null) {
            // Recharge figures are filled only in daily mode, even when the server sends them in
            // shift mode.
            if (isDay) {
                ViewBinder.setTextView(tvRechargePayAmt, "￥" + data.getBarcode_pay_list().getRecharge().getPay_amt());
                ViewBinder.setTextView(tvRechargePayTimes, "收单(" + data.getBarcode_pay_list().getRecharge().getPay_times() + "笔)");
                ViewBinder.setTextView(tvRechargeRefundAmt, "￥" + data.getBarcode_pay_list().getRecharge().getRefund_amt());
                ViewBinder.setTextView(tvRechargeRefundTimes, "退款(" + data.getBarcode_pay_list().getRecharge().getRefund_times() + "笔)");
                ViewBinder.setTextView(tvRechargeAmt, "￥" + data.getBarcode_pay_list().getRecharge().getRecharge_amt());
                ViewBinder.setTextView(tvRechargeCnt, "充值(" + data.getBarcode_pay_list().getRecharge().getRecharge_cnt() + "笔)");
            }
        }
        // Only the verify count and amount are shown for this card type. The count is suffixed
        // with 次 rather than wrapped in a label.
        if (data.getWecard_count() != null) {
            ViewBinder.setTextView(tvWCVerifyTimes, data.getWecard_count().getVerify_times() + "次");
            ViewBinder.setTextView(tvWCVerifyAmt, "￥" + data.getWecard_count().getVerify_amt());
        }
    }


    @OnClick({R.id.llBarcodePay, R.id.llSyvanoCard, R.id.btnPrint ,R.id.llWeCard})
    public void onClick(View view) {
        // Every branch except printing needs mModel, so taps on the detail rows do nothing before
        // a response has arrived.
        switch (view.getId()) {
            case R.id.llBarcodePay:
                if (mModel != null) {
                    AccountDailyBarcodePaListActivity.toActivity(AccountDailyActivity.this, mModel.getBarcode_pay_list());
                }
                break;
            case R.id.llSyvanoCard://卡券明细
                if (mModel != null) {
                    // The detail screen receives the response's resid, a type code ("1" here, "2"
                    // for the other card row), the current mode and the screen title.
                    AccountDailyDetailActivity.toActivity(this, mModel.getResid(), "1", isDay, "翼码卡券明细");
                }
                break;
            case R.id.llWeCard://卡券明细
                if (mModel != null) {
                    AccountDailyDetailActivity.toActivity(this, mModel.getResid(), "2", isDay, "微信礼品卡明细");
                }
                break;
            case R.id.btnPrint:
                print();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 54 matches the request code used in SHHSClear. The response code is read with "" as the
        // fallback, so anything other than exactly "00", including a missing code, raises the
        // manual-settlement alert.
        if (requestCode == 54) {//银行卡-结算
            if (!"00".equals(IntentUtil.getExtra(data, "responseCode", ""))) {
                CustomDialog.alert("银行卡结算失败，请使用上海华势APP手动进行结算.");
            }
        }
    }

    /**
     * 上海华势-结算
     */
    private void SHHSClear() {
        try {
            // Asks an external payment app, through this action, for transaction type 54 as
            // operator 01. If no app handles the action, startActivityForResult throws
            // ActivityNotFoundException, which is caught and only logged, so the user sees no
            // message.
            Intent intent = new Intent("android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 54);
            intent.putExtra("operatorNo", "01");
            startActivityForResult(intent, 54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void print() {
        if (mModel != null) {
            // Prints the server-supplied print text as is and uses no screen values. The printout
            // therefore reflects the last successful response, not the labels.
            new PrintUtil(this).printBySC(mModel.getPrint_text_json(), null);
        }
    }

}
