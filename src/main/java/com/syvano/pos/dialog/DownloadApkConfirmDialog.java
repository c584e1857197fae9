/*
 * Shows the progress and result of downloading the app package in a modal dialog. One constructor
 * chooses its look from a download-state code and can restart the download through WangCaiService.
 * The other builds the completion view, whose install button calls back through OnDialogListener.
 * Both size and centre the window the same way CustomDialog does, and both show themselves when
 * built, except the first in its completed state. The message view is kept so refreshProgress can
 * update the percentage while the download runs.
 */
package com.syvano.pos.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.constant.Config;
import com.syvano.pos.model.VersionCheckModel;
import com.syvano.pos.service.WangCaiService;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.UiUtil;

public class DownloadApkConfirmDialog extends Dialog {
    private Activity mContext;
    private OnDialogListener mOnDialogListener;
    /**
     * Kept as a field so refreshProgress can rewrite the message after construction.
     */
    TextView tvMessage;

    public DownloadApkConfirmDialog(final Activity context, final int downloadState, final VersionCheckModel versionCheckModel, String localApkUrl) {
        super(context, R.style.MyDialog);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_download_apk, null);

        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        final TextView tvDownload = (TextView) view.findViewById(R.id.download);
        final ImageView refresh_img = (ImageView) view.findViewById(R.id.refresh_img);

        // Config starts the refresh animation on the spinner image, and each state below only
        // toggles that image's visibility.
        Config.getInstance().refreshAnimation(mContext,refresh_img);

        // The default look is the in-progress one, so any state code other than the three handled
        // below also shows the spinning download message.
        tvTitle.setVisibility(View.GONE);
        tvMessage.setText("下载中，请稍后0%...");
        refresh_img.setVisibility(View.VISIBLE);
        tvDownload.setVisibility(View.GONE);

        // 下载状态：1010 失败，1011 下载中，1009 完成
        if (1010 == downloadState) {
            tvTitle.setText("下载失败");
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setText("旺财APP安装包下载失败，请重新下载");
            tvDownload.setVisibility(View.VISIBLE);
            refresh_img.setVisibility(View.GONE);

            tvDownload.setText("重新下载");
        } else if (1011 == downloadState) {
            tvTitle.setVisibility(View.GONE);
            tvMessage.setText("下载中，请稍后0%...");
            tvDownload.setVisibility(View.GONE);
            refresh_img.setVisibility(View.VISIBLE);
        } else if (1009 == downloadState) {
            tvTitle.setText("下载完成");
            tvTitle.setVisibility(View.VISIBLE);
            tvMessage.setText("旺财APP安装包已下载完成");
            tvDownload.setVisibility(View.VISIBLE);
            refresh_img.setVisibility(View.GONE);

            tvDownload.setText("立即安装");
            // In the completed state the dialog is set up, but the check at the end of the
            // constructor keeps it from being shown.
            dismiss();
        }

        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is the one captured at construction, so the button acts only for a
                // dialog built in the failed state, and does nothing when no version model was
                // given. After a retry the button is hidden again and the spinner returns.
                if (1010 == downloadState) {
                    if (versionCheckModel == null) {
                        return;
                    }
                    WangCaiService.startServiceForDownLoad(context, versionCheckModel.getApp_download_url());
                    tvTitle.setVisibility(View.GONE);
                    tvMessage.setText("下载中，请稍后0%...");
                    tvDownload.setVisibility(View.GONE);
                    refresh_img.setVisibility(View.VISIBLE);
                }
            }
        });
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        lp.gravity = Gravity.CENTER;
        // Width is three quarters of the last activity's screen width, with the division done
        // first, as in CustomDialog.setDialogWindowAttr.
        lp.width = UiUtil.getScreenWidth(ActivityManager.getInstance().getLastActivity()) / 20 * 15;
        dialogWindow.setAttributes(lp);
        setContentView(view);
        setCancelable(false);

        // Shown only when built with a context, when not already showing, and when not in the
        // completed state.
        if (context != null && !isShowing() && 1009 != downloadState) {
            show();
        }
    }

    /**
     * Completion-only dialog: the title, message and install label are fixed, the spinner is
     * hidden and the install click is handed to the listener.
     */
    public DownloadApkConfirmDialog(final Activity context, OnDialogListener onDialogListener) {
        super(context, R.style.MyDialog);
        mContext = context;
        mOnDialogListener = onDialogListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_download_apk, null);

        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        final TextView tvDownload = (TextView) view.findViewById(R.id.download);
        final ImageView refresh_img = (ImageView) view.findViewById(R.id.refresh_img);

        Config.getInstance().refreshAnimation(mContext,refresh_img);

        tvTitle.setText("下载完成");
        tvMessage.setText("旺财APP安装包已下载完成");
        refresh_img.setVisibility(View.GONE);

        tvDownload.setText("立即安装");
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open on this click, so closing it is left to the listener or
                // the caller.
                if (onDialogListener != null) {
                    onDialogListener.downLoadSuccess();
                }
            }
        });
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3f;
        lp.gravity = Gravity.CENTER;
        lp.width = UiUtil.getScreenWidth(ActivityManager.getInstance().getLastActivity()) / 20 * 15;
        dialogWindow.setAttributes(lp);
        setContentView(view);
        setCancelable(false);

        if (context != null && !isShowing()) {
            show();
        }
    }

    /**
     * Takes a fraction from 0 to 1 and shows it as a whole percentage, truncated: 0.456 becomes
     * 45.6 and is cast to 45.
     */
    public void refreshProgress(float progress) {
        int per = (int) (progress*100);
        tvMessage.setText("下载中，请稍后"+per+"%");
    }

    /**
     * Called when the user chooses to install from the completion dialog.
     */
    public interface OnDialogListener {
        public void downLoadSuccess();
    }
}
