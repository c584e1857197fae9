/*
 * Screen that lets the user choose how many units to verify, from 1 up to a maximum passed in by
 * the caller. toActivityForResult packs the code type, the code and the maximum count as String
 * extras. onCreate inflates and binds the views, then init reads those extras before building the
 * UI, which depends on them. The picker's listener keeps the chosen count in mAmount. Tapping btn
 * sends back the original type and code with the chosen count under the same keys, with result
 * code 801, and closes the screen.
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
import com.syvano.pos.customview.AmountView;
import com.syvano.pos.customview.SimpleTitleBar;

public class SpeedinessVerifyCardActivity extends BaseActivity {

    public static final int     SPEEDINESS_CODE = 800; // 极速验证请求码
    /**
     * This hides Activity.RESULT_OK (-1) inside the class, so setResult sends 801. Callers must
     * compare resultCode with SpeedinessVerifyCardActivity.RESULT_OK, not Activity.RESULT_OK.
     */
    public static final int     RESULT_OK       = 801; // 页面返回数据成功
    public static final String  CODE_TYPE       = "code_type";
    public static final String  CODE            = "code";
    public static final String  VERIFY_COUNT    = "verify_count";                              // 最大数量
    private String mCode_type;
    private String mCode;
    private String mVerify_count;
    @Bind(R.id.title) SimpleTitleBar title;
    @Bind(R.id.tv_content) TextView tvContent;
    @Bind(R.id.amount_view) AmountView amountView;
    private String mAmount;

    /**
     * The values travel as String extras under CODE_TYPE, CODE and VERIFY_COUNT, which
     * getIntentData reads back. The result reaches the caller's onActivityResult with the
     * requestCode given here.
     */
    public static void toActivityForResult(Activity context, String code_type, String code,
                                           String verify_count, int requestCode) {
        Intent intent = new Intent(context, SpeedinessVerifyCardActivity.class);
        intent.putExtra(CODE_TYPE, code_type);
        intent.putExtra(CODE, code);
        intent.putExtra(VERIFY_COUNT, verify_count);
        context.startActivityForResult(intent, requestCode);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speediness_verify_card);
        ButterKnife.bind(this);
        init();
    }

    /**
     * getIntentData must run first because initView reads mVerify_count to set the text and the
     * picker's upper bound.
     */
    private void init() {
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if(intent != null) {
            mCode_type = intent.getStringExtra(CODE_TYPE);
            mCode = intent.getStringExtra(CODE);
            mVerify_count = intent.getStringExtra(VERIFY_COUNT);
        }
    }

    @Override public void initTitle() {
        title.setTitle("极速验证");
    }

    @Override public void initView() {
        tvContent.setText(mVerify_count);
        // The listener goes first, so the starting count (the minimum) is taken too.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override public void onAmountChange(View view, int amount) {
                // The count is kept as a decimal string, so 3 becomes "3". This matches the String
                // form the caller sent under VERIFY_COUNT.
                mAmount = amount + "";
            }
        });
        // VERIFY_COUNT must be a decimal integer string. A null or non-numeric extra makes
        // Integer.valueOf throw here, and onCreate fails. For "5", the picker range becomes 1 to
        // 5.
        amountView.setMinNumAndMaxNum(1, Integer.valueOf(mVerify_count));
    }

    @OnClick(R.id.btn) public void onClick() {
        Intent intent = new Intent();
        // 填入原先的数据
        intent.putExtra(CODE_TYPE, mCode_type);
        intent.putExtra(CODE, mCode);
        // 更新后的核销数
        intent.putExtra(VERIFY_COUNT, mAmount);
        // The returned intent reuses the incoming keys, so the caller reads the updated count from
        // VERIFY_COUNT just as it wrote the maximum.
        setResult(RESULT_OK, intent);
        finish();
    }
}
