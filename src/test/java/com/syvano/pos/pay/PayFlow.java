/*
 * Holds the shared set-up and input helpers of the payment tests. manager registers a merchant,
 * gives it a store and a default activated terminal through set-up calls, and then logs in through
 * the app's login screen. The sid it stores is what call adds to every later set-up call, so call
 * works only after manager. keys, password and scan drive the app's keypads and the scanner's
 * answer. answer and forResult feed results back to screens started for a result, and alert and
 * confirmAlert read and close the alert shown.
 */
package com.syvano.pos.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Set-up of the payment tests: a manager with a default terminal, the keypads, the scanner's answers, alerts. */
final class PayFlow {

    /**
     * Serves as the merchant's password at registration and login, and as the password typed into
     * the revocation dialog.
     */
    static final String PWD = "147258";
    /** sid of the set-up session of the last manager made (test set-up calls only). */
    static String sid;

    private PayFlow() {
    }

    /** Registers the merchant, gives it a store and a default terminal (set-up calls), logs in through the app. */
    static MainActivity manager(String mobile) {
        // Order matters. The merchant must exist before NodeLogin returns the sid, and the sid
        // must be set before the store, terminal and activation calls, which read it through call.
        TestSupport.registerMerchant(mobile, PWD);
        sid = field(TestSupport.call("NodeLogin", "username", mobile, "password", PWD), "sid");
        String store = field(call("CreateStore", "store_short_name", "一号店", "address", "路1号",
                "principal_name", "张三", "principal_phone", mobile), "id");
        String pos = field(call("CreateEpos", "store_id", store), "pos_id");
        call("SetDefaultEpos", "pos_id", pos);
        call("ActivateEpos");
        return TestSupport.next(TestSupport.fillLogin(true, null, mobile, PWD), MainActivity.class);
    }

    /** A set-up call in the set-up session. */
    static String call(String action, String... kv) {
        // Puts "sid" and its value ahead of the caller's pairs. For example, call("CreateEpos",
        // "store_id", "7") sends sid, <sid>, store_id, 7. A null sid, before any manager, is
        // passed on as it is.
        String[] all = new String[kv.length + 2];
        all[0] = "sid";
        all[1] = sid;
        System.arraycopy(kv, 0, all, 2, kv.length);
        return TestSupport.call(action, all);
    }

    static String field(String json, String key) {
        // Finds the first "key": anywhere in the text, inside nested objects too, and takes the
        // value up to the next quote, comma or closing brace. For example, {"pos_id":12,"a":"x"}
        // gives 12 for pos_id, and a value holding one of those characters comes back cut.
        Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]*)").matcher(json);
        if (!m.find()) {
            // A missing key fails the test, with the whole reply in the message.
            throw new AssertionError(key + " not in " + json);
        }
        return m.group(1);
    }

    /** Types the text on a KeyboardView's keys and presses its confirm key. */
    static void keys(View keyboard, String text) {
        // Entry i holds the id of the key for digit i.
        int[] digits = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7,
                R.id.btn_8, R.id.btn_9};
        for (char ch : text.toCharArray()) {
            // A '.' presses btn_point. Any other character that is not a digit gives an index
            // outside 0–9 and throws ArrayIndexOutOfBoundsException. For example, "9.9" presses 9,
            // point, 9 and then confirm, and an empty text presses only confirm.
            TestSupport.click(keyboard.findViewById(ch == '.' ? R.id.btn_point : digits[ch - '0']));
        }
        TestSupport.click(keyboard.findViewById(R.id.btn_confirm));
    }

    /** Types the password into the shown PwdConfirmDialog. */
    static void password(String pwd) {
        // Uses the latest dialog, so the password dialog must be the newest one shown.
        keys(ShadowDialog.getLatestDialog().findViewById(R.id.keyboard), pwd);
    }

    /** The scanner the activity started answers with a scanned code (601, "result" its text, "result2" its bytes in hex). */
    static void scan(Activity from, String code) {
        StringBuilder hex = new StringBuilder();
        for (char ch : code.toCharArray()) {
            // Writes two upper-case hex digits per char code, so "12" gives "3132"; a char above
            // 0xFF gives more than two digits.
            hex.append(String.format("%02X", (int) ch));
        }
        Intent data = new Intent().putExtra("result", code).putExtra("result2", hex.toString());
        answer(from, CaptureActivity.class, 601, data);
    }

    /** Answers the activity's last started-for-result screen of the class given. */
    static void answer(Activity from, Class<?> cls, int resultCode, Intent data) {
        // Screens of other classes started before this one are taken off the queue and lost.
        ShadowActivity.IntentForResult started = forResult(from, cls);
        assertNotNull("not started: " + cls.getSimpleName(), started);
        shadowOf(from).receiveResult(started.intent, resultCode, data);
        // Running the main looper lets the work posted by the result finish before the test reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of the class given that the activity started for a result, or null. */
    static ShadowActivity.IntentForResult forResult(Activity from, Class<?> cls) {
        // Each call takes one entry off the activity's queue of screens started for a result, so
        // looking again for the same start finds nothing. It returns null when the queue runs out.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        while (started != null && !cls.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(from).getNextStartedActivityForResult();
        }
        return started;
    }

    /** Waits for an alert (CustomDialog) and returns "title|content". */
    static String alert() {
        // Polls until shown finds an alert.
        TestSupport.waitUntil("alert", () -> shown() != null);
        Dialog d = shown();
        // An empty title gives a leading bar, as in "|撤销成功".
        return ((TextView) d.findViewById(R.id.title)).getText() + "|" + ((TextView) d.findViewById(R.id.content)).getText();
    }

    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the newest dialog is looked at. It counts when it is showing and has a confirm
        // view; otherwise the result is null.
        return d != null && d.isShowing() && d.findViewById(R.id.confirm) != null ? d : null;
    }

    /** Presses the alert's confirm button. */
    static void confirmAlert() {
        // Throws NullPointerException when no alert is shown, so call it after alert.
        TestSupport.click(shown().findViewById(R.id.confirm));
    }

    /** Like TestSupport.waitUntil, but lets the app's clock run (count-down timers). */
    static void waitClock(String what, BooleanSupplier cond) {
        // The 20-second deadline is wall-clock time, not the app's clock.
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each round moves the main looper's clock on by 500 ms so count-down timers fire,
            // then sleeps 20 ms so background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
