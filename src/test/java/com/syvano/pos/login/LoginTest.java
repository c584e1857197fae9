/*
 * Robolectric tests that drive the app's sign-in, registration, sign-out, main-screen tab and
 * polling flows against the test server reached through TestSupport, checking which screens,
 * toasts, dialogs and server answers result. Every test uses a different mobile number. Screens
 * are advanced with TestSupport.next, and background work is awaited with waitUntil conditions.
 * Tests share the LoginManager singleton, the server and the main looper. The logout test changes
 * the server's published version and the StrictMode VM policy, and restores both in its finally
 * block.
 */
package com.syvano.pos.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.LoginActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.RegisterActivity;
import com.syvano.pos.activity.SettingActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.cachemanager.VersionManager;
import com.syvano.pos.fragment.DataFragment;
import com.syvano.pos.fragment.ManageFragment;
import com.syvano.pos.fragment.MoreFragment;
import com.syvano.pos.fragment.UseFragment;
import com.syvano.pos.presenter.IWebPresenter;
import com.syvano.pos.service.WangCaiService;
import com.syvano.pos.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import posserver.PosServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in of managers and cashiers, registration, sign-out, the main screen's tabs and its polling. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {


    /**
     * Finds a tab's fragment by using the simple name of its class as the tag; the result is null
     * when the main screen has not yet added that tab, which the tab test accepts as hidden.
     */
    private static Fragment tab(MainActivity main, Class<?> cls) {
        return main.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    /**
     * Reads a TextView's current text by id; this throws if the id is absent (null view) or names
     * a view that is not a TextView.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper's pending tasks first, so a toast posted through a handler is shown
     * before the last one is read. The tab test expects null here after a Back press that the page
     * consumed.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.lastToast();
    }

    /**
     * Parses a server reply and returns its "data" object; when that member is missing, Gson
     * returns null and the caller's get fails with a NullPointerException.
     */
    private static JsonObject data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void managerLoginOpensMainScreenWithItsTabsAndBackGoesToDesktopOnSecondPress() {
        MainActivity main = TestSupport.loginManager("13860000001", "abc123", MainActivity.class);
        assertTrue(LoginManager.getInstance().isManager());
        assertTrue(tab(main, UseFragment.class).isVisible());
        // The arrays are paired by index: clicking ids[i] must show tabs[i] and leave every other
        // tab either not added or hidden. For example, i = 0 clicks rb_data and expects
        // DataFragment to be visible. The loop ends back on the use tab.
        Class<?>[] tabs = {DataFragment.class, ManageFragment.class, MoreFragment.class, UseFragment.class};
        int[] ids = {R.id.rb_data, R.id.rb_manage, R.id.rb_more, R.id.rb_use};
        for (int i = 0; i < ids.length; i++) {
            TestSupport.click(main.findViewById(ids[i]));
            for (Class<?> other : tabs) {
                Fragment f = tab(main, other);
                // The assertion message is the fragment's simple name, so a failure names the tab
                // at fault.
                assertTrue(other.getSimpleName(), other == tabs[i] ? f.isVisible() : f == null || f.isHidden());
            }
        }
        // Back goes to the shown data page first (a link followed there), then to the exit prompt.
        TestSupport.click(main.findViewById(R.id.rb_data));
        WebView page = (WebView) tab(main, DataFragment.class).getView().findViewById(R.id.web);
        // Two history entries, the loaded URL and then the index page, give the page an earlier
        // entry to go back to.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(TestSupport.server().url() + "view/app/index.html");
        // The first Back is spent on the page's goBack, so it shows no toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertEquals(null, toast());
        // With no page history left, the second Back only shows the exit prompt and leaves the
        // activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键回到桌面", toast());
        assertFalse(main.isFinishing());
        // The third Back moves the task to the background instead of finishing the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    /** The data tab's page asks for a scan; the scanner's answer comes back to the main screen and on to the page. */
    @Test
    public void scanResultReachesTheShownTabsPage() {
        MainActivity main = TestSupport.loginManager("13860000009", "abc123", MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_data));
        WebView page = (WebView) tab(main, DataFragment.class).getView().findViewById(R.id.web);
        ((IWebPresenter) shadowOf(page).getJavascriptInterface("SyvanoJsBridge")).startScan();
        // The bridge's startScan starts the scanner for a result from the main activity, not from
        // the fragment, with request code 100.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, scan.requestCode);
        // Delivering the result to the main activity must end as a JavaScript call on the shown
        // page. Here the "result" extra 6901234 becomes scanCallbackWithResult('6901234').
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "6901234"));
        assertEquals("javascript:scanCallbackWithResult('6901234')", shadowOf(page).getLastLoadedUrl());
    }

    /** A terminal the merchant made is not activated: its cashier passes the activation page first. */
    @Test
    public void cashierLoginOnNewTerminalActivatesItThenOpensMainScreen() throws Exception {
        String mobile = "13860000002";
        String pos = newTerminal(mobile);

        // The false flag picks the cashier form, as the isManager check right after it confirms.
        WebViewActivity web = TestSupport.next(TestSupport.fillLogin(false, pos, mobile, "abc123"), WebViewActivity.class);
        assertFalse(LoginManager.getInstance().isManager());
        WebView page = (WebView) web.findViewById(R.id.web);
        String url = shadowOf(page).getLastLoadedUrl();
        // The activation page must carry the session id held by LoginManager, or the page's own
        // post could not be tied to this login.
        assertTrue(url, url.contains("a=ActivatePosForApp") && url.contains("sid=" + LoginManager.getInstance().getSid()));
        // The page's "激活" button: it posts to its own URL, then calls the bridge.
        assertTrue(post(url, "do=1").contains("\"code\":\"0\""));
        ((IWebPresenter) shadowOf(page).getJavascriptInterface("SyvanoJsBridge")).onActivateFinish("0");
        // onActivateFinish("0") makes the web screen start the main screen.
        MainActivity main = TestSupport.next(web, MainActivity.class);
        assertTrue(tab(main, UseFragment.class).isVisible());
        // The title is the store short name made by newTerminal, followed by "-1".
        assertEquals("一店-1", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        // A fresh server Login reporting is_activated true shows that the activation reached the
        // server, not only the UI.
        assertTrue(TestSupport.call("Login", "pos_id", pos, "username", mobile, "password", "abc123",
                "sid", LoginManager.getInstance().getSid()).contains("\"is_activated\":true"));
    }

    /** A merchant registered with one store and one terminal made on the server; returns the terminal id. */
    public static String newTerminal(String mobile) {
        TestSupport.registerMerchant(mobile, "abc123");
        // Each call feeds the next: the merchant's NodeLogin gives the sid, the sid creates the
        // store, and the store id creates the terminal. The password is fixed at "abc123", so
        // callers must log in with it.
        String sid = data(TestSupport.call("NodeLogin", "username", mobile, "password", "abc123")).get("sid").getAsString();
        String store = data(TestSupport.call("CreateStore", "sid", sid, "store_short_name", "一店", "address", "一路1号",
                "principal_name", "张三", "principal_phone", mobile)).get("id").getAsString();
        return data(TestSupport.call("CreateEpos", "sid", sid, "store_id", store)).get("pos_id").getAsString();
    }

    /** On the bank-card terminal the login screen asks the server which terminal the device is bound to. */
    @Test
    public void n900LoginScreenPrefillsTheTerminalBoundToTheDevice() {
        String pos = newTerminal("13860000008");
        // The test relies on this Login carrying "sn" to bind the serial to the terminal on the
        // server, so the screen's lookup by serial can find it.
        TestSupport.call("Login", "pos_id", pos, "username", "13860000008", "password", "abc123", "sn", "N900SN0008");
        // ShadowBuild sets Build.MODEL and Build.SERIAL for the code under test.
        ShadowBuild.setModel("N900");
        ShadowBuild.setSerial("N900SN0008");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The terminal lookup finishes asynchronously, so the test polls until the field holds the
        // terminal id.
        TestSupport.waitUntil("terminal id", () -> pos.equals(text(login, R.id.login_et_posid)));
        assertTrue(login.findViewById(R.id.login_iv_viewN900).isShown());

        // Second pass: a serial bound to no terminal. The "sn" preference is emptied before the
        // next screen is built, and the wait then expects the unbound-device toast.
        ShadowBuild.setSerial("N900SN0009");
        SharedPreferencesUtils.setParam(login, "sn", "");
        Robolectric.buildActivity(LoginActivity.class).setup();
        TestSupport.waitUntil("unbound answer", () -> "该设备未绑定终端".equals(TestSupport.lastToast()));
    }

    /**
     * Posts a URL-encoded form through a plain HttpURLConnection, outside the app's own HTTP
     * client. getInputStream throws an IOException for an error status.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the whole body one token; next() throws
            // NoSuchElementException on an empty body.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void registrationWithSmsCodeLogsTheNewMerchantIn() {
        String mobile = "13860000003";
        // Called only for its effect, before any screen is built.
        TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.login_tv_toreg));
        // The same start intent is used to build the register screen and, later, to deliver its
        // result back to the login screen.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        ((EditText) reg.findViewById(R.id.mEditPhoneNum)).setText(mobile);
        TestSupport.click(reg.findViewById(R.id.mTvGetCheckCode));
        // The countdown label changes on the main looper, so each check advances it by 200 ms
        // until the label ends with the retry-countdown suffix.
        TestSupport.waitUntil("countdown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return text(reg, R.id.mTvGetCheckCode).endsWith("s后重试");
        });
        ((EditText) reg.findViewById(R.id.mEditCheckCode)).setText(PosServer.smsCode(mobile));
        ((EditText) reg.findViewById(R.id.mEditPwd)).setText("abc123");
        ((EditText) reg.findViewById(R.id.mEditUsername)).setText("李四");
        ((EditText) reg.findViewById(R.id.mEditCompanyName)).setText("李记小店");
        TestSupport.click(reg.findViewById(R.id.mBtnSure));
        // The register screen finishes on success; the toast is read only after that.
        TestSupport.waitUntil("registration", reg::isFinishing);
        assertEquals("注册成功", TestSupport.lastToast());
        // Robolectric does not route the result by itself, so the register screen's result intent
        // is handed to the login screen, which then opens the main screen.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        MainActivity main = TestSupport.next(login, MainActivity.class);
        assertEquals("李记小店", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void loginFormMessages() {
        TestSupport.registerMerchant("13860000004", "abc123");
        // Each bad field stops at its own local toast: empty username, then empty terminal id on
        // the cashier form, then a five-character password.
        TestSupport.fillLogin(true, null, "", "abc123");
        assertEquals("请输入用户名或手机号,邮箱", toast());
        TestSupport.fillLogin(false, "", "13860000004", "abc123");
        assertEquals("请输入终端号", toast());
        TestSupport.fillLogin(true, null, "13860000004", "abc12");
        assertEquals("密码不能小于6位", toast());
        // A six-character but wrong password passes the local checks, so the server's refusal
        // arrives as the note dialog.
        TestSupport.fillLogin(true, null, "13860000004", "abc124");
        // Checking for the message view tells the note dialog apart from any other latest dialog.
        TestSupport.waitUntil("login failure", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_dialog_commong_note_) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("登录失败", text(d, R.id.tv_title_dialog_commong_note_));
        assertEquals("用户名或密码错误", text(d, R.id.tv_msg_dialog_commong_note_));
        assertFalse(LoginManager.getInstance().isLoginSuccess());
    }

    /** With remember-password unchecked, the next login screen asks for the password again. */
    @Test
    public void uncheckedRememberPasswordIsNotKeptForTheNextLogin() {
        TestSupport.registerMerchant("13860000010", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.login_tv_boss));
        ((EditText) login.findViewById(R.id.login_et_username)).setText("13860000010");
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText("abc123");
        ((CheckBox) login.findViewById(R.id.mCbox_rememberpwd)).setChecked(false);
        TestSupport.click(login.findViewById(R.id.login_btn_login));
        // Only a successful login reaching the main screen makes the next login screen's restored
        // fields meaningful.
        TestSupport.next(login, MainActivity.class);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The username is still restored; only the password is left empty.
        assertEquals("13860000010", text(again, R.id.login_et_username));
        assertEquals("", text(again, R.id.login_et_pwd));
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndReturnsToLogin() {
        MainActivity main = TestSupport.loginManager("13860000005", "abc123", MainActivity.class);
        // The sid is kept from before logout so the server can be asked about it afterwards.
        String sid = LoginManager.getInstance().getSid();
        TestSupport.click(main.findViewById(R.id.rb_more));
        TestSupport.click(main.findViewById(R.id.llSetting));
        SettingActivity setting = TestSupport.next(main, SettingActivity.class);
        // Publishing a forced version before exit lets the check started on logout find it; the
        // finally block republishes the V4.5 entry with its flag false.
        TestSupport.server().publishVersion("APP_STD", "V4.7", "58300", "必须升级", true);
        try {
            TestSupport.click(setting.findViewById(R.id.btExit));
            // Confirms the exit dialog that btExit opens.
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
            // The version check started on logout finds a forced update, which the login screen offers.
            TestSupport.startService();
            TestSupport.waitUntil("version check", () -> VersionManager.getInstance().isNeedForceUpdate());
            LoginActivity login = TestSupport.next(setting, LoginActivity.class);
            assertTrue(main.isFinishing());
            String answer = TestSupport.call("AccountBalance", "sid", sid);
            // The old sid is now refused with code 99999, so logout ended the session on the
            // server.
            assertTrue(answer, answer.contains("\"code\":\"99999\""));
            assertEquals("13860000005", text(login, R.id.login_et_username));
            assertEquals("", text(login, R.id.login_et_pwd));
            // Forced: the login screen follows the download and offers the install.
            assertEquals("版本V4.7", text(ShadowDialog.getLatestDialog(), R.id.tvVersionCode));
            // Confirming the update dialog starts the download, which the second startService call
            // then runs.
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
            TestSupport.startService();
            TestSupport.waitUntil("download", () -> ShadowDialog.getLatestDialog().isShowing()
                    && "下载完成".equals(text(ShadowDialog.getLatestDialog(), R.id.tvTitle)));
            // As Android 7 and later do for an app of this target, a file link leaving the app is refused.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.download));
            Intent install = shadowOf(login).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install data must resolve through the content resolver to a row whose size is
            // above zero.
            try (Cursor apk = login.getContentResolver().query(install.getData(), null, null, null, null)) {
                assertTrue(install.getData().toString(), apk.moveToFirst() && apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)) > 0);
            }
        } finally {
            // Restored even on failure, so later tests run with a lax policy and a non-forced
            // version.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
            TestSupport.server().publishVersion("APP_STD", "V4.5", "58128", "当前版本", false);
        }
    }

    /** The server no longer knows the session: the app's next call shows the notice, whose button logs out. */
    @Test
    public void endedSessionLogsOutThroughTheLogoutBroadcast() {
        MainActivity main = TestSupport.loginManager("13860000006", "abc123", MainActivity.class);
        // Ends the session on the server only; the app still holds the sid.
        TestSupport.call("NodeLogout", "sid", LoginManager.getInstance().getSid());
        // Opening the more tab makes the app's next server call, which meets the ended session.
        TestSupport.click(main.findViewById(R.id.rb_more));
        TestSupport.waitUntil("session notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(main.isFinishing());
        // The login screen is started from the application context, not from the main activity, so
        // it is read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The main screen's polling: the server's unread notice reaches the home tab as the "notice" broadcast. */
    @Test
    public void pollingBringsUnreadNoticesToTheHomeTab() {
        MainActivity main = TestSupport.loginManager("13860000007", "abc123", MainActivity.class);
        // The main screen schedules this alarm at login.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(main.getSystemService(android.app.AlarmManager.class))
                .getNextScheduledAlarm();
        assertNotNull(alarm);
        // 3 × 60 × 1000 = 180000 ms, a poll every three minutes.
        assertEquals(3 * 60 * 1000, alarm.getIntervalMs());
        // The alarm's saved intent starts the service directly instead of waiting for the alarm to
        // fire; startCommand(0, 1) passes flags 0 and start id 1.
        Intent poll = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildService(WangCaiService.class, poll).create().startCommand(0, 1);
        TestSupport.waitUntil("notice broadcast", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(i -> UseFragment.ACTION_NAME.equals(i.getAction())));
        // A receiver registered for the action shows that someone listens for the broadcast, not
        // only that it was sent.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(UseFragment.ACTION_NAME)).isEmpty());
        // Index 2 of the compound drawables is the right-hand one, where the new-message mark
        // appears.
        TestSupport.waitUntil("new-message mark", () -> ((TextView) main.findViewById(R.id.tvMsg)).getCompoundDrawables()[2] != null);
        // The unread notice also pops up; "立即查看" opens its page and marks it read.
        TestSupport.waitUntil("notice popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv) != null);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        WebViewActivity web = TestSupport.next(main, WebViewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url, url.contains("a=messagesList"));
        String sid = LoginManager.getInstance().getSid();
        // The read mark reaches the server asynchronously, so the test polls WcNotice until
        // news_count is 0.
        TestSupport.waitUntil("notice read", () -> TestSupport.call("WcNotice", "sid", sid).contains("\"news_count\":0"));
    }
}
