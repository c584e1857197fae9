/*
 * Takes a verification code on the custom keyboard and, once it is non-empty, passes it to
 * VerifyCodePayDetailActivity. The screen is reached through the reused intent of the previous
 * screen, so extras set there, such as the phone number and order amount, are still present
 * alongside the POS_SEQ added here.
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

/**
 * 输入验证码
 */
public class InputVerifyCodeActivity extends BaseActivity {
    public static final String POS_SEQ = "pos_seq";
    //view
    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.et)
    ClearEditText et;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;

    /**
     * posSeq may be empty, as it is on the type 2 path of the phone screen. The caller is finished
     * after this screen starts.
     */
    public static void toActivity(Activity activity, String posSeq) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, InputVerifyCodeActivity.class);
        intent.putExtra(POS_SEQ, posSeq);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verify_code);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initKeyboardPopup();
    }

    @Override
    public void initTitle() {
        title.setTitle("输入验证码");
    }

    private void initKeyboardPopup() {
        keyboard.showKeyboard(et);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // checkNull is given the message text for an empty code, and navigation happens
                // only when it returns true.
                if (CheckUtil.checkNull(et.getTrimText(), "验证码不能为空")) {
                    VerifyCodePayDetailActivity.toActivity(InputVerifyCodeActivity.this,et.getTrimText());
                }
            }
        });
    }

}
