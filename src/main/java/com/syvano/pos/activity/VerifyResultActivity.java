/*
 * Shows the outcome of a successful voucher verification and lets the operator print receipts. A
 * caller starts it through one of two toActivity overloads, each putting one Serializable result
 * model into the Intent. onCreate then binds views and runs getIntentData, initTitle and initView
 * in that order, since initView reads the model fields that getIntentData fills. At most one of
 * mCheckCodeModel and mCheckMoneyPwdModel is non-null afterwards, and both initView and onClick
 * branch on which one it is. Code results read most values from a nested ret_data object, while
 * money-password results read them directly from data.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.model.base.CheckCodeModel;
import com.syvano.pos.model.base.CheckMoneyPwdModel;
import com.syvano.pos.utils.PrintUtil;
import com.syvano.pos.utils.TimeUtils;

/***
 * Description 验证结果
 */
public class VerifyResultActivity extends BaseActivity {
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    //手机号码
    @Bind(R.id.tvVPhone)
    TextView tvVPhone;
    //券名称
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.tvRemainMoney)
    TextView tvRemainMoney;
    @Bind(R.id.tvTradingType)
    TextView tvTradingType;
    @Bind(R.id.tvSerialNumber)
    TextView tvSerialNumber;
    @Bind(R.id.tvTradingHours)
    TextView tvTradingHours;
    @Bind(R.id.tvTerminalNumber)
    TextView tvTerminalNumber;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvCreditOperator)
    TextView tvCreditOperator;
    @Bind(R.id.l_vouchers)
    LinearLayout lVouchers;
    @Bind(R.id.tvVerifiedNum)
    TextView tvVerifiedNum;
    @Bind(R.id.tvRemainNum)
    TextView tvRemainNum;
    @Bind(R.id.l_number_vouchers)
    LinearLayout lNumberVouchers;

    private static final String CHECK_CODE_MODEL = "check_code_model";
    private static final String CHECK_MONEY_PWD_MODEL = "check_money_pwd_model";
    private CheckCodeModel mCheckCodeModel;
    private CheckMoneyPwdModel mCheckMoneyPwdModel;


    /**
     * Starts this screen for a code-verification result and finishes the calling activity unless
     * it is MainActivity, so back navigation from here skips any other caller.
     */
    public static void toActivity(Activity mContext, CheckCodeModel mCheckCodeModel) {
        Intent intent = new Intent(mContext, VerifyResultActivity.class);
        intent.putExtra(CHECK_CODE_MODEL, mCheckCodeModel);
        mContext.startActivity(intent);
        if (!(mContext instanceof MainActivity)) {
            mContext.finish();
        }
    }

    /**
     * Works like the overload above for a money-password result. Because finish needs an Activity,
     * the Context is cast, so any caller other than MainActivity must actually be an Activity or
     * the cast throws ClassCastException.
     */
    public static void toActivity(Context mContext, CheckMoneyPwdModel mCheckMoneyPwdModel) {
        Intent intent = new Intent(mContext, VerifyResultActivity.class);
        intent.putExtra(CHECK_MONEY_PWD_MODEL, mCheckMoneyPwdModel);
        mContext.startActivity(intent);
        if (!(mContext instanceof MainActivity)) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyresult);
        // setContentView must come before the bind, and the bind before init, because initTitle
        // and initView write into the bound fields.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        getIntentData();
        initTitle();
        initView();
    }

    /**
     * 获取Intent Extra里的参数
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(CHECK_CODE_MODEL)) {
                mCheckCodeModel = (CheckCodeModel) intent.getSerializableExtra(CHECK_CODE_MODEL);
                mCheckMoneyPwdModel = null;

            }
            // If both extras are present, this second check wins: mCheckCodeModel is cleared and
            // only the money-password model is kept. With neither extra, both fields stay null,
            // and the screen keeps only its layout defaults.
            if (intent.hasExtra(CHECK_MONEY_PWD_MODEL)) {
                mCheckCodeModel = null;
                mCheckMoneyPwdModel = (CheckMoneyPwdModel) intent.getSerializableExtra(CHECK_MONEY_PWD_MODEL);
            }
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("验证详情");
    }

    @Override
    public void initView() {
        // Requires the model, its data and its ret_data to be present. Otherwise this whole branch
        // is skipped and the labels keep their layout text.
        if (mCheckCodeModel != null && mCheckCodeModel.getData() != null && mCheckCodeModel.getData().getRet_data() != null) {
            CheckCodeModel.DataBean dataBean = mCheckCodeModel.getData();
            tvStatus.setText("验证成功");
            tvVPhone.setText(dataBean.getRet_data().getPhone_no());
            // print_inner_text is appended on a new line only when it is non-empty, so a missing
            // or blank value adds no trailing newline.
            StringBuilder sb = new StringBuilder(dataBean.getRet_data().getBatch_desc());
            if (!TextUtils.isEmpty(dataBean.getPrint_inner_text())) {
                sb.append("\n").append(dataBean.getPrint_inner_text());
            }
            tvName.setText(sb.toString());
            tvMoney.setText(dataBean.getRet_data().getTx_amt());
            tvRemainMoney.setText(dataBean.getRet_data().getRemain_amt());
            tvTradingType.setText("验码");
            tvSerialNumber.setText(dataBean.getRet_data().getPos_seq());
            tvTradingHours.setText(dataBean.getRet_data().getTrans_time());
            // Terminal, store and operator come from the outer data object, not from ret_data.
            tvTerminalNumber.setText(dataBean.getPos_id());
            tvStoreName.setText(dataBean.getPos_name());
            tvCreditOperator.setText(dataBean.getOperator());

            CheckCodeModel.DataBean.RetDataBean retDataBean = dataBean.getRet_data();
            if (retDataBean != null) {
                String verify_type = retDataBean.getVerify_type();
                if (!TextUtils.isEmpty(verify_type)) {
                    // Verify type "1" shows both the count panel (used and remaining times) and
                    // the amount panel. Any other non-empty value shows only the amount panel and
                    // hides the count panel, and so does an empty or null value.
                    if ("1".equals(verify_type)) {
                        //面额+次数
                        lNumberVouchers.setVisibility(View.VISIBLE);
                        tvVerifiedNum.setText(retDataBean.getUse_times());
                        tvRemainNum.setText(retDataBean.getRemain_times());
                        lVouchers.setVisibility(View.VISIBLE);
                        tvMoney.setText(retDataBean.getTx_amt());
                        tvRemainMoney.setText(retDataBean.getRemain_amt());
                    } else {
                        //面额
                        lVouchers.setVisibility(View.VISIBLE);
                        lNumberVouchers.setVisibility(View.GONE);
                        tvMoney.setText(retDataBean.getTx_amt());
                        tvRemainMoney.setText(retDataBean.getRemain_amt());
                    }
                } else {

                    lNumberVouchers.setVisibility(View.GONE);
                    lVouchers.setVisibility(View.VISIBLE);
                    tvMoney.setText(retDataBean.getTx_amt());
                    tvRemainMoney.setText(retDataBean.getRemain_amt());
                }

            }
        }
        if (mCheckMoneyPwdModel != null && mCheckMoneyPwdModel.getData() != null) {
            CheckMoneyPwdModel.DataBean dataBean = mCheckMoneyPwdModel.getData();
            tvStatus.setText("验证成功");
            tvVPhone.setText(dataBean.getPhone_no());
            tvName.setText(dataBean.getBatch_desc());
            tvTradingType.setText("验码");
            tvSerialNumber.setText(dataBean.getPos_seq());
            // trans_time is expected in yyyyMMddHHmmss form. TimeUtils.timeFormatData parses it to
            // a long, which is formatted back as yyyy-MM-dd HH:mm:ss. The code-result branch
            // instead shows its time string unchanged.
            long lon = TimeUtils.timeFormatData(dataBean.getTrans_time(), "yyyyMMddHHmmss");
            String paySuccessTime = TimeUtils.timeFormat(lon, "yyyy-MM-dd HH:mm:ss");
            tvTradingHours.setText(paySuccessTime);
            tvTerminalNumber.setText(dataBean.getPos_id());
            tvStoreName.setText(dataBean.getPos_name());
            tvCreditOperator.setText(dataBean.getOperator());
            // Same panel rule as the code branch: "1" shows counts plus amounts, and anything else
            // shows amounts only.
            String verify_type = dataBean.getVerify_type();
            if (!TextUtils.isEmpty(verify_type)) {
                if ("1".equals(verify_type)) {
                    //面额+次数
                    lNumberVouchers.setVisibility(View.VISIBLE);
                    tvVerifiedNum.setText(dataBean.getUse_times());
                    tvRemainNum.setText(dataBean.getRemain_times());
                    lVouchers.setVisibility(View.VISIBLE);
                    tvMoney.setText(dataBean.getTx_amt());
                    tvRemainMoney.setText(dataBean.getRemain_amt());
                } else {
                    //面额
                    lVouchers.setVisibility(View.VISIBLE);
                    lNumberVouchers.setVisibility(View.GONE);
                    tvMoney.setText(dataBean.getTx_amt());
                    tvRemainMoney.setText(dataBean.getRemain_amt());
                }
            } else {

                lNumberVouchers.setVisibility(View.GONE);
                lVouchers.setVisibility(View.VISIBLE);
                tvMoney.setText(dataBean.getTx_amt());
                tvRemainMoney.setText(dataBean.getRemain_amt());
            }
        }
    }

    @OnClick(R.id.btnPrint)
    public void onClick() {
        // Because getIntentData keeps at most one model, at most one of these blocks runs per
        // click. Each block passes the shop and customer print JSON strings from the result data
        // to PrintUtil.printBySC.
        if (mCheckCodeModel != null && mCheckCodeModel.getData() != null) {
            PrintUtil mPintPresent = new PrintUtil(VerifyResultActivity.this);
            mPintPresent.printBySC(mCheckCodeModel.getData().getShop_print_json(), mCheckCodeModel.getData().getCustomer_print_json());
        }
        if (mCheckMoneyPwdModel != null && mCheckMoneyPwdModel.getData() != null) {
            PrintUtil mPintPresent = new PrintUtil(VerifyResultActivity.this);
            mPintPresent.printBySC(mCheckMoneyPwdModel.getData().getShop_print_json(), mCheckMoneyPwdModel.getData().getCustomer_print_json());
        }
    }
}
