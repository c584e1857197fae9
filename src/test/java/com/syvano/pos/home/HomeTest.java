/*
 * Checks the main screen after a login made through TestSupport: the home tab's banner pager and
 * its draggable grid of nine tiles, the more tab's balance, and the change-password screen. Touch
 * events are sent to the RecyclerView by hand, with the main looper idled after each, so they are
 * handled one at a time in order. Results are checked on screen and also by calling the test
 * server's actions, whose raw JSON answers are read with field.
 */
package com.syvano.pos.home;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.ChangePasswordActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.cachemanager.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home and more tabs of the main screen, reached through the manager's login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {


    /**
     * Down time and event time are both now; idling afterwards runs whatever the event posted
     * before the next event is sent.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * i is the index of a child currently laid out, not an adapter position.
     */
    private static String tile(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void longPressDragReordersGridAndServerKeepsOrder() {
        MainActivity main = TestSupport.loginManager("13845070001", "123456", MainActivity.class);
        // The server's banners show above the grid; a tap on the first opens its page.
        ViewPager adv = (ViewPager) ((ViewGroup) main.findViewById(R.id.adv)).getChildAt(0);
        // The server supplies two banners.
        assertEquals(2, adv.getAdapter().getCount());
        TestSupport.click(adv.getChildAt(0));
        WebView page = (WebView) TestSupport.next(main, WebViewActivity.class).findViewById(R.id.web);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TestSupport.server().url() + "index.php?g=Epos&m=Epos&a=wcapp"));
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv);
        // The grid holds nine tiles, with "会员" first.
        assertEquals(9, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        View second = rv.getChildAt(1);
        assertEquals("会员", tile(rv, 0));
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        // Moves by the distance between the two tiles' left edges plus 4 pixels, so the finger
        // ends just past the second tile; with tiles 100 pixels apart, dx is 104.
        float dx = second.getLeft() - first.getLeft() + 4;
        // Finger down on the first tile, long press (starts the drag), move past the second tile, lift.
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        // The long click starts the drag; the small 2-pixel move comes before the large one.
        first.performLongClick();
        touch(rv, MotionEvent.ACTION_MOVE, x + 2, y);
        touch(rv, MotionEvent.ACTION_MOVE, x + dx, y);
        touch(rv, MotionEvent.ACTION_UP, x + dx, y);
        // Gives the drop one second of looper time to settle before the order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first two tiles have swapped places.
        assertEquals("营销活动", tile(rv, 0));
        // The new order is saved to the server in the background, so NodeLogin is polled until its
        // answer lists the two names in the new order.
        TestSupport.waitUntil("saved order", () -> TestSupport.call("NodeLogin", "username", "13845070001",
                "password", "123456").contains("[{\"name\":\"营销活动\"},{\"name\":\"会员\"}"));
    }

    @Test
    public void moreTabShowsManagersBalance() throws Exception {
        MainActivity main = TestSupport.loginManager("13845070002", "123456", MainActivity.class);
        // Set-up: a 50 yuan top-up, paid by opening its payment page.
        String pay = field(TestSupport.call("GetAlipaySign", "sid", LoginManager.getInstance().getSid(),
                "tx_amt", "50", "type", "2"), "alipayStr");
        new URL(pay).openStream().close();
        TestSupport.click(main.findViewById(R.id.rb_more));
        TextView balance = (TextView) main.findViewById(R.id.tvBalance);
        TestSupport.waitUntil("balance", () -> balance.getText().length() > 0);
        // The more tab loads the balance from the server, so it is read only after the text
        // appears: 50.00, with 0.00 coins.
        assertEquals("50.00", balance.getText().toString());
        assertEquals("0.00", ((TextView) main.findViewById(R.id.tvWangCoinNum)).getText().toString());
    }

    @Test
    public void cashierChangesLoginPasswordAfterMismatchMessage() {
        String mobile = "13845070003";
        TestSupport.registerMerchant(mobile, "123456");
        String sid = field(TestSupport.call("NodeLogin", "username", mobile, "password", "123456"), "sid");
        String store = field(TestSupport.call("CreateStore", "sid", sid, "store_short_name", "一店", "address", "一路1号",
                "principal_name", "张三", "principal_phone", mobile), "id");
        String pos = field(TestSupport.call("CreateEpos", "sid", sid, "store_id", store), "pos_id");
        // This cashier's terminal is set as the merchant's default and activated with the
        // merchant's own session.
        TestSupport.call("SetDefaultEpos", "sid", sid, "pos_id", pos);
        TestSupport.call("ActivateEpos", "sid", sid);
        MainActivity main = TestSupport.next(TestSupport.fillLogin(false, pos, mobile, "123456"), MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rb_more));
        TestSupport.click(main.findViewById(R.id.rlMyAccount));
        ChangePasswordActivity change = TestSupport.next(main, ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.cetOldPwd)).setText("123456");
        ((EditText) change.findViewById(R.id.cetNewPwd)).setText("654321");
        ((EditText) change.findViewById(R.id.cetNewPwd2)).setText("654320");
        TestSupport.click(change.findViewById(R.id.btn));
        // Mismatched new passwords are caught on the screen, with a toast and no request.
        assertEquals("两次输入的密码不一致!", TestSupport.lastToast());

        ((EditText) change.findViewById(R.id.cetNewPwd2)).setText("654321");
        TestSupport.click(change.findViewById(R.id.btn));
        TestSupport.waitUntil("answer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertEquals("密码修改成功",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // The server now accepts the new password on this terminal.
        assertTrue(TestSupport.call("Login", "username", mobile, "password", "654321", "pos_id", pos)
                .contains("\"code\":\"0\""));
    }

    static String field(String json, String key) {
        // Finds the first "key":"value" string pair; the value stops at the next double quote, and
        // a number or other non-string value does not match, so the assertion fails with the JSON
        // as its message.
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }
}
