/*
 * Shows a single download notification, always under id 1, so each notify replaces the one before.
 * It starts with a progress bar, is updated by percentage, and then turns into a dismissible
 * notice of success or failure. One shared instance holds the builder between calls, so
 * initNotification must come first for update to show anything. On API 26 and above, the
 * low-importance channel the builder posts to is created together with the instance.
 */
package com.syvano.pos.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.syvano.pos.application.WangCaiApplication;

/**
 * 安装包下载进度通知
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "download";
    private static final int NOTIFY_ID = 1;
    /**
     * Built once from the application Context; getInstance never uses its argument.
     */
    private static NotificationHelper instance;

    private final Context mContext;
    private final NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;

    private NotificationHelper(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older versions the compat builder ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * context 可为 null（无前台界面时），统一用应用 Context
     */
    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(WangCaiApplication.getInstance());
        }
        return instance;
    }

    public void initNotification(String fileName) {
        mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(fileName)
                .setContentText("下载中 0%")
                .setOngoing(true)
                .setProgress(100, 0, false);
        mManager.notify(NOTIFY_ID, mBuilder.build());
    }

    /**
     * @param progress 0~1
     */
    public void update(float progress) {
        // Without initNotification there is no builder, and the update is dropped.
        if (mBuilder == null) {
            return;
        }
        // The cast truncates: a progress of 0.456 gives 45.
        int percent = (int) (progress * 100);
        mBuilder.setProgress(100, percent, false).setContentText("下载中 " + percent + "%");
        mManager.notify(NOTIFY_ID, mBuilder.build());
    }

    /**
     * 下载完成，点击通知安装
     */
    public void downloadSuccess(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // PackageUtil supplies the Uri for the file, and the flag added below grants the receiving
        // activity read access to it.
        intent.setDataAndType(PackageUtil.getApkUri(mContext, path), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        finish("下载完成，点击安装", android.R.drawable.stat_sys_download_done, pendingIntent);
    }

    public void downloadFailure() {
        finish("下载失败", android.R.drawable.stat_notify_error, null);
    }

    private void finish(String text, int icon, PendingIntent pendingIntent) {
        // A finish that comes without a prior init still gets a builder, but with no title.
        if (mBuilder == null) {
            mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        }
        mBuilder.setSmallIcon(icon)
                .setContentText(text)
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        mManager.notify(NOTIFY_ID, mBuilder.build());
    }
}
