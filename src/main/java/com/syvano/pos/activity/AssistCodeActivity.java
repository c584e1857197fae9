/*
 * Collects a code typed on an on-screen keyboard and returns it to the caller through
 * startActivityForResult. After binding, init sets the title and attaches the keyboard to the edit
 * field in AUTO_SPACE mode. It then wires the keyboard's confirm key and the button to the same
 * result-building code.
 */
package com.syvano.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;

/**
 * Keypad screen for an assist code. Confirming returns the code without the keypad's spaces in the "result" extra.
 */
public class AssistCodeActivity extends BaseActivity {
    public static final int ASSIST_CODE = 100;
    /**
     * This constant is 101 and hides Activity.RESULT_OK (-1) inside this class. Callers must
     * compare resultCode against AssistCodeActivity.RESULT_OK, not the platform constant.
     */
    public static final int RESULT_OK = 101;

    @Bind(R.id.title)
    SimpleTitleBar title;// 标题栏
    @Bind(R.id.et)
    ClearEditText et;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;

    /**
     * requestCode is passed through unchanged, and the result reaches the caller's
     * onActivityResult under that code.
     */
    public static void toActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AssistCodeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_code);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitle();
        initKeyboardPopup();
        initEvent();
    }

    @Override
    public void initTitle() {
        title.setTitle("输入辅助码");
    }

    private void initKeyboardPopup() {
        keyboard.showKeyboard(et);
        keyboard.setInputType(KeyboardView.AUTO_SPACE);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                // After trimming, every inner space is also removed; for example, "1234 5678" is
                // returned as "12345678".
                intent.putExtra("result", et.getTrimText().replace(" ", ""));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void initEvent() {
        // The button repeats the keyboard's confirm logic. Any change to the returned extra has to
        // be made in both places.
        btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", et.getTrimText().replace(" ", ""));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
