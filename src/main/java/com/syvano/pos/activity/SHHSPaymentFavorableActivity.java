/*
 * Confirmation screen for a discount: it shows the order amount, the discount amount and the
 * amount to pay, passed in as Intent extras. The caller starts it for a result. Confirming returns
 * RESULT_OK (901). The title bar's back arrow and the hardware back key both return RESULT_CANCEL
 * (902). Either way the returned Intent is empty, so only the result code matters.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvano.pos.R;
import com.syvano.pos.customview.SimpleTitleBar;

public class SHHSPaymentFavorableActivity extends BaseActivity {

    public static final int FAVORABLE_CODE = 900;
    public static final String ORDER_AMT = "orderAmt";// 订单金额
    public static final String DISCOUNT_AMT = "discountAmt";// 优惠金额
    public static final String TRANS_AMT = "transAmt";// 实付金额
    /**
     * Inside this class this constant hides Activity.RESULT_OK (-1). A caller must compare against
     * SHHSPaymentFavorableActivity.RESULT_OK or 901.
     */
    public static final int RESULT_OK = 901;// 确认优惠；同意
    public static final int RESULT_CANCEL = 902;// 拒绝优惠；

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.tvOrderAmt)
    TextView tvOrderAmt;
    @Bind(R.id.tvDiscountAmt)
    TextView tvDiscountAmt;
    @Bind(R.id.tvTransAmt)
    TextView tvTransAmt;

    /**
     * The three amounts are passed as plain strings and shown without any formatting. requestCode
     * comes back unchanged in the caller's onActivityResult.
     */
    public static void toActivityForResult(Activity activity, String orderAmt, String discountAmt, String transAmt, int requestCode) {
        Intent intent = new Intent(activity, SHHSPaymentFavorableActivity.class);
        intent.putExtra(ORDER_AMT, orderAmt);
        intent.putExtra(DISCOUNT_AMT, discountAmt);
        intent.putExtra(TRANS_AMT, transAmt);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shhs_payment_favorable);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntentData();
        initTitle();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null, which leaves that TextView empty.
            tvOrderAmt.setText(intent.getStringExtra(ORDER_AMT));
            tvDiscountAmt.setText(intent.getStringExtra(DISCOUNT_AMT));
            tvTransAmt.setText(intent.getStringExtra(TRANS_AMT));
        }
    }

    @Override
    public void initTitle() {
        title.setTitle("收款");
        title.setLeftTextView(R.mipmap.arrows_left, new SimpleTitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View view) {
                Intent resultIntent = new Intent();
                // The back arrow gives the same result as the hardware back key: a cancel with an
                // empty Intent.
                setResult(RESULT_CANCEL, resultIntent);
                finish();
            }
        });
    }

    @OnClick(R.id.btnConfirm)
    public void onClick() {
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Sets the cancel result before super handles the key, so backing out never returns the
        // default result code.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            Intent resultIntent = new Intent();
            setResult(RESULT_CANCEL, resultIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
