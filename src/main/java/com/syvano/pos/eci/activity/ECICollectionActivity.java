/*
 * Collects an amount from the on-screen keyboard and returns it to the caller. toActivityForResult
 * starts the screen for a result. onCreate inflates the layout and binds the views before init,
 * because initTitle and initKeyboardPopup use them. Confirming on the keyboard sends the trimmed
 * text back as "amount" with result code 501.
 */
package com.syvano.pos.eci.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.customview.KeyboardView;
import com.syvano.pos.customview.SimpleTitleBar;

public class ECICollectionActivity extends Activity {

    /*进入码*/
    public static final int ECI_COLLECTION_CODE = 500;

    /*返回码*/
    public static final int RESULT_OK = 501;

    @Bind(R.id.title)
    SimpleTitleBar title;
    @Bind(R.id.etCollectionMoney)
    ClearEditText etCollectionMoney;
    @Bind(R.id.keyboard)
    KeyboardView keyboard;

    public static void toActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ECICollectionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eci_collection);
        // Binding must come before init, since the view fields stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initTitle();
        initKeyboardPopup();
    }

    /**
     * 初始化标题栏
     */
    public void initTitle() {
        title.setTitle("消费");
    }

    /**
     * 初始化键盘输入框
     */
    private void initKeyboardPopup() {
        // The keyboard is attached to the amount field, so its keys edit that field.
        keyboard.showKeyboard(etCollectionMoney);

        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                // The text is returned without any check, empty input included. It goes back with
                // this class's RESULT_OK (501), which hides Activity.RESULT_OK here, so callers
                // must compare against this class's constant.
                intent.putExtra("amount", etCollectionMoney.getTrimText());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
