/*
 * Shared helpers for the POS app tests. server starts one PosServer for the class loader and
 * publishes its URL as the pos.server property, and waitUntil drives the main looper while network
 * replies arrive on other threads. next, fillLogin and loginManager build on these: a login is
 * filled in and pressed, and the next screen is then awaited and created. call sends API requests
 * straight to the server for set-up, outside the app.
 */
package com.syvano.pos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.syvano.pos.activity.LoginActivity;
import com.syvano.pos.service.WangCaiService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import posserver.PosServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared test plumbing: the replacement server, waiting on the main looper, and the start of a session. */
public final class TestSupport {

    /**
     * One server per class loader; it is created by the first call to server() and kept after
     * that.
     */
    private static PosServer server;

    private TestSupport() {
    }

    /** Starts the replacement server once and points the app at it (before UrlConfig is first built). */
    public static synchronized PosServer server() {
        if (server == null) {
            try {
                // Port 0 lets the server take any free port; url() reports the one it got.
                server = PosServer.start(0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Set on every call: a test with its own sandbox (another class loader) runs its own server.
        System.setProperty("pos.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The condition gets 15 s of real time; after that the test fails with the given
        // description.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Runs the tasks already posted to the main looper. The sleep then gives network
            // threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle runs whatever the final change posted, including the case where the
        // condition held at once; the click helpers rely on this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one of the class given, and starts it. */
    public static <T extends Activity> T next(final Activity from, Class<T> cls) {
        // The lambda cannot assign a local variable, so it passes the matching intent out through
        // this one-slot array.
        final Intent[] started = new Intent[1];
        waitUntil("start of " + cls.getSimpleName(), () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Started intents for other classes, or with no component, are taken off the queue and
            // dropped; a later next() for them will not see them.
            while (i != null && (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** One API call sent straight to the server (test set-up only); returns the JSON answer. */
    public static String call(String action, String... keyValues) {
        try {
            // The body is form-encoded: m=Interface&a=<action>, then &key=value for each pair,
            // with only the values URL-encoded. For example, call("X", "mobile", "138") gives
            // m=Interface&a=X&mobile=138. With an odd count, the last key is ignored.
            StringBuilder body = new StringBuilder("m=Interface&a=").append(action);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "App3/index.php").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The delimiter \A matches only at the start of input, so next() returns the whole
                // answer; an empty body gives "".
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers a merchant on the server (set-up for jobs that need a manager account). */
    public static void registerMerchant(String mobile, String pwd) {
        // The check code must be requested first, so that PosServer.smsCode can return it for
        // RegisterNode.
        call("SendCheckCode", "mobile", mobile, "type", "4");
        String answer = call("RegisterNode", "mobile", mobile, "verify_code", PosServer.smsCode(mobile),
                "node_name", "测试商户" + mobile.substring(7), "contact_name", "张三", "password", pwd);
        // The server's answer is the failure message, so a rejected registration shows why.
        assertTrue(answer, answer.contains("\"code\":\"0\""));
    }

    /** Fills the login screen and presses login; the caller waits for what follows. */
    public static LoginActivity fillLogin(boolean manager, String posId, String user, String pwd) {
        // Makes sure the server is up and pos.server is set before the login screen is built.
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Picks the manager or worker tab; only the worker form uses the POS id.
        login.findViewById(manager ? R.id.login_tv_boss : R.id.login_tv_worker).performClick();
        if (!manager) {
            ((EditText) login.findViewById(R.id.login_et_posid)).setText(posId);
        }
        ((EditText) login.findViewById(R.id.login_et_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(pwd);
        login.findViewById(R.id.login_btn_login).performClick();
        return login;
    }

    /** A manager registered and logged in through the login screen: returns the main screen. */
    public static <T extends Activity> T loginManager(String mobile, String pwd, Class<T> main) {
        registerMerchant(mobile, pwd);
        // The login's answer arrives asynchronously; next waits for the started screen of the
        // given class and builds it.
        return next(fillLogin(true, null, mobile, pwd), main);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(View v) {
        // Fails on views that are hidden or off-screen, so a test cannot click something a user
        // could not see.
        assertTrue("not shown: " + v, v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service start the app asked for last (WangCaiService). */
    public static void startService() {
        // Takes the most recent service start request from the application. It is null if none was
        // requested.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(WangCaiService.class, start).create().startCommand(0, 1);
    }

    /** Taps the home grid's tile of that name, scrolling the grid to reach it. */
    public static void tile(Activity main, String name) {
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv);
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            // The RecyclerView binds only the rows it lays out, so each position is scrolled to
            // and the looper idled before its holder is looked up; the holder can still be null.
            rv.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            // contentEquals compares the name with the CharSequence the tile shows, without
            // converting it.
            if (h != null && name.contentEquals(((TextView) h.itemView.findViewById(R.id.tvName)).getText())) {
                click(h.itemView);
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }
}
