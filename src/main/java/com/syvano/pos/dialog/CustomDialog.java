/*
 * Builds and shows the app's modal dialogs through static calls: two-button confirms, one-button
 * alerts, an image notice, a bare transparent dialog and a version-update panel. Each builder
 * inflates a layout, fills its texts and wires buttons that dismiss the dialog before running the
 * caller's optional callback. It then shows the dialog and returns it, so the caller can still
 * dismiss it later. Most builders attach to the activity that ActivityManager reports as last and
 * share setDialogWindowAttr for dimming, centring and width. The named helpers are presets that
 * forward fixed titles and button labels into confirm or alert.
 */
package com.syvano.pos.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.model.VersionCheckModel;
import com.syvano.pos.receiver.LogoutBroadcastReceiver;
import com.syvano.pos.service.WangCaiService;
import com.syvano.pos.utils.ActivityManager;
import com.syvano.pos.utils.TimeUtils;
import com.syvano.pos.utils.UiUtil;
import com.syvano.pos.utils.ViewBinder;

/**
 * 自定义dialog
 *
 */

public class CustomDialog {


    /**
     * 新版本确认消息提示框
     *
     * @param updateDetail
     * @param confirmListener
     */
    public static void confirmNewVersion(String updateDetail,
                                         final OnConfirmListener confirmListener) {
        // Goes through the five-argument confirm, which passes a null cancel listener, so choosing
        // the later option only closes the dialog.
        confirm("有新的版本", updateDetail, "立即更新", "稍后更新", confirmListener);
    }

    /**
     * 强制注销提示
     *
     * @param forceDes
     */
    public static void alertForceLogout(String forceDes) {
        // The empty title hides the title and its divider. Acknowledging is the only action, and
        // it sends the logout broadcast after the dialog has been dismissed.
        alert("", forceDes, "我知道了", new OnConfirmListener() {
            public void onConfirmListener() {
                LogoutBroadcastReceiver.sendLogoutBroad();
            }
        });
    }

    /**
     * Shows the message with a single acknowledge button. The given activity is finished on that
     * click only when isFinish is true; otherwise the dialog just closes.
     */
    public static void alertAuthFail(final Activity activity, String msg, final boolean isFinish) {
        alert("", msg, "我知道了", new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirmListener() {
                if (isFinish) {
                    activity.finish();
                }
            }
        });
    }


    /**
     * 提示绑定的终端被其它设备重新登过
     *
     * @param posId
     * @param confirmListener
     */
    public static Dialog confirmPosBindReload(String posId,
                                              OnConfirmListener confirmListener, OnCancelsListener cancelListener) {
        // The terminal id is spliced into the message. The confirm button runs confirmListener and
        // the other button runs cancelListener, each after the dialog is dismissed.
        return confirm("", "默认终端（" + posId + "）已经在其他设备登录！现您可做如下操作", "重新登录", "设置新终端",
                confirmListener, cancelListener);
    }

    /**
     * 开启蓝牙
     *
     * @param confirmListener
     */
    public static Dialog confirmOpenBlueTooth(OnConfirmListener confirmListener, OnCancelsListener cancelListener) {
        // Both callbacks come from the caller, so actually opening the settings screen is left to
        // confirmListener.
        return confirm("", "检测到你还未开启蓝牙设备，请前去设置开启蓝牙设备。", "前去设置", "取消",
                confirmListener, cancelListener);
    }

    /**
     * Shortest form: no title and the default confirm and cancel labels. Cancelling only closes
     * the dialog because no cancel listener is passed.
     */
    public static Dialog confirm(CharSequence contentText,
                                 OnConfirmListener confirmListener) {
        return confirm("", contentText, "确认", "取消", confirmListener, null);
    }

    public static Dialog confirm(CharSequence contentText,
                                 CharSequence confirmText, CharSequence cancelText, OnConfirmListener confirmListener, OnCancelsListener cancelListener) {
        return confirm("", contentText, confirmText, cancelText, confirmListener, cancelListener);
    }

    /**
     * Same defaults as the content-only form, but with a title, which also keeps the divider
     * visible when content is present.
     */
    public static Dialog confirm(CharSequence titleText, CharSequence contentText,
                                 OnConfirmListener confirmListener) {
        return confirm(titleText, contentText, "确认", "取消", confirmListener,
                null);
    }

    public static Dialog confirm(CharSequence titleText, CharSequence contentText,
                                 CharSequence confirmText, CharSequence cancelText, OnConfirmListener confirmListener) {
        return confirm(titleText, contentText, confirmText, cancelText, confirmListener,
                null);
    }

    /**
     * Core two-button builder that every confirm overload ends in. The divider is hidden when
     * either the title or the content is empty, so it shows only when both are present. For
     * example, an empty title with a message gives a message-only dialog without the divider.
     */
    public static Dialog confirm(CharSequence titleText, CharSequence contentText,
                                 CharSequence confirmText, CharSequence cancelText, OnConfirmListener confirmListener, OnCancelsListener cancelListener) {
        // Both the dialog and the inflater use the activity ActivityManager reports as last, so
        // the dialog appears over that screen rather than over one passed in.
        final Dialog dialog = new Dialog(ActivityManager.getInstance()
                .getLastActivity(), R.style.MyDialog);
        final View layout = LayoutInflater.from(
                ActivityManager.getInstance().getLastActivity()).inflate(
                R.layout.view_dialog_cc, null);

        TextView title = (TextView) layout.findViewById(R.id.title);
        View interval = layout.findViewById(R.id.interval);
        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView confirm = (TextView) layout.findViewById(R.id.confirm);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);

        if (TextUtils.isEmpty(titleText)) {
            title.setVisibility(View.GONE);
            interval.setVisibility(View.GONE);
        } else {
            title.setText(titleText);
        }

        if (TextUtils.isEmpty(contentText)) {
            content.setVisibility(View.GONE);
            interval.setVisibility(View.GONE);
        } else {
            content.setText(contentText);
        }
        content.setText(contentText);
        confirm.setText(confirmText);
        cancel.setText(cancelText);

        // Dismissing first means a listener that opens another dialog or finishes the activity
        // runs after this dialog is gone. A null listener makes the button a plain close.
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmListener();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancelListener();
                }
            }
        });
        dialog.setContentView(layout);
        // With cancelable off, the back key does not close the dialog. Short of a caller
        // dismissing the returned dialog, a button press is the way out, so one of the two
        // callbacks gets its chance to run.
        dialog.setCancelable(false);
        dialog.show();
        // Window attributes are applied after show(), to the window of the dialog already on
        // screen.
        setDialogWindowAttr(dialog);
        return dialog;
    }

    /**
     * One-button alert with the default label and no callback: the button only closes the dialog.
     */
    public static Dialog alert(CharSequence contentText) {
        return alert("", contentText, "确认", null);
    }

    /**
     * Passes the activity on, so the button press also finishes that activity.
     */
    public static Dialog alert(CharSequence contentText, final Activity activity) {
        return alert("", contentText, "确认", null, activity);
    }


    public static Dialog alert(CharSequence contentText,
                               OnConfirmListener confirmListener) {
        return alert("", contentText, "确认", confirmListener);
    }

    public static Dialog alert(CharSequence titleText, CharSequence contentText) {
        return alert(titleText, contentText, "确认", null);
    }

    public static Dialog alert(CharSequence titleText, CharSequence contentText,
                               OnConfirmListener confirmListener) {
        return alert(titleText, contentText, "确认", confirmListener);
    }

    public static Dialog alert(CharSequence titleText, CharSequence contentText,
                               CharSequence confirmText) {
        return alert(titleText, contentText, confirmText, null);
    }

    /**
     * Core one-button builder, with the same title, content and divider rules as confirm. It looks
     * up only a confirm button in its layout.
     */
    public static Dialog alert(CharSequence titleText, CharSequence contentText,
                               CharSequence confirmText, OnConfirmListener confirmListener) {
        final Dialog dialog = new Dialog(ActivityManager.getInstance()
                .getLastActivity(), R.style.MyDialog);
        final View layout = LayoutInflater.from(
                ActivityManager.getInstance().getLastActivity()).inflate(
                R.layout.view_dialog_c, null);

        TextView title = (TextView) layout.findViewById(R.id.title);
        View interval = layout.findViewById(R.id.interval);
        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView confirm = (TextView) layout.findViewById(R.id.confirm);

        if (TextUtils.isEmpty(titleText)) {
            title.setVisibility(View.GONE);
            interval.setVisibility(View.GONE);
        } else {
            title.setText(titleText);
        }

        if (TextUtils.isEmpty(contentText)) {
            content.setVisibility(View.GONE);
            interval.setVisibility(View.GONE);
        } else {
            content.setText(contentText);
        }
        content.setText(contentText);
        confirm.setText(confirmText);
        // The callback runs after dismissal. With a null listener the button is a plain close.
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmListener();
                }
            }
        });
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        setDialogWindowAttr(dialog);
        return dialog;
    }

    /**
     * Variant that finishes the given activity on the button press, before the optional callback
     * runs, so the callback runs while that activity is already finishing. A null activity skips
     * the finish.
     */
    public static Dialog alert(CharSequence titleText, CharSequence contentText,
                               CharSequence confirmText, OnConfirmListener confirmListener, final Activity activity) {
        final Dialog dialog = new Dialog(ActivityManager.getInstance()
                .getLastActivity(), R.style.MyDialog);
        final View layout = LayoutInflater.from(
                ActivityManager.getInstance().getLastActivity()).inflate(
                R.layout.view_dialog_c, null);

        TextView title = (TextView) layout.findViewById(R.id.title);
        View interval = layout.findViewById(R.id.interval);
        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView confirm = (TextView) layout.findViewById(R.id.confirm);

        if (TextUtils.isEmpty(titleText)) {
            title.setVisibility(View.GONE);
            interval.setVisibility(View.GONE);
        } else {
            title.setText(titleText);
        }

        if (TextUtils.isEmpty(contentText)) {
            content.setVisibility(View.GONE);
            interval.setVisibility(View.GONE);
        } else {
            content.setText(contentText);
        }
        content.setText(contentText);
        confirm.setText(confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (activity != null) {
                    activity.finish();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirmListener();
                }
            }
        });
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        setDialogWindowAttr(dialog);
        return dialog;
    }

    /**
     * Image notice: picUrl is loaded into the image view through ViewBinder, and the two buttons
     * dismiss before calling their optional listeners.
     */
    public static Dialog pic(String picUrl, CharSequence confirmText, CharSequence cancelText,
                             OnConfirmListener confirmListener, OnCancelsListener cancelListener) {
        final Dialog dialog = new Dialog(ActivityManager.getInstance()
                .getLastActivity(), R.style.MyDialog);
        final View layout = LayoutInflater.from(
                ActivityManager.getInstance().getLastActivity()).inflate(
                R.layout.view_dialog_notice, null);

        ImageView iv = (ImageView) layout.findViewById(R.id.iv);
        TextView confirm = (TextView) layout.findViewById(R.id.confirm);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);

        ViewBinder.setImageView(iv, picUrl);
        confirm.setText(confirmText);
        cancel.setText(cancelText);

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmListener();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancelListener();
                }
            }
        });
        // Unlike the other builders, this one keeps the default cancelable setting and skips
        // setDialogWindowAttr. The back key can therefore close it without either listener
        // running.
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * Dims what is behind the window to 0.3, centres it with no offset and sets its width to three
     * quarters of the last activity's screen width. The division runs first in integer maths, so a
     * 1366-pixel screen gives 1366 / 20 = 68, times 15 = 1020 rather than 1024.
     */
    public static void setDialogWindowAttr(Dialog dlg) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.3f;
        lp.gravity = Gravity.CENTER;
        lp.x = 0;
        lp.y = 0;
        lp.width = UiUtil.getScreenWidth(ActivityManager.getInstance()
                .getLastActivity())
                / 20 * 15;
        dlg.getWindow().setAttributes(lp);
    }

    /**
     * Shows a dialog with the MyDialog2 style and no content view. Nothing here dismisses it, so
     * closing it is left to whoever holds the returned dialog.
     */
    public static Dialog transparent() {
        Dialog dialog = new Dialog(ActivityManager.getInstance()
                .getLastActivity(), R.style.MyDialog2);
        dialog.show();
        return dialog;
    }

    /**
     * Version-update panel built on the given activity, not the last tracked one. It shows the
     * icon (only when an icon URL is present), the version name, the package size, the release
     * date reformatted from yyyyMMddHHmmss to a year-month-day pattern, and the update notes.
     */
    public static Dialog versionUpdata(final VersionCheckModel versionCheckModel, final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        final View layout = LayoutInflater.from(activity).inflate(R.layout.view_dialog_version_updata, null);

        ImageView ivAppIcon = (ImageView) layout.findViewById(R.id.ivAppIcon);
        TextView view = (TextView) layout.findViewById(R.id.tvTitle);
        TextView tvVersionCode = (TextView) layout.findViewById(R.id.tvVersionCode);
        TextView tvAppSize = (TextView) layout.findViewById(R.id.tvAppSize);
        TextView tvDate = (TextView) layout.findViewById(R.id.tvDate);
        EditText tvUpdataContent = (EditText) layout.findViewById(R.id.tvUpdataContent);

        if (!TextUtils.isEmpty(versionCheckModel.getIconUrl())) {
            ViewBinder.setImageView(ivAppIcon, versionCheckModel.getIconUrl());
        }

        tvVersionCode.setText("版本" + versionCheckModel.getVersionName());
        tvAppSize.setText(versionCheckModel.getApkSize());
        String time = TimeUtils.turnTimeDesToPattenNew(versionCheckModel.getDate(), "yyyyMMddHHmmss", "yyyy年MM月dd日");
        tvDate.setText((time));
        tvUpdataContent.setText((versionCheckModel.getUpdate_detail()));

        layout.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the download service with the package URL, then closes the panel.
                WangCaiService.startServiceForDownLoad(activity, versionCheckModel.getApp_download_url());
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the update is forced, declining calls ActivityManager.finishAllActivity
                // before closing the panel. Otherwise declining only closes the panel.
                if (versionCheckModel.isNeedForceUpdate()) {
                    ActivityManager.getInstance().finishAllActivity();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        setDialogWindowAttr(dialog);
        return dialog;
    }

    /**
     * Callback for the positive button, run after the dialog is dismissed.
     */
    public interface OnConfirmListener {
        public void onConfirmListener();
    }

    /**
     * Callback for the negative button, also run after dismissal.
     */
    public interface OnCancelsListener {
        public void onCancelListener();
    }
}
