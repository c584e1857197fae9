/*
 * Bottom sheet holding the custom KeyboardView bound to a caller-supplied EditText. The
 * constructor attaches the keyboard to the field and dismisses the sheet when the keyboard's
 * confirm fires. showPop then places the sheet at the bottom of the field's window.
 */
package com.syvano.pos.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.syvano.pos.R;
import com.syvano.pos.customview.KeyboardView;

public class InputConfirmPop extends PopupWindow {
    private Activity mContext;
    private final EditText mEdt;

    public InputConfirmPop(Activity context, EditText edt) {
        super(context);

        mContext = context;
        mEdt = edt;
        // Init LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_input_validation,
                null);//PopView


        KeyboardView keyboard = (KeyboardView)contentView.findViewById(R.id.keyboard);
        keyboard.showKeyboard(edt);
        keyboard.setOnConfirmListener(new KeyboardView.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dismiss();
            }
        });

        setContentView(contentView);// 设置视图

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true); // 设置PopupWindow可获得焦点
        this.setAnimationStyle(R.style.pop_add_ainm);
        // Alpha 0x66 over black gives a translucent dark backdrop behind the keyboard.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        this.setBackgroundDrawable(dw);

    }

    /**
     * Shows as popup window
     */
    public void showPop() {
        // Without a field there is no anchor, so the call does nothing.
        if (mEdt != null) {
            this.showAtLocation(mEdt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
