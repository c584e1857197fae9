/*
 * Shows a settlement summary for the logged-in store and terminal. On creation it reads a start
 * time from the launch intent, fills in the store name and terminal id, and requests the summary
 * over Volley. A successful response is parsed with Gson into mModel. Its transaction time is
 * saved to shared preferences and shown with the start time as a range, and its barcode-payment
 * totals fill the text views. The print button prints the model's print text, so it only acts
 * after a response has arrived.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.syvano.pos.R;
import com.syvano.pos.application.WangCaiApplication;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.CustomDialog;
import com.syvano.pos.model.SettleDailyModel;
import com.syvano.pos.utils.GsonUtil;
import com.syvano.pos.utils.IntentUtil;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.utils.ToastUtil;
import com.syvano.pos.utils.ViewBinder;
import com.syvano.pos.volleyimageco.imagecorequest.SettleDailyRequest;
import com.syvano.pos.volleyimageco.model.CommonResp;
import com.syvano.pos.volleyimageco.volleytool.ParseTool;

public class SettleDailyActivity extends BaseActivity {

    /**
     * These are intent extra keys. PRE_TIME carries the start of the shown period from toActivity
     * to getIntentData.
     */
    private static final String NOW_TIME = "now_time";
    private static final String PRE_TIME = "last_time";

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
    @Bind(R.id.tvVerifyTimes)
    TextView tvVerifyTimes;
    @Bind(R.id.tvVerifyAmt)
    TextView tvVerifyAmt;
    @Bind(R.id.tvVerifyCancelAmt)
    TextView tvVerifyCancelAmt;
    @Bind(R.id.tvVerifyCancelTimes)
    TextView tvVerifyCancelTimes;
    @Bind(R.id.tvGroupCouponVerifyTimes)
    TextView tvGroupCouponVerifyTimes;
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

    @Bind(R.id.btnPrint)
    Button btnPrint;
    @Bind(R.id.llBarcodePay)
    LinearLayout llBarcodePay;
    @Bind(R.id.llSyvanoCard)
    LinearLayout llSyvanoCard;
    @Bind(R.id.llGroupCoupon)
    LinearLayout llGroupCoupon;


    /**
     * Holds the transaction time last read from shared preferences, refreshed each time
     * displayLastSettleTime runs.
     */
    private String mLastTime;
    /**
     * Holds the parsed result of the latest successful request. It stays null until one arrives,
     * and print does nothing while it is null.
     */
    private SettleDailyModel mModel;

    /**
     * Start time taken from the launch intent. It may be null when the extra is absent, and it is
     * shown as the start of the range in tvClearTime.
     */
    private String mPre_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_daily);
        // Fields have to be bound before init, because initTitle and initView write to title and
        // the text views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Starts this screen with preTime stored under PRE_TIME, which is where getIntentData reads
     * it.
     */
    public static void toActivity(Activity activity, String preTime, String nowTime) {
        Intent intent = new Intent();
        intent.setClass(activity, SettleDailyActivity.class);
        intent.putExtra(PRE_TIME, preTime);
        activity.startActivity(intent);
    }

    /**
     * The intent extra is read before initView sends the request, because the response handler
     * uses mPre_time to build the time range.
     */
    private void init() {
        getIntentData();
        initTitle();
        initView();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPre_time = intent.getStringExtra(PRE_TIME);
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("班结");
    }

    @Override
    public void initView() {

        // Store name and terminal id come from the login manager and are shown before the request
        // goes out.
        ViewBinder.setTextView(tvStoreName, LoginManager.getInstance().getStore_name());
        ViewBinder.setTextView(tvTerminalNumber, LoginManager.getInstance().getPosId());

        requestAccountDailyV3();
    }

    private void displayLastSettleTime() {

        // Reads back the value the response handler has just stored, so the end of the range is
        // the server's transaction time.
        mLastTime = SharedPreferencesManager.getInstance().getLastSettleTime();

        // The range is written only when the stored time is longer than 13 characters; an empty or
        // shorter value leaves tvClearTime unchanged. mPre_time is the start and mLastTime the
        // end, split over two lines by the newline.
        if (!TextUtils.isEmpty(mLastTime) && mLastTime.length() > 13) {
            tvClearTime.setText(TimeUtils.formatSettleTime(mPre_time) + "至\n" + TimeUtils.formatSettleTime(mLastTime));
        }
    }

    private void requestAccountDailyV3() {

        // Both the success listener and the error listener close this dialog, so every outcome of
        // the request dismisses it.
        showDialog();

        SettleDailyRequest settleDailyRequest = new SettleDailyRequest(new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {

                // Dismissed first so the dialog closes whether or not the response reports
                // success.
                dismissDialog();

                CommonResp commonResp = ParseTool.parseToCommonResp(response);
                if (commonResp.isSuccess()) {
                    // The respData element is turned back into JSON text and parsed by Gson into
                    // the model. A null result skips both steps below.
                    mModel = GsonUtil.GsonToBean(commonResp.getRespData().toString(), SettleDailyModel.class);

                    if (mModel != null && !TextUtils.isEmpty(mModel.getTrans_time())) {
                        // The time is saved before displayLastSettleTime runs, because that method
                        // reads it from shared preferences rather than from the model.
                        SharedPreferencesManager.getInstance().setLastSettleTime(mModel.getTrans_time());
                        displayLastSettleTime();
                    }

                    if (mModel != null) {
                        setView(mModel);
                    }
                } else {
                    // When the response is not a success, the server's description is shown as a
                    // toast and mModel keeps its previous value.
                    ToastUtil.showToast(commonResp.getResp_desc());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // Network failures show the Volley error message and leave mModel untouched.
                ToastUtil.showToast(error.getMessage());
            }
        });

        WangCaiApplication.sendRequest(settleDailyRequest);
    }

    private void setView(SettleDailyModel data) {
        // Only the barcode-payment block is written, and only when the model carries it. Amounts
        // get the currency sign in front and counts are wrapped in label text, so pay_times 3
        // shows as 收单(3笔).
        if (data.getBarcode_pay_count() != null) {
            ViewBinder.setTextView(tvPayAmt, "￥" + data.getBarcode_pay_count().getPay_amt());
            ViewBinder.setTextView(tvPayTimes, "收单(" + data.getBarcode_pay_count().getPay_times() + "笔)");

            ViewBinder.setTextView(tvPayRefundAmt, "￥" + data.getBarcode_pay_count().getRefund_amt());
            ViewBinder.setTextView(tvPayRefundTimes, "退款(" + data.getBarcode_pay_count().getRefund_times() + "笔)");
        }


    }


    @OnClick({R.id.llBarcodePay, R.id.llSyvanoCard, R.id.btnPrint, R.id.llGroupCoupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBarcodePay:
                if (mModel != null) {
                }
                break;

            case R.id.llSyvanoCard:
                if (mModel != null) {
                }
                break;

            // Goes through print, which needs mModel from a successful request.
            case R.id.btnPrint:
                print();
                break;

            case R.id.llGroupCoupon:
                if (mModel != null) {
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result for request code 54, the same code SHHSClear starts with. The
        // response code defaults to an empty string, so a null data intent or a missing code also
        // counts as failure and shows the alert. Only "00" avoids it.
        if (requestCode == 54 && !"00".equals(IntentUtil.getExtra(data,
                "responseCode", ""))) {
            CustomDialog.alert("银行卡结算失败，请使用上海华势APP手动进行结算.");
        }
    }

    /**
     * Starts an external payment app by intent action, with transaction type 54 and operator "01",
     * and expects the result in onActivityResult. If starting fails, for example because no
     * installed app handles the action, the exception is only printed.
     */
    private void SHHSClear() {
        try {
            Intent intent = new Intent(
                    "android.intent.action.NEWLAND.PAYMENT");
            intent.putExtra("transType", 54);
            intent.putExtra("operatorNo", "01");
            startActivityForResult(intent, 54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void print() {
        if (mModel != null) {
            // Passes the model's print text to the print utility, with null as the second
            // argument.
            new PrintUtil(this).printBySC(mModel.getPrint_text_json(), null);
        }
    }


}
