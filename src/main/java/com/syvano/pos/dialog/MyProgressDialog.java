/*
 * Shows a loading dialog that a touch outside does not close. setState only changes the message
 * for state 1.
 */
package com.syvano.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.syvano.pos.R;

/**
 * 网络请求/打印时的加载框
 */
public class MyProgressDialog extends Dialog {
    private final TextView tvMsg;

    public MyProgressDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_my_progress);
        setCanceledOnTouchOutside(false);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
    }

    /**
     * @param state 1: 加载中
     */
    public void setState(int state) {
        // Any other state value leaves the message as it is, which is the layout's text or the
        // last one set.
        if (state == 1) {
            tvMsg.setText("加载中...");
        }
    }
}
