/*
 * Shows a non-cancellable "installing" dialog. It is kept as one shared instance per context, so
 * the code that shows it and the code that dismisses it reach the same window.
 */
package com.syvano.pos.dialog;

import android.app.Dialog;
import android.content.Context;

import com.syvano.pos.R;

/**
 * “正在安装”提示框，同一页面共用一个实例（show 与 dismiss 拿到的是同一个）。
 */
public class InstallApkConfirmDialog extends Dialog {
    private static InstallApkConfirmDialog sInstance;
    private final Context mContext;

    private InstallApkConfirmDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        setContentView(R.layout.dialog_install_apk);
        setCancelable(false);
    }

    public static synchronized InstallApkConfirmDialog getInstance(Context context) {
        // Contexts are compared by identity. Another context (another page) gets a fresh dialog
        // and the old reference is dropped; the same context gets the dialog already made.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new InstallApkConfirmDialog(context);
        }
        return sInstance;
    }
}
