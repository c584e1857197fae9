/*
 * Shows a payment-waiting dialog whose title and text the caller fills in. Because it cannot be
 * cancelled, only code calling dismiss closes it.
 */
package com.syvano.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.syvano.pos.R;

/**
 * 等待客户支付的轮询提示框（不可取消，由轮询逻辑关闭）
 */
public class PayPollDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;

    public PayPollDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_pay_poll);
        // Turns off both the back key and outside touches, so the user cannot leave the wait
        // early.
        setCancelable(false);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    /**
     * May be called repeatedly while polling to update both texts in place.
     */
    public void setTitleAndContent(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }
}
