/*
 * Full-screen modal signature pad. The constructor inflates the layout and shows the dialog at
 * once, then wires the title bar and the confirm and clear buttons to the LinePathView. The
 * caller's dismiss listener fires whenever the dialog closes: after a saved signature, or after
 * the user abandons signing, in which case Config's image is deleted.
 */
package com.syvano.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syvano.pos.R;
import com.syvano.pos.constant.Config;
import com.syvano.pos.customview.LinePathView;
import com.syvano.pos.customview.SimpleTitleBar;

public class ElectronicSignDialog extends Dialog {

    public ElectronicSignDialog(final Context context, String signText, DialogInterface.OnDismissListener onDismissListener) {
        super(context, R.style.MyDialog);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_clecctronic_sign, null);

        setContentView(contentView);

        setCancelable(false);
        // The caller's listener is set before show(), so it covers every later dismissal.
        setOnDismissListener(onDismissListener);
        show();

        SimpleTitleBar title = (SimpleTitleBar) contentView.findViewById(R.id.title);
        title.setTitle("电子签名");
        title.setLeftTextView(new SimpleTitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View view) {
                // Leaving through the title bar asks for confirmation instead of closing straight
                // away.
                backPrompt();
            }
        });

        signView = (LinePathView) contentView.findViewById(R.id.sign_view);

        contentView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The signature is saved to Config's path only if the pad was touched. An
                // untouched pad or a save that fails gives a prompt, and the dialog stays open.
                if (signView.getTouched()) {
                    if (signView.save(Config.getInstance().path, true, 10)) {
                        dismiss();
                    } else {
                        Toast.makeText(context, "签名保存失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "您还没有签名", Toast.LENGTH_SHORT).show();
                }
            }
        });
        contentView.findViewById(R.id.btn_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing wipes the pad only; the dialog stays open and nothing is saved or
                // deleted.
                signView.clear();
            }
        });

        // A non-empty signText is handed to the pad's init; an empty or null one skips init.
        if (!TextUtils.isEmpty(signText)) {
            signView.init(signText);
        }

        // The transparent background and match-parent size let the layout fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Assigned in the constructor before any handler can fire, and read by the confirm and clear
     * handlers.
     */
    private LinePathView signView;

    /**
     * The prompt is a CustomDialog confirm over the last tracked activity. Confirming dismisses
     * this dialog, which fires the caller's dismiss listener, and then deletes Config's image.
     * Cancelling the prompt leaves the pad open.
     */
    private void backPrompt() {
        CustomDialog.confirm("是否放弃签名?", new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                dismiss();
                Config.getInstance().deleteImage();
            }
        });

    }
}
