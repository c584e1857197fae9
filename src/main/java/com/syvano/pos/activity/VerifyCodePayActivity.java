/*
 * Collects a payment amount for verification-code payment using the on-screen keyboard in decimal
 * mode. On confirm, it passes the trimmed amount to InputPhoneNumActivity only if
 * CheckUtil.checkMoney accepts it.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.utils.CheckUtil;

@SuppressWarnings("deprecation")
public class VerifyCodePayActivity extends BaseActivity {
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.etCollectionMoney)
    ClearEditText etCollectionMoney;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;
    /**
     * Intent extra key under which toActivity stores the type value.
     */
    public static final String TYPE = "type";

    public static void toActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, VerifyCodePayActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_pay);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initKeyboardPopup();
    }

    @Override
    public void initTitle() {
        title.setTitle("验证码支付");
    }

    private void initKeyboardPopup() {
        // Switches the keyboard to decimal input before attaching it to the amount field.
        keyboard.setInputType(KeyboardView.NUMBER_DECIMAL);
        keyboard.showKeyboard(etCollectionMoney);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // If the amount fails the check, confirm does nothing and the user stays on this
                // screen.
                if (CheckUtil.checkMoney(etCollectionMoney.getTrimText())) {
                    InputPhoneNumActivity.toActivity(VerifyCodePayActivity.this, etCollectionMoney.getTrimText());
                }
            }
        });
    }
}
