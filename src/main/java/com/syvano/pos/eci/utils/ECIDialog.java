/*
 * Builds and shows a login dialog on the most recent activity, with fields for terminal number,
 * user name and password, and reports the result to a caller-supplied listener. The login button
 * passes the trimmed inputs and the dialog itself to onConfirm and leaves dismissal to the
 * listener. The cancel control dismisses the dialog first and then calls onDismiss. The window is
 * sized only after the dialog has been shown.
 */
package com.syvano.pos.eci.utils;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.syvano.pos.R;
import com.syvano.pos.customview.ClearEditText;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.UiUtil;

public class ECIDialog {

    /**
     * Returns the shown dialog, or null if any step throws, for example when there is no last
     * activity. The exception is printed and swallowed, so callers must handle a null return.
     */
    public static Dialog login(final OnConfirmListener confirmListener) {
        Dialog dialog = null;
        try {
            //构造Dialog
            dialog = new Dialog(ActivityManager.getInstance().getLastActivity(), R.style.MyDialog);
            View loginView = LayoutInflater.from(ActivityManager.getInstance().getLastActivity()).inflate(R.layout.view_dialog_eci_login,null);
            final ClearEditText login_et_posid =  (ClearEditText)loginView.findViewById(R.id.login_et_posid);
            final ClearEditText login_et_username =  (ClearEditText)loginView.findViewById(R.id.login_et_username);
            final ClearEditText login_et_pwd =  (ClearEditText)loginView.findViewById(R.id.login_et_pwd);
            Button login_btn_login = (Button)loginView.findViewById(R.id.login_btn_login);
            RelativeLayout login_btn_cancle = (RelativeLayout)loginView.findViewById(R.id.login_btn_cancle);
            // The anonymous click listeners can only capture effectively final locals, and dialog
            // is reassigned in the catch block, so they use this final copy.
            final Dialog dialog1 = dialog;
            login_btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog stays open here. The listener decides whether to dismiss it,
                    // which lets it keep the dialog up after invalid input.
                    confirmListener.onConfirm(dialog1,login_et_posid.getTrimText(),login_et_username.getTrimText(),login_et_pwd.getTrimText());
                }
            });
            login_btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                    confirmListener.onDismiss();
                }
            });
            dialog.setContentView(loginView);
            // With cancelable off, the back key and outside taps cannot close the dialog. The
            // cancel control and the listener are the only ways out.
            dialog.setCancelable(false);
            dialog.show();
            // Window attributes are set after show(), once the dialog's window has been created
            // and shown.
            setDialogWindowAttr(dialog);
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
        return dialog;
    }

    public static void setDialogWindowAttr(Dialog dlg) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.3f;
        lp.gravity = Gravity.CENTER;
        lp.x = 0; //新位置X坐标
        lp.y = 0; //新位置Y坐标
        // The division runs first and is integer division, so the width is three quarters of the
        // screen rounded down to a multiple of 15. For example, 1080 / 20 = 54 and 54 * 15 = 810.
        lp.width = UiUtil.getScreenWidth(ActivityManager.getInstance().getLastActivity()) / 20 * 15; //宽度
        dlg.getWindow().setAttributes(lp);
    }

    /**
     * onConfirm receives the dialog so the implementer can dismiss it. onDismiss fires only after
     * the cancel control has already closed it.
     */
    public interface OnConfirmListener {
        void onConfirm(Dialog dialog,String posId,String userName,String password);
        void onDismiss();
    }
}
