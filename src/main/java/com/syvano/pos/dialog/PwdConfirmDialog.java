/*
 * Asks for a password on an in-dialog number keyboard and shows itself from the constructor. A
 * non-empty password closes it with dismiss and goes to onInputFinish. Closing it with the cancel
 * button or the back key goes through cancel and reaches onFinish. Because dismiss does not fire
 * the cancel listener, exactly one of the two callbacks runs for each close.
 */
package com.syvano.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvano.pos.R;
import com.syvano.pos.customview.KeyboardView;

/**
 * 撤销/退款前输入密码（用数字键盘）。构造即显示；确定时关闭并回调 onInputFinish(密码)，
 * 取消（按钮或返回键）时回调 onFinish。context 须为 Activity（键盘要用）。
 */
public class PwdConfirmDialog extends Dialog {
    /**
     * May be null; each callback checks before use.
     */
    private final OnDialogListener mListener;
    private final EditText etPwd;

    public PwdConfirmDialog(Context context, String posSeq, OnDialogListener listener) {
        super(context, R.style.MyDialog);
        mListener = listener;
        // Inflated with the caller's context: KeyboardView casts its context to Activity.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pwd_confirm, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        ((TextView) view.findViewById(R.id.tvPosSeq)).setText("交易流水号：" + posSeq);
        etPwd = (EditText) view.findViewById(R.id.etPwd);
        KeyboardView keyboard = (KeyboardView) view.findViewById(R.id.keyboard);
        // Limits the keyboard to digits and attaches it to the password field.
        keyboard.setInputType(KeyboardView.NUMBER);
        keyboard.showKeyboard(etPwd);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Trimming means input made only of spaces counts as empty: a toast shows and the
                // dialog stays open.
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses dismiss rather than cancel, so the cancel listener does not fire and
                // onFinish is skipped on a successful entry.
                dismiss();
                if (mListener != null) {
                    mListener.onInputFinish(pwd);
                }
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel so that the cancel listener runs and the listener hears onFinish.
                cancel();
            }
        });
        // The back key also lands here, because the dialog stays cancellable; only outside touches
        // are turned off.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        });
        show();
        // The size and position are applied after show() so they act on the live window: full
        // width, content height, pinned to the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface OnDialogListener {
        /**
         * 输入完成
         */
        void onInputFinish(String password);

        /**
         * 未输入密码就关闭
         */
        void onFinish();
    }
}
