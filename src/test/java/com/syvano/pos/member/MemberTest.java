/*
 * Robolectric tests drive the member, points, marketing, full-give and stored-value screens from
 * the main screen against the test server reached through TestSupport and PosServer. Every test
 * starts with main(), which logs in a new merchant and, through api(), creates a store and a
 * terminal and makes that terminal the default so trades have one. The helpers then seed members
 * and points on the server, and the screens are driven by typing into fields, clicking and
 * waiting. Screen changes are followed with TestSupport.next, and scanner results are faked with
 * scanned(). api() reads the sid from LoginManager, so set-up calls work only after main() has
 * logged in.
 */
package com.syvano.pos.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.AddIntegralActivity;
import com.syvano.pos.activity.CreditsExchangeActivity;
import com.syvano.pos.activity.DValueCardActivity;
import com.syvano.pos.activity.FullGiveActivity;
import com.syvano.pos.activity.FullGiveCodeActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.MarketingActivity;
import com.syvano.pos.activity.MemberAddActivity;
import com.syvano.pos.activity.MemberExchangeInteralActivity;
import com.syvano.pos.activity.MemberGiveInteralActivity;
import com.syvano.pos.activity.MemberInfoActivity;
import com.syvano.pos.activity.MemberPresentExpActivity;
import com.syvano.pos.activity.MemberVerifyActivity;
import com.syvano.pos.activity.ValueCardActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.customview.SwipeRefreshAndLoad.SwipeRefreshAndLoadLayout;
import com.syvano.pos.dialog.PayPollDialog;
import com.syvano.pos.model.base.PayGiveModel;
import com.syvano.pos.zxinglib.activity.CaptureActivity;
import com.syvano.pos.zxinglib.encoding.EncodingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import posserver.PosServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Members, points, marketing and stored value from the main screen (a tall screen shows every tile). */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /**
     * Counter that gives every main() call its own four-digit phone suffix, so each test registers
     * a separate merchant: the first call uses 13820110001 and the second 13820110002.
     */
    private static int serial;

    /** A fresh merchant logged in as manager, with a default terminal for trades: its main screen. */
    static MainActivity main() {
        // Logging in comes first because api() below sends the session sid that this login sets
        // up.
        MainActivity main = TestSupport.loginManager(String.format("1382011%04d", ++serial), "abc123", MainActivity.class);
        // The new store's id goes to CreateEpos, and the pos_id that CreateEpos returns is then
        // made the default terminal on the next line.
        String store = data(api("CreateStore", "store_short_name", "一店", "address", "路1号", "principal_name", "王五",
                "principal_phone", "13800000000")).get("id").getAsString();
        api("SetDefaultEpos", "pos_id", data(api("CreateEpos", "store_id", store)).get("pos_id").getAsString());
        return main;
    }

    /** Set-up call in the logged-in session; must succeed. */
    static JsonObject api(String action, String... kv) {
        // Puts the session pair in front of the caller's pairs, so kv must hold key/value pairs.
        // For example, api("X", "a", "1") sends sid, the current sid, a, 1.
        String[] all = new String[kv.length + 2];
        all[0] = "sid";
        all[1] = LoginManager.getInstance().getSid();
        System.arraycopy(kv, 0, all, 2, kv.length);
        JsonObject o = JsonParser.parseString(TestSupport.call(action, all)).getAsJsonObject();
        // Any code other than "0" fails the test, and the whole reply is the assertion message, so
        // a failed set-up shows what the server answered.
        assertEquals(o.toString(), "0", o.get("code").getAsString());
        return o;
    }

    static JsonObject data(JsonObject answer) {
        return answer.getAsJsonObject("data");
    }

    /** A member of the logged-in merchant made on the server; returns its card number. */
    static String member(String phone, String giveAmt) {
        // Asks for an SMS code first so that PosServer.smsCode(phone) has a code for AddMember's
        // verify_code. This call's reply is not checked.
        TestSupport.call("SendCheckCode", "mobile", phone, "type", "5");
        String num = data(api("AddMember", "phone_no", phone, "card_id", "1", "member_name", "赵六",
                "verify_code", PosServer.smsCode(phone))).get("member_num").getAsString();
        // A null giveAmt leaves the member at zero points. Otherwise the amount is given as points
        // right away, as givePointsFromMemberCard relies on.
        if (giveAmt != null) {
            api("GiveIntegral", "tx_amt", giveAmt, "member_type", "1", "member_phone", phone);
        }
        return num;
    }

    /**
     * Works on EditText fields too, since EditText is a TextView. A view of any other type throws
     * ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field directly instead of typing on the on-screen keypad.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Content of the alert shown last (CustomDialog.alert), or null. */
    static String alert() {
        // Returns null when there is no dialog, when it is no longer showing, or when it has no
        // content view, so waitUntil loops that poll alert() keep waiting instead of failing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() || d.findViewById(R.id.content) == null ? null
                : ((TextView) d.findViewById(R.id.content)).getText().toString();
    }

    /** Member tile, phone typed on the keypad and confirmed. */
    static MemberVerifyActivity lookUp(MainActivity main, String phone) {
        // Returns the verify screen rather than what it opens, so the caller decides with
        // TestSupport.next whether registration or member info followed.
        TestSupport.tile(main, "会员");
        MemberVerifyActivity verify = TestSupport.next(main, MemberVerifyActivity.class);
        type(verify, R.id.mEdit_phonenumber, phone);
        // The confirm button is looked up inside the keyboard view so that this keypad's
        // btn_confirm is the one clicked.
        TestSupport.click(verify.findViewById(R.id.mKeyboardView).findViewById(R.id.btn_confirm));
        return verify;
    }

    /** Plays the scanner's part: answers the activity's last scan request with 601 and the code. */
    static void scanned(Activity a, String key, String code) {
        // The scan must be the activity's next request for a result, and it must target
        // CaptureActivity.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), req.intent.getComponent().getClassName());
        // Also removes the scanner from the plain started-activity queue, so later checks such as
        // the assertNull in unknownMemberIsRefused do not see it.
        shadowOf(a).getNextStartedActivity();
        // Delivers the result to the activity's onActivityResult as if the scanner had returned,
        // with the code under the given extra key.
        shadowOf(a).receiveResult(req.intent, 601, new Intent().putExtra(key, code));
    }

    /** A new phone leads to registration (card type, SMS code: a wrong one is refused); the member is then found by phone. */
    @Test
    public void newPhoneRegistersMemberThenLookupFindsIt() {
        MainActivity main = main();
        MemberAddActivity add = TestSupport.next(lookUp(main, "13900000001"), MemberAddActivity.class);
        // The card-type label stays empty until the card types arrive from the server, so its text
        // shows the screen is ready.
        TestSupport.waitUntil("card types", () -> text(add, R.id.mTvMemberType).length() > 0);
        ListView types = add.findViewById(R.id.mLvType);
        // The type list is hidden until the selector row is clicked, and picking item 0 hides it
        // again.
        assertFalse(types.isShown());
        TestSupport.click(add.findViewById(R.id.mLinearLayoutSelectType));
        types.performItemClick(null, 0, 0);
        assertFalse(types.isShown());
        // The phone typed on the verify screen is carried over to registration.
        assertEquals("13900000001", text(add, R.id.mEditPhoneNum));
        type(add, R.id.mEditMemberName, "李四");
        TestSupport.click(add.findViewById(R.id.mTvGetCheckCode));
        TestSupport.waitUntil("sms", () -> PosServer.smsCode("13900000001") != null);
        String code = PosServer.smsCode("13900000001");
        // Chooses a code that surely differs from the real one: if the real code is 000000, 111111
        // is typed, and otherwise 000000.
        type(add, R.id.mEditCheckCode, code.equals("000000") ? "111111" : "000000");
        TestSupport.click(add.findViewById(R.id.mBtnSure));
        TestSupport.waitUntil("wrong code", () -> "验证码错误".equals(TestSupport.lastToast()));
        // A refused code leaves the registration screen open for another try.
        assertFalse(add.isFinishing());
        type(add, R.id.mEditCheckCode, code);
        TestSupport.click(add.findViewById(R.id.mBtnSure));
        // A successful registration opens member info directly, showing the first card type picked
        // above.
        MemberInfoActivity info = TestSupport.next(add, MemberInfoActivity.class);
        assertEquals("李四", text(info, R.id.tvName));
        assertEquals("普通会员卡", text(info, R.id.tvCardType));

        // A second lookup of the same phone now goes straight to member info instead of
        // registration. The balance is 0 because member() was not used and no points were given.
        MemberInfoActivity found = TestSupport.next(lookUp(main, "13900000001"), MemberInfoActivity.class);
        assertEquals("13900000001", text(found, R.id.tvPhoneNo));
        assertEquals("0", text(found, R.id.tvCurrentIntegral));
    }

    /** Give points from the member card: one point per whole yuan, shown on the receipt screen. */
    @Test
    public void givePointsFromMemberCard() {
        MainActivity main = main();
        // Seeds 5 points, which the balances below build on.
        member("13900000002", "5");
        MemberInfoActivity info = TestSupport.next(lookUp(main, "13900000002"), MemberInfoActivity.class);
        TestSupport.click(info.findViewById(R.id.mTvGiveInteral));
        MemberGiveInteralActivity give = TestSupport.next(info, MemberGiveInteralActivity.class);
        assertEquals("13900000002", text(give, R.id.mTvPhonenum));
        type(give, R.id.mEdittextMoney, "88.50");
        TestSupport.click(give.findViewById(R.id.mBtnSure));
        AddIntegralActivity receipt = TestSupport.next(give, AddIntegralActivity.class);
        assertTrue(give.isFinishing());
        // 88.50 yuan gives 88 points because the fraction is dropped, and 5 + 88 = 93 is the
        // balance.
        assertEquals("88", text(receipt, R.id.tvIntegralChangeNumber));
        assertEquals("93", text(receipt, R.id.tvResidualIntegral));
        assertEquals("88.50", text(receipt, R.id.tvConsumptionAmount));

        // The static entry opens the second give-points screen from the main screen, without a
        // member lookup.
        MemberPresentExpActivity.toActivity(main);   // the other give-points screen
        MemberPresentExpActivity exp = TestSupport.next(main, MemberPresentExpActivity.class);
        type(exp, R.id.etPhoeNo, "13900000002");
        type(exp, R.id.etCode, "10");
        TestSupport.click(exp.findViewById(R.id.btn));
        AddIntegralActivity expReceipt = TestSupport.next(exp, AddIntegralActivity.class);
        // Typing 10 gives 10 points here, and 93 + 10 = 103. The card type comes back with the
        // receipt.
        assertEquals("10", text(expReceipt, R.id.tvIntegralChangeNumber));
        assertEquals("103", text(expReceipt, R.id.tvResidualIntegral));
        assertEquals("普通会员卡", text(expReceipt, R.id.tvcardType));
    }

    /** Exchange points: a wrong code and an amount beyond the balance are refused, then the right one goes through. */
    @Test
    public void exchangePointsNeedsTheSmsCodeAndTheBalance() {
        MainActivity main = main();
        // Seeds 50 points, so 51 is just over the balance and 20 leaves 30.
        member("13900000003", "50");
        MemberInfoActivity info = TestSupport.next(lookUp(main, "13900000003"), MemberInfoActivity.class);
        TestSupport.click(info.findViewById(R.id.tvCreditsExchange));
        MemberExchangeInteralActivity ex = TestSupport.next(info, MemberExchangeInteralActivity.class);
        // member() already left a code for this phone, so the old one is kept to tell when the
        // exchange screen's new code has arrived.
        String before = PosServer.smsCode("13900000003");   // the code of the member's registration
        TestSupport.click(ex.findViewById(R.id.mTvGetCode));
        TestSupport.waitUntil("sms", () -> !before.equals(PosServer.smsCode("13900000003")));
        String code = PosServer.smsCode("13900000003");

        // The first try has a valid amount and a wrong code, so only the code can cause the
        // refusal.
        type(ex, R.id.mEdit_code, code.equals("000000") ? "111111" : "000000");
        type(ex, R.id.etNum, "20");
        TestSupport.click(ex.findViewById(R.id.btn));
        TestSupport.waitUntil("wrong code", () -> "验证码错误".equals(alert()));

        type(ex, R.id.mEdit_code, code);
        // The right code with 51 points against a balance of 50 is refused. Only the start of the
        // alert's text is compared.
        type(ex, R.id.etNum, "51");
        TestSupport.click(ex.findViewById(R.id.btn));
        TestSupport.waitUntil("beyond balance", () -> alert() != null && alert().startsWith("积分不足"));

        // The right code is still in its field, so only the amount changes: 50 - 20 = 30 is left.
        type(ex, R.id.etNum, "20");
        TestSupport.click(ex.findViewById(R.id.btn));
        CreditsExchangeActivity done = TestSupport.next(ex, CreditsExchangeActivity.class);
        assertEquals("-20", text(done, R.id.tvIntegralChange));
        assertEquals("30", text(done, R.id.tvResidualIntegral));
    }

    /** Marketing list: pages of 20 (the next one on scrolling to the end), ended activities dropped, newest first. */
    @Test
    public void marketingListPagesAndDropsEndedActivities() {
        MainActivity main = main();
        // Creates 22 activities whose begin times rise with i, so activity 22 is the newest.
        // Activity 3 alone gets an early end time and is the one dropped.
        for (int i = 1; i <= 22; i++) {
            String id = data(api("CreateGoods", "name", "活动" + i, "type", "0", "goods_num", "5")).get("goods_id").getAsString();
            api("GoodsSendSet", "goods_id", id, "verify_begin_date", "20240101", "verify_end_date", "20991231",
                    "begin_time", String.format("202401%02d", i), "end_time", i == 3 ? "20240301" : "20991231");
        }
        TestSupport.tile(main, "营销活动");
        MarketingActivity m = TestSupport.next(main, MarketingActivity.class);
        SwipeRefreshAndLoadLayout sw = (SwipeRefreshAndLoadLayout) m.findViewById(R.id.sw);
        // Finds the RecyclerView among the refresh layout's children. The last match wins, and rv
        // stays null if none is found.
        RecyclerView rv = null;
        for (int i = 0; i < sw.getChildCount(); i++) {
            rv = sw.getChildAt(i) instanceof RecyclerView ? (RecyclerView) sw.getChildAt(i) : rv;
        }
        // An effectively final copy, so the lambdas below can use it.
        RecyclerView list = rv;
        // 19 is the first page of 20 minus the ended activity 3. Activity 20 on top shows that
        // page holds activities 1 to 20, sorted newest first.
        TestSupport.waitUntil("page 1", () -> list.getAdapter().getItemCount() == 19);
        assertEquals("活动20", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // A scroll far past the end reaches the last row, which loads the next page: activities 21
        // and 22 make 21 rows.
        list.scrollBy(0, 100000);
        TestSupport.waitUntil("page 2", () -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(0);
        // Runs the pending layout after scrollToPosition, so child 0 is the top row when it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("活动22", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, m.findViewById(R.id.tips).getVisibility());

        // Clicking a row opens a dialog with the activity's name and a QR image.
        TestSupport.click(list.getChildAt(0));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("活动22", ((TextView) qr.findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.ivQr)).getDrawable());
    }

    /** Full-give: the amount gets a QR code for the customer. */
    @Test
    public void fullGiveShowsQrCode() {
        MainActivity main = main();
        FullGiveActivity.toActivity(main);
        FullGiveActivity give = TestSupport.next(main, FullGiveActivity.class);
        // A 66 amount is enough to reach the code screen, which must show an image.
        type(give, R.id.etTransactionAmount, "66");
        TestSupport.click(give.findViewById(R.id.btn));
        FullGiveCodeActivity code = TestSupport.next(give, FullGiveCodeActivity.class);
        assertNotNull(((ImageView) code.findViewById(R.id.ivCode)).getDrawable());
    }

    /** A secure link in the CDATA wrapper is shown as the QR code of that link. */
    @Test
    public void fullGiveQrCodeHoldsAnHttpsLink() {
        MainActivity main = main();
        PayGiveModel model = new PayGiveModel();
        model.setData(new PayGiveModel.DataBean());
        // The link arrives wrapped in CDATA, the way the screen receives it.
        model.getData().setURLInfo("<![CDATA[https://q.example/give]]>");
        FullGiveCodeActivity.toActivity(main, model);
        FullGiveCodeActivity code = TestSupport.next(main, FullGiveCodeActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.ivCode)).getDrawable()).getBitmap();
        // The shown image must match, pixel for pixel, a QR code built from the bare link at the
        // same size, so the wrapper must be stripped before encoding.
        assertTrue(shown.sameAs(EncodingUtils.createQRCode("https://q.example/give", shown.getWidth(), shown.getHeight(), null)));
    }

    /** Stored-value recharge: rule picked, member card typed, the customer pays after two poll rounds. */
    @Test
    public void storedValueRechargeWithPolling() {
        MainActivity main = main();
        // The member has no points, since points play no part here.
        String num = member("13900000004", null);
        TestSupport.tile(main, "储值卡");
        ValueCardActivity vc = TestSupport.next(main, ValueCardActivity.class);
        ViewGroup rules = (ViewGroup) vc.findViewById(R.id.llRecharge);
        // The two recharge rules arrive asynchronously. The first is selected at start, showing
        // its 10.00 bonus.
        TestSupport.waitUntil("rules", () -> rules.getChildCount() == 2);
        assertEquals("10.00元", text(vc, R.id.tvGiveAmt));
        // Picking the second rule shows its 30.00 bonus, and the payment screen then shows its
        // 200.00 amount.
        TestSupport.click(rules.getChildAt(1));
        assertEquals("30.00元", text(vc, R.id.tvGiveAmt));
        type(vc, R.id.etNo, num);
        TestSupport.click(vc.findViewById(R.id.keyboard).findViewById(R.id.btn_confirm));
        DValueCardActivity pay = TestSupport.next(vc, DValueCardActivity.class);
        assertEquals("200.00元", text(pay, R.id.tvRechargeAmt));
        // The member's name is loaded after the payment screen opens, so it is awaited. The phone
        // is read once the name is there.
        TestSupport.waitUntil("member", () -> "赵六".equals(text(pay, R.id.tvMemberName)));
        assertEquals("13900000004", text(pay, R.id.tvPhoneNum));

        TestSupport.click(pay.findViewById(R.id.btn));
        scanned(pay, "result2", "281234567899");   // last digit 9: the customer has not paid yet
        int rounds = 0;
        while (!ShadowToast.showedToast("支付成功")) {   // paid at the second query, after two 10 s rounds
            // Each round waits until either the success toast appears or a poll dialog is showing,
            // and only then moves the clock forward.
            TestSupport.waitUntil("poll round", () -> ShadowToast.showedToast("支付成功")
                    || ShadowDialog.getLatestDialog() instanceof PayPollDialog && ShadowDialog.getLatestDialog().isShowing());
            // Moving the main looper 10 seconds forward lets the next poll query fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Caps the loop at three rounds, so a payment that never succeeds fails the test
            // instead of spinning forever.
            assertTrue(++rounds <= 3);
        }
        // 200 recharged plus the 30 bonus gives 230.
        assertEquals("230.00", data(api("GetCardInfoByMember", "member_num", num)).get("balance").getAsString());
        api("BarCodeReversePay", "org_pos_seq", data(api("BarCodePay", "barcode_info", "281234567891", "order_amt", "100",
                "member_num", num)).get("pos_seq").getAsString());   // a 100.00 recharge (10.00 given) revoked
        // The balance is still 230 after the revoke, so the 100 recharge and its 10 bonus were
        // both taken back.
        assertEquals("230.00", data(api("GetCardInfoByMember", "member_num", num)).get("balance").getAsString());
        // A new 100 recharge brings the balance to 230 + 110 = 340.
        String seq = data(api("BarCodePay", "barcode_info", "281234567891", "order_amt", "100", "member_num", num))
                .get("pos_seq").getAsString();
        api("BarCodeRefund", "org_pos_seq", seq, "tx_amt", "40");   // a part refund takes only what is refunded
        // Refunding 40 takes only 40 and leaves the bonus: 340 - 40 = 300.
        assertEquals("300.00", data(api("GetCardInfoByMember", "member_num", num)).get("balance").getAsString());
        api("BarCodeRefund", "org_pos_seq", seq, "tx_amt", "60");   // the rest, and the bonus with it
        // Refunding the last 60 also removes the 10 bonus: 300 - 70 = 230.
        assertEquals("230.00", data(api("GetCardInfoByMember", "member_num", num)).get("balance").getAsString());
        // The daily account shows one cancel among recharges. That is the single revoke, and the
        // two refunds do not add to it.
        assertEquals("1", data(api("AccountDailyV3")).getAsJsonObject("barcode_pay_list").getAsJsonObject("recharge")
                .get("cancel_times").getAsString());
    }

    /** Unknown members: a scanned card is only told (no registration); a recharge to one closes after the alert. */
    @Test
    public void unknownMemberIsRefused() {
        MainActivity main = main();
        TestSupport.tile(main, "会员");
        MemberVerifyActivity verify = TestSupport.next(main, MemberVerifyActivity.class);
        // The right-hand title button starts the scanner that scanned() answers next.
        TestSupport.click(verify.findViewById(R.id.llRight1));
        scanned(verify, "result", "999999999999");
        TestSupport.waitUntil("toast", () -> "该用户不是会员".equals(TestSupport.lastToast()));
        // No registration screen follows the toast. The scanner's own start was already taken from
        // the queue by scanned().
        assertNull(shadowOf(verify).getNextStartedActivity());

        TestSupport.tile(main, "储值卡");
        ValueCardActivity vc = TestSupport.next(main, ValueCardActivity.class);
        // Waits for the rules so the screen has finished loading before the card number is typed.
        TestSupport.waitUntil("rules", () -> ((ViewGroup) vc.findViewById(R.id.llRecharge)).getChildCount() > 0);
        type(vc, R.id.etNo, "999999999999");
        TestSupport.click(vc.findViewById(R.id.keyboard).findViewById(R.id.btn_confirm));
        DValueCardActivity pay = TestSupport.next(vc, DValueCardActivity.class);
        TestSupport.waitUntil("alert", () -> "请检查会员码是否正确".equals(alert()));
        // Confirming the alert is what closes the payment screen.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(pay.isFinishing());
    }
}
