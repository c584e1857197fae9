/*
 * Shows the day-end settlement for a given date and prints it as a text slip. A caller starts it
 * through toActivity with the date; onCreate binds the views and then fetches the AccountDaily
 * report for that date. A successful reply fills the on-screen totals for barcode payments, bank
 * cards and verifications and also builds the print text in dataa. mModel keeps the reply so the
 * detail screens can be opened from it, and the print button sends dataa to the printer on a
 * worker thread. Both mModel and dataa stay empty until the reply has arrived.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.syvano.pos.model.base.AccountDailyModel;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.ViewBinder;

/**
 * 日结成功，展示并打印日结单
 */
public class DayClearSucceedActivity extends BaseActivity {

    /**
     * 结算时间的 Intent 参数名
     */
    private static final String DAYCLEARTIME = "dayclearTime";
    @Bind(R.id.title)
    SimpleTitleBar title;  //标题栏
    @Bind(R.id.tvClearTime)
    TextView tvClearTime;  //结算时间：
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;  //门店名称:
    @Bind(R.id.tvTerminalNumber)
    TextView tvTerminalNumber; //终端号：
    @Bind(R.id.tvCodeAmt)
    TextView tvCodeAmt; //收单金额（元）:
    @Bind(R.id.tvCodeNum)
    TextView tvCodeNum; //收单（笔）:
    @Bind(R.id.tvRevocationCodeNum)
    TextView tvRevocationCodeNum; //撤销（笔）:
    @Bind(R.id.tvRevocationCodeAmt)
    TextView tvRevocationCodeAmt; //撤销金额（元）:
    @Bind(R.id.tvBankcardAmt)
    TextView tvBankcardAmt; //收单金额（元）
    @Bind(R.id.tvBankcardNun)
    TextView tvBankcardNun; //收单（笔）
    @Bind(R.id.tvBankcardFavorableNum)
    TextView tvBankcardFavorableNum; //优惠（笔）
    @Bind(R.id.tvBankcardFavorableAmt)
    TextView tvBankcardFavorableAmt; //优惠金额（元）
    @Bind(R.id.tvBankcardRevocationNum)
    TextView tvBankcardRevocationNum; //撤销（笔）
    @Bind(R.id.tvBankcardRevocationAmt)
    TextView tvBankcardRevocationAmt; //撤销金额（元）
    @Bind(R.id.tvBankcardRefundNum)
    TextView tvBankcardRefundNum; //退款（笔）
    @Bind(R.id.tvBankcardRefundAmt)
    TextView tvBankcardRefundAmt; //退款金额（元）
    //-------------验证----------------------
    @Bind(R.id.tvVerifyNum)
    TextView tvVerifyNum; //验证（次）
    @Bind(R.id.tvVerifyAmt)
    TextView tvVerifyAmt; //验证（金额元）
    @Bind(R.id.tvVerifyRevocationNum)
    TextView tvVerifyRevocationNum; //撤销（次）
    @Bind(R.id.tvVerifyRevocationAmt)
    TextView tvVerifyRevocationAmt; //撤销（金额）
    /**
     * Settlement date read from the launching Intent; null when the extra is absent, and passed on
     * unchanged as deal_date.
     */
    private String mTime;

    /**
     * Data part of the last successful AccountDaily reply; null until then, which is why the llVal
     * case checks it before opening its detail screen.
     */
    private AccountDailyModel.DataBean mModel;

    /**
     * Finishes the calling activity right after starting this one, so Back from here does not
     * return to the caller.
     */
    public static void toActivity(Activity activity, String dayclearTime) {
        Intent it = new Intent(activity, DayClearSucceedActivity.class);
        it.putExtra(DAYCLEARTIME, dayclearTime);
        activity.startActivity(it);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_clear_succeed);
        // Binding must come before init, since initTitle and the reply handler write to the bound
        // views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Order matters: the date has to be read before initView sends the request that uses it.
     */
    private void init() {
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData() {
        Intent it = getIntent();
        if (it != null) {
            mTime = it.getStringExtra(DAYCLEARTIME);
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("日结");
    }

    @Override
    public void initView() {
        requestAccountDaily(mTime);
    }

    /**
     * The reply is shown only when code is "0" and data is present; any other code, or missing
     * data, shows the server's msg in a dialog whose confirm button closes this screen.
     */
    private void requestAccountDaily(String deal_date) {
        RequestModel req = new RequestModel();
        req.putAction("AccountDaily");
        req.putParam("deal_date", deal_date);
        HttpUtil.getInstance().post(req, new RequestCallBack<AccountDailyModel>() {
            @Override
            public void onSuccess(AccountDailyModel response) {
                if ("0".equals(response.getCode()) && response.getData() != null) {
                    // Stored before updata so the click handlers work on the same data that is on
                    // screen.
                    mModel = response.getData();
                    updata(response.getData());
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
    }


    /**
     * Fills the three sections from the reply: barcode totals come from the nested pay_total
     * object, bank card and verification totals from top-level getters, and store name and
     * terminal number from LoginManager rather than the reply. The same values are then appended
     * to dataa as the print text.
     */
    private void updata(AccountDailyModel.DataBean data) {
        tvClearTime.setText(data.getTrans_date() + " " + data.getTrans_time());
        tvStoreName.setText(LoginManager.getInstance().getStore_name());
        tvTerminalNumber.setText(LoginManager.getInstance().getPosId());
        String Pay_amt = data.getPay_total().getPay_amt();
        String Pay_times = data.getPay_total().getPay_times();
        String Cancel_times = data.getPay_total().getCancel_times();
        String Cancel_amt = data.getPay_total().getCancel_amt();
        // All sixteen totals go through ViewBinder.setTextView with "0" as the third argument.
        ViewBinder.setTextView(tvCodeAmt, Pay_amt, "0");
        ViewBinder.setTextView(tvCodeNum, Pay_times, "0");
        ViewBinder.setTextView(tvRevocationCodeNum, Cancel_times, "0");
        ViewBinder.setTextView(tvRevocationCodeAmt, Cancel_amt, "0");

        ViewBinder.setTextView(tvBankcardAmt, data.getB_pay_amt(), "0");
        ViewBinder.setTextView(tvBankcardNun, data.getB_pay_times(), "0");
        ViewBinder.setTextView(tvBankcardFavorableNum, data.getB_discount_times(), "0");
        ViewBinder.setTextView(tvBankcardFavorableAmt, data.getB_disacount_amt(), "0");
        ViewBinder.setTextView(tvBankcardRevocationNum, data.getB_cancel_times(), "0");
        ViewBinder.setTextView(tvBankcardRevocationAmt, data.getB_cancel_amt(), "0");
        ViewBinder.setTextView(tvBankcardRefundNum, data.getB_refund_times(), "0");
        ViewBinder.setTextView(tvBankcardRefundAmt, data.getB_refund_amt(), "0");

        ViewBinder.setTextView(tvVerifyNum, data.getVal_sum_num(), "0");
        ViewBinder.setTextView(tvVerifyAmt, data.getVal_sum_amt(), "0");
        ViewBinder.setTextView(tvVerifyRevocationNum, data.getCan_sum_num(), "0");
        ViewBinder.setTextView(tvVerifyRevocationAmt, data.getCan_sum_amt(), "0");
        // dataa is appended to, not replaced, so each call adds a full copy of the slip; updata
        // runs once per successful reply, and the request is sent once from initView.
        dataa.append("——————日结单———————").
                append("\n\n结算时间：" + data.getTrans_date() + " " + data.getTrans_time()).
                append("\n\n门店名称:" + LoginManager.getInstance().getStore_name()).
                append("\n\n终端号：" + LoginManager.getInstance().getPosId()).
                append("\n\n-------------条码支付-----------").
                append("\n收单金额（元）：" + data.getPay_total().getPay_amt()).
                append("\n收单（笔）：" + data.getPay_total().getPay_times()).
                append("\n撤销收单（笔）：" + data.getPay_total().getCancel_times()).
                append("\n撤销金额（元）：" + data.getPay_total().getCancel_amt()).
                append("\n\n--------------银行卡------------").
                append("\n收单金额：" + data.getB_pay_amt()).
                append("\n收单（笔）：" + data.getB_pay_times()).
                append("\n优惠（笔）：" + data.getB_discount_times()).
                append("\n优惠金额（元）：" + data.getB_disacount_amt()).
                append("\n撤销（笔）：" + data.getB_cancel_times()).
                append("\n撤销金额（元）：" + data.getB_cancel_amt()).
                append("\n退款（笔）：" + data.getB_refund_times()).
                append("\n退款金额（元）：" + data.getB_refund_amt()).
                append("\n\n--------------验证--------------").
                append("\n验证（次）：" + data.getVal_sum_num()).
                append("\n验证金额（元）" + data.getVal_sum_amt()).
                append("\n撤销（次）" + data.getCan_sum_num()).
                append("\n撤销金额（元）" + data.getCan_sum_amt()).
                append("\n\n\n\n\n\n");
    }

    /**
     * Print text built by updata. It is a StringBuffer, whose methods are synchronized, because
     * print reads it from a worker thread.
     */
    private StringBuffer dataa = new StringBuffer();

    /**
     * Printing runs on a new thread so the UI thread is not blocked; each press creates its own
     * PrintUtil, prints the current dataa and then calls deltDevice on it. If pressed before the
     * reply arrives, dataa is still empty.
     */
    private void print() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrintUtil printUtil = new PrintUtil(DayClearSucceedActivity.this);
                printUtil.printString(dataa.toString());
                printUtil.deltDevice();
            }
        }).start();
    }

    @OnClick({R.id.llPay, R.id.llBak, R.id.llVal,R.id.btnPrint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPay:  //条码支付
                // mModel is passed as is, so it is null if the reply has not arrived yet.
                DayClearPayDetailActivity.toActivity(this, mModel);
                break;
            case R.id.llBak: // 银行卡
                break;
            case R.id.llVal: // 验证
                // Opens the verification detail only when the reply holds at least one platform
                // validate entry; otherwise the click does nothing.
                if (mModel != null && mModel.getPlatform_validate_list() != null
                        && mModel.getPlatform_validate_list().size() > 0) {
                    DayClearVerificationDetailActivity.toActivity(this, mModel);
                }
                break;
            case R.id.btnPrint:  //打印
                print();
                break;
        }
    }
}
