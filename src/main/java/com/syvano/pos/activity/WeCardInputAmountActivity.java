/*
 * Collects a transaction amount for a card code and submits it for verification. toActivity passes
 * the code, a brand name and an overplus string as extras. onCreate binds the views, then
 * getIntentData fills the labels, attaches the custom keyboard to the amount field and registers a
 * confirm listener. Confirming constructs a WeCardVerifyInterface with this activity, the stored
 * code and the trimmed input.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.http.WeCardVerifyInterface;
import com.syvano.pos.utils.NumberUtil;

public class WeCardInputAmountActivity extends BaseFragmentActivity {


    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.etMoney)
    ClearEditText etMoney;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;
    @Bind(R.id.title)
    SimpleTitleBar title;
    private static final String CODE = "code";
    private static final String BRAND_NAME = "brand_name";
    private static final String OVERPLUS = "overplus";
    /**
     * Kept only so it can be handed to WeCardVerifyInterface when the keyboard's confirm fires.
     */
    private String code;

    public static void toActivity(Activity mContext, String code, String brand_name, String overplus) {
        Intent intent = new Intent(mContext, WeCardInputAmountActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(BRAND_NAME, brand_name);
        intent.putExtra(OVERPLUS, overplus);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_card_input_amount);
        ButterKnife.bind(this);
        getIntentData();
    }

    /**
     * 获取Intent Extra里的参数
     */
    private void getIntentData() {

        title.setTitle("输入交易金额");

        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getStringExtra(CODE);
            tvName.setText(intent.getStringExtra(BRAND_NAME));

            // The overplus extra must be a whole-number string, because Long.parseLong throws
            // NumberFormatException on null or non-numeric text. The parsed long goes through
            // NumberUtil.getLongToDouble before display.
            tvMoney.setText(NumberUtil.getLongToDouble(Long.parseLong(intent.getStringExtra(OVERPLUS))));
        }
        keyboard.showKeyboard(etMoney);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // etMoney is read when confirm fires, not when the listener is registered. The
                // constructed object is not stored.
                new WeCardVerifyInterface(WeCardInputAmountActivity.this, WeCardInputAmountActivity.this.code, etMoney.getTrimText());
            }
        });
    }
}
