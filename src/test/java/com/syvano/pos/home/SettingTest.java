/*
 * Robolectric tests for the settings screen reached from the main screen's more tab. A version
 * check first finds nothing new; after the test server publishes a newer version, the check offers
 * an update whose download ends with a notification. A supervisor password change is verified
 * against the server. The static helpers settings, dialog and text are shared with PrinterTest and
 * read the latest dialog Robolectric saw, so each step reads whatever dialog the previous click
 * opened.
 */
package com.syvano.pos.home;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.ChangePwdActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.SettingActivity;
import com.syvano.pos.cachemanager.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, reached from the more tab: version check and update download, supervisor password. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {


    /**
     * Opens settings by the path a user takes, through the more tab.
     */
    static SettingActivity settings(MainActivity main) {
        TestSupport.click(main.findViewById(R.id.rb_more));
        TestSupport.click(main.findViewById(R.id.llSetting));
        return TestSupport.next(main, SettingActivity.class);
    }

    /**
     * Always returns the most recently created dialog, so callers must read it after the click
     * that opens the one they want.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void versionCheckOffersNewerVersionAndDownloadsIt() {
        SettingActivity settings = settings(TestSupport.loginManager("13845070011", "123456", MainActivity.class));
        TestSupport.click(settings.findViewById(R.id.llCheckVersion));
        TestSupport.click(dialog().findViewById(R.id.confirm));
        // The check answers asynchronously. The wait ends when the latest dialog is showing and
        // has a confirm button.
        TestSupport.waitUntil("answer", () -> dialog().isShowing() && dialog().findViewById(R.id.confirm) != null);
        assertEquals("当前没有新版本", text(dialog(), R.id.content));

        TestSupport.click(dialog().findViewById(R.id.confirm));
        // The server now advertises version code 58200, newer than the 58128 restored below, so
        // the next check finds an update.
        TestSupport.server().publishVersion("APP_STD", "V4.6", "58200", "修复问题", false);
        // The finally restores the standard version because the server is shared and later checks
        // expect no update.
        try {
            updateDialogAndDownload(settings);
        } finally {
            TestSupport.server().publishVersion("APP_STD", "V4.5", "58128", "当前版本", false);
        }
    }

    private static void updateDialogAndDownload(SettingActivity settings) {
        TestSupport.click(settings.findViewById(R.id.llCheckVersion));
        TestSupport.click(dialog().findViewById(R.id.confirm));
        TestSupport.waitUntil("update dialog", () -> dialog().findViewById(R.id.tvVersionCode) != null);
        assertEquals("版本V4.6", text(dialog(), R.id.tvVersionCode));
        assertEquals("修复问题", text(dialog(), R.id.tvUpdataContent));
        // The size is the byte length of the placeholder package: "APK 58200" is 9 characters,
        // shown as 9B.
        assertEquals("9B", text(dialog(), R.id.tvAppSize)); // the placeholder package "APK 58200"
        // The date is today's in the dialog's format, so this holds on any day.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(dialog(), R.id.tvDate));
        TestSupport.click(dialog().findViewById(R.id.confirm));

        // Confirming the update requests the download service; startService runs it.
        TestSupport.startService();
        File apk = new File(Environment.getExternalStorageDirectory(), "wangcai/down/app.apk");
        NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // Done when the file exists and exactly one notification carries the download-finished
        // text that offers installation.
        TestSupport.waitUntil("download", () -> apk.exists() && shadowOf(nm).getAllNotifications().size() == 1
                && "下载完成，点击安装".equals(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText()));
        assertTrue(apk.length() > 0);
    }

    @Test
    public void managerChangesSupervisorPassword() {
        MainActivity main = TestSupport.loginManager("13845070012", "123456", MainActivity.class);
        SettingActivity settings = settings(main);
        TestSupport.click(settings.findViewById(R.id.change_pwd));
        ChangePwdActivity change = TestSupport.next(settings, ChangePwdActivity.class);
        EditText old = (EditText) change.findViewById(R.id.old_pwd);
        // The form fills in the current password asynchronously, so the new one is typed only
        // after that value appears.
        TestSupport.waitUntil("current password", () -> old.getText().length() > 0);
        ((EditText) change.findViewById(R.id.new_pwd)).setText("888888");
        ((EditText) change.findViewById(R.id.r_new_pwd)).setText("888888");
        TestSupport.click(change.findViewById(R.id.btn_sure));
        TestSupport.waitUntil("saved", change::isFinishing);
        assertEquals("主管密码修改成功", TestSupport.lastToast());
        String sid = LoginManager.getInstance().getSid();
        // Beyond the toast, the password stored on the server must now be the new value.
        assertTrue(TestSupport.call("NodeConfigPwdSelect", "sid", sid).contains("\"msg\":\"888888\""));
    }
}
