/*
 * Drives the bank-card screens end to end on a simulated card terminal: each test registers and
 * logs in a fresh merchant through the replacement server, opens the payment screen and walks a
 * job through the title menu and keyboard. The payment app is played by terminal, which finds the
 * app's startActivityForResult request and feeds back a result. Follow-up screens come from
 * started or forResult, and a signature is given through sign. Outcomes are then checked on the
 * server through ask, order and dialogText.
 */
package com.syvano.pos.bankcard;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.newland.payment.aidl.IPaymentService;
import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.SHHSPaymentActivity;
import com.syvano.pos.activity.SHHSPaymentFavorableActivity;
import com.syvano.pos.activity.SHHSPaymentRefundDetailActivity;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.constant.Config;
import com.syvano.pos.dao.BankCardDao;
import com.syvano.pos.fragment.managerfragment.SHHSAuthorizationDetailActivity;
import com.syvano.pos.service.WangCaiService;
import com.syvano.pos.utils.FragmentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank-card jobs on the card terminal (N900, payment app com.newland.shhs) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Grows with each open, so every test registers a new mobile number within one run.
     */
    private static int count;

    /** Manager with a default terminal, logged in on an N900 with the payment app; opens the bank-card screen from the main screen. */
    private SHHSPaymentActivity open() {
        // The counter, zero-padded to four digits, gives a distinct 11-digit login name.
        String mobile = String.format("1389277%04d", ++count);
        TestSupport.registerMerchant(mobile, "123456");
        // The session id from this login is used only for the set-up calls; later checks use the
        // app's own session through ask.
        String sid = data(TestSupport.call("NodeLogin", "username", mobile, "password", "123456")).get("sid").getAsString();
        String store = data(TestSupport.call("CreateStore", "sid", sid, "store_short_name", "一店", "address", "路1号",
                "principal_name", "张三", "principal_phone", mobile)).get("id").getAsString();
        String pos = data(TestSupport.call("CreateEpos", "sid", sid, "store_id", store)).get("pos_id").getAsString();
        TestSupport.call("SetDefaultEpos", "sid", sid, "pos_id", pos);
        TestSupport.call("WcNoticeStatus", "sid", sid, "status", "1"); // notice read: the poll pops up nothing
        Activity login = TestSupport.fillLogin(true, null, mobile, "123456");
        // The model and the installed package are set before the main screen starts, so the app
        // sees a card terminal with the payment app.
        ShadowBuild.setModel("N900");
        PackageInfo app = new PackageInfo();
        app.packageName = "com.newland.shhs";
        app.versionName = "321000";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        // Binding to the payment app's service gets this stub, whose merchant, terminal and name
        // values collectionIsReportedAndSigned later finds on the recorded order.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app.packageName, "PaymentService"), new IPaymentService.Stub() {
                    @Override
                    public String getParam(String key) {
                        return "BASE_MERCHANTID".equals(key) ? "898310048990001" : "BASE_POSID".equals(key) ? "10000001"
                                : "BASE_MERCHANTNAME".equals(key) ? "一店商户" : "";
                    }
                });
        MainActivity main = TestSupport.next(login, MainActivity.class);
        TestSupport.click(main.findViewById(R.id.rlBankCard));
        return TestSupport.next(main, SHHSPaymentActivity.class);
    }

    /** Starts the screen of the class given that the activity launched (the payment app's intents have no component). */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        TestSupport.waitUntil("start of " + cls.getSimpleName(), () -> {
            // Drains the started intents; those without a matching component, such as the payment
            // app's, are consumed and dropped.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Builds a real instance from the found intent and runs it through its lifecycle up to
        // resumed.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    private static JsonObject data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    /** Server call in the app's session. */
    private static JsonObject ask(String action, String... kv) {
        // Prepends the app's own session: ask("QueryOrder", "org_reference_no", ref) sends sid,
        // the app's sid, org_reference_no, ref.
        String[] all = new String[kv.length + 2];
        all[0] = "sid";
        all[1] = LoginManager.getInstance().getSid();
        System.arraycopy(kv, 0, all, 2, kv.length);
        return JsonParser.parseString(TestSupport.call(action, all)).getAsJsonObject();
    }

    /** Opens the title menu and picks the item. */
    private static void menu(SHHSPaymentActivity act, int item) {
        TestSupport.click(act.findViewById(R.id.title).findViewById(R.id.tvCenter));
        // The menu is a popup held by the activity; its items are found in its content view.
        act.mBmp.getContentView().findViewById(item).performClick();
        TestSupport.waitUntil("tab", () -> true);
    }

    private static View tab(int id) {
        // The visible tab is whatever fragment FragmentUtil holds as current.
        return FragmentUtil.getCurrentFragment().getView().findViewById(id);
    }

    /** Types into a field of the current tab. */
    private static void enter(int field, String text) {
        ((EditText) tab(field)).setText(text);
    }

    /** Presses the current tab's keyboard confirm key. */
    private static void confirm() {
        tab(R.id.keyboard).findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("confirm", () -> true);
    }

    /** Waits for the screen started for a result with the request code given. */
    private static ShadowActivity.IntentForResult forResult(Activity act, int requestCode) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestSupport.waitUntil("start for result " + requestCode, () -> {
            found[0] = shadowOf(act).getNextStartedActivityForResult();
            // Results for other request codes are read and discarded.
            while (found[0] != null && found[0].requestCode != requestCode) {
                found[0] = shadowOf(act).getNextStartedActivityForResult();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The next request to the payment app (other started screens are passed over), or null. */
    private static ShadowActivity.IntentForResult request(Activity act) {
        ShadowActivity.IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
        // Only intents with the payment app's action count; any other result requests met on the
        // way are consumed.
        while (req != null && !"android.intent.action.NEWLAND.PAYMENT".equals(req.intent.getAction())) {
            req = shadowOf(act).getNextStartedActivityForResult();
        }
        return req;
    }

    /** Plays the payment app: checks the request it got and answers it with success and the given extras. */
    private static Intent terminal(Activity act, int transType, String... kv) {
        ShadowActivity.IntentForResult req = request(act);
        assertNotNull("no request to the payment app", req);
        assertEquals(transType, req.intent.getIntExtra("transType", -1));
        // Defaults to success ("00") and echoes the requested amount as both amount and
        // transAmount.
        Intent data = new Intent().putExtra("transType", transType).putExtra("responseCode", "00");
        long amount = req.intent.getLongExtra("amount", 0);
        data.putExtra("amount", amount).putExtra("transAmount", amount).putExtra("transTime", "20240102030405");
        // Pairs with a key ending in "mount" are put as longs, and the rest as strings; they
        // override the defaults, so passing "responseCode", "98" reports code 98. A trailing key
        // without a value is ignored.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i].endsWith("mount")) {
                data.putExtra(kv[i], Long.parseLong(kv[i + 1]));
            } else {
                data.putExtra(kv[i], kv[i + 1]);
            }
        }
        // Delivers the answer as the result of the app's own request intent.
        shadowOf(act).receiveResult(req.intent, Activity.RESULT_OK, data);
        return req.intent;
    }

    /** Waits for the signature dialog, signs and confirms; returns it. */
    private static Dialog sign() {
        TestSupport.waitUntil("signature", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sign_view) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        View pad = d.findViewById(R.id.sign_view);
        long t = SystemClock.uptimeMillis();
        // A down, a move and an up on the pad draw one stroke and mark it as signed before
        // confirming.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 40, 0));
        d.findViewById(R.id.btn_sure).performClick();
        return d;
    }

    /** A card sale the terminal already reported (set-up through the server). */
    private static void sale(String amount, String trace, String ref) {
        // The server must answer code "0", or the set-up fails here.
        assertEquals("0", ask("RecordOrder", "order_amt", amount, "trans_status", "1", "card_no", "6222020000001234",
                "trace_no", trace, "batch_no", "000001", "reference_no", ref).get("code").getAsString());
    }

    private static JsonObject order(String ref) {
        return ask("QueryOrder", "org_reference_no", ref).getAsJsonObject("data");
    }

    /** All the text the latest dialog shows. */
    private static String dialogText() {
        StringBuilder b = new StringBuilder();
        // Walks the latest dialog's whole view tree, with each text followed by '|'.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** Fires the main screen's polling alarm: WangCaiService runs as the alarm starts it. */
    private static void poll() {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Reads the intent saved in the PendingIntent of the next scheduled alarm; the main screen
        // must already have scheduled it.
        Intent i = shadowOf(shadowOf(am).peekNextScheduledAlarm().operation).getSavedIntent();
        // Runs the service directly, as the alarm would start it: create, then one start command.
        Robolectric.buildService(WangCaiService.class, i).create().startCommand(0, 1);
    }

    @Test
    public void collectionIsReportedAndSigned() {
        SHHSPaymentActivity act = open();
        menu(act, R.id.tvCollection);
        enter(R.id.etAllNum, "12.50");
        confirm();
        Intent req = terminal(act, 2, "cardNo", "6222020000001234", "traceNo", "000101", "batchNum", "000001",
                "referenceNo", "REF000000101");
        // 12.50 entered is sent to the terminal as 1250 minor units.
        assertEquals(1250L, req.getLongExtra("amount", 0));
        // Saving the signature closes the pad.
        assertEquals(false, sign().isShowing());
        TestSupport.waitUntil("merchant copy printed", () -> dialogText().contains("是否打印客户联"));
        JsonObject order = ask("QueryOrder", "org_reference_no", "REF000000101").getAsJsonObject("data");
        assertEquals("12.50", order.get("can_refund_amt").getAsString());
        assertEquals("1", order.get("trans_status").getAsString());
        assertEquals("898310048990001", order.get("merchant_id").getAsString());
        assertEquals("10000001", order.get("terminal_id").getAsString());
        assertEquals("一店商户", order.get("merchant_name").getAsString());
    }

    /** A signature that cannot be written keeps the pad open, so the receipt is not printed without it. */
    @Test
    public void signatureThatCannotBeSavedKeepsThePadOpen() {
        SHHSPaymentActivity act = open();
        menu(act, R.id.tvCollection);
        enter(R.id.etAllNum, "1.00");
        confirm();
        terminal(act, 2, "cardNo", "6222020000001234", "traceNo", "000111", "batchNum", "000001",
                "referenceNo", "REF000000111");
        // The signature image path comes from Config; a folder is made there so that opening the
        // file fails.
        File image = new File(Config.getInstance().path);
        assertTrue(image.mkdirs()); // a folder where the image goes: nothing can be written there
        Dialog pad = sign();
        assertTrue(pad.isShowing());
        assertEquals("签名保存失败", ShadowToast.getTextOfLatestToast());
        // With the folder gone, the next confirm can write the image, and the pad closes.
        assertTrue(image.delete());
        pad.findViewById(R.id.btn_sure).performClick();
        assertFalse(pad.isShowing());
    }

    @Test
    public void revocationCancelsTheSale() {
        SHHSPaymentActivity act = open();
        sale("20.00", "000102", "REF000000102");
        menu(act, R.id.tvUndo);
        enter(R.id.etBatchNum, "000001");
        enter(R.id.etTraceNo, "000102");
        confirm();
        // Type 7 is the revocation, and it must carry the trace number typed in as the original
        // one.
        assertEquals("000102", terminal(act, 7, "cardNo", "6222020000001234", "traceNo", "000103", "batchNum", "000001",
                "referenceNo", "REF000000103").getStringExtra("oriTraceNo"));
        sign();
        // The sale's status on the server changes from 1 to 3.
        assertEquals("3", order("REF000000102").get("trans_status").getAsString());
    }

    @Test
    public void refundTakesTheAmountLeftFromQueryOrder() {
        SHHSPaymentActivity act = open();
        sale("30.00", "000104", "REF000000104");
        menu(act, R.id.tvRefund);
        enter(R.id.etReferenceNo, "REF000000104");
        confirm();
        ShadowActivity.IntentForResult forDetail = forResult(act, 1000);
        SHHSPaymentRefundDetailActivity detail = started(act, SHHSPaymentRefundDetailActivity.class);
        TextView amount = detail.findViewById(R.id.tvTransactionAmount);
        TestSupport.waitUntil("QueryOrder", () -> "30.00".equals(amount.getText().toString()));
        EditText refund = detail.findViewById(R.id.tvRefundMoney);
        refund.setText("12.00");
        detail.findViewById(R.id.btnRefund).performClick();
        // The detail screen's result is passed back to the payment screen by hand, under request
        // code 1000.
        shadowOf(act).receiveResult(forDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Intent req = terminal(act, 6, "cardNo", "6222020000001234", "traceNo", "000105", "batchNum", "000001",
                "referenceNo", "REF000000105");
        // The 12.00 typed in goes out as 1200, against the original reference.
        assertEquals(1200L, req.getLongExtra("amount", 0));
        assertEquals("REF000000104", req.getStringExtra("oriReferenceNo"));
        sign();
        // 30.00 less the 12.00 refunded leaves 18.00 refundable.
        assertEquals("18.00", order("REF000000104").get("can_refund_amt").getAsString());
    }

    @Test
    public void preAuthorisationThenConfirmation() {
        SHHSPaymentActivity act = open();
        menu(act, R.id.tvAuthorization);
        enter(R.id.etAuthorization_money, "100.00");
        confirm();
        // The authorisation code returned here is what the confirmation below must be given.
        terminal(act, 5, "cardNo", "6222020000005678", "traceNo", "000201", "batchNum", "000001",
                "referenceNo", "REF000000201", "authCode", "AU0201");
        SHHSAuthorizationDetailActivity detail = started(act, SHHSAuthorizationDetailActivity.class);
        assertEquals("100.00", ((TextView) detail.findViewById(R.id.tvTransactionAmount)).getText().toString());
        assertFalse(detail.findViewById(R.id.tvOrdTradeSerialNumber).isShown());
        sign();
        menu(act, R.id.tvAuthorization_confirm);
        assertFalse(tab(R.id.rlTime).isShown());
        enter(R.id.etAuthorization_money, "80.00");
        enter(R.id.etAuthorization_pwd, "AU0201");
        confirm();
        Intent req = terminal(act, 3, "cardNo", "6222020000005678", "traceNo", "000202", "batchNum", "000001",
                "referenceNo", "REF000000202", "authCode", "AU0201");
        assertEquals("AU0201", req.getStringExtra("oriAuthCode"));
        // The original date is sent as four characters.
        assertEquals(4, req.getStringExtra("oriTransDate").length());
        detail = started(act, SHHSAuthorizationDetailActivity.class);
        assertEquals("80.00", ((TextView) detail.findViewById(R.id.tvTransactionAmount)).getText().toString());
        sign();
        JsonObject o = order("REF000000201");
        assertEquals("1", o.get("trans_status").getAsString());
        // The pre-authorised 100.00 is confirmed at 80.00, and the order then allows 80.00 to be
        // refunded.
        assertEquals("80.00", o.get("can_refund_amt").getAsString());
    }

    @Test
    public void preAuthorisationCancellation() {
        SHHSPaymentActivity act = open();
        // The pre-authorisation is recorded on the server, so only its cancellation goes through
        // the screen.
        assertEquals("0", ask("BankCardPayPreAuth", "order_amt", "50.00", "trans_status", "1", "card_no", "6222020000005678",
                "trace_no", "000301", "batch_no", "000001", "reference_no", "REF000000301", "auth_code", "AU0301").get("code").getAsString());
        menu(act, R.id.tvAuthorization_cancel);
        enter(R.id.etAuthorization_pwd, "AU0301");
        confirm();
        assertEquals("AU0301", terminal(act, 9, "cardNo", "6222020000005678", "traceNo", "000302", "batchNum", "000001",
                "referenceNo", "REF000000302", "authCode", "AU0301").getStringExtra("oriAuthCode"));
        SHHSAuthorizationDetailActivity detail = started(act, SHHSAuthorizationDetailActivity.class);
        assertTrue(detail.findViewById(R.id.tvOrdTradeSerialNumber).isShown() && !detail.findViewById(R.id.tvOrdMoney).isShown());
        sign();
        assertEquals("3", order("REF000000301").get("trans_status").getAsString());
    }

    @Test
    public void favourableCollectionWithCreateOrder() {
        SHHSPaymentActivity act = open();
        assertEquals("优惠收款", ((TextView) act.findViewById(R.id.tvCenter)).getText().toString());
        enter(R.id.etAllNum, "100.00");
        enter(R.id.etOtherNum, "20.00");
        confirm();
        // Type 200 reads the card first; the track2 it returns is expected in the later sale
        // request.
        terminal(act, 200, "cardNo", "6222020000009999", "track2", "6222020000009999=2512", "track3", "");
        ShadowActivity.IntentForResult forOffer = forResult(act, 900);
        SHHSPaymentFavorableActivity offer = started(act, SHHSPaymentFavorableActivity.class);
        // 100.00 in total with 20.00 excluded from the offer yields a discount of 5.00.
        assertEquals("5.00", ((TextView) offer.findViewById(R.id.tvDiscountAmt)).getText().toString());
        offer.findViewById(R.id.btnConfirm).performClick();
        shadowOf(act).receiveResult(forOffer.intent, shadowOf(offer).getResultCode(), shadowOf(offer).getResultIntent());
        Intent req = terminal(act, 2, "cardNo", "6222020000009999", "traceNo", "000401", "batchNum", "000001",
                "referenceNo", "REF000000401");
        // The card is charged 100.00 less 5.00, which is 9500.
        assertEquals(9500L, req.getLongExtra("amount", 0));
        assertEquals("6222020000009999=2512", req.getStringExtra("track2"));
        sign();
        assertEquals("95.00", order("REF000000401").get("can_refund_amt").getAsString());
    }

    @Test
    public void rejectedReportIsQueuedAndSentAgainByThePoll() {
        SHHSPaymentActivity act = open();
        poll();
        menu(act, R.id.tvUndo);
        enter(R.id.etBatchNum, "000001");
        enter(R.id.etTraceNo, "000501");
        confirm();
        // The revocation's trace 000501 has no sale on the server yet, so its report is refused.
        terminal(act, 7, "cardNo", "6222020000001234", "traceNo", "000502", "batchNum", "000001", "referenceNo", "REF000000502");
        sign();
        // The refused report waits in the local queue.
        assertEquals(1, BankCardDao.selectCancelOrder(act).size());
        sale("40.00", "000501", "REF000000501");
        // With the sale now recorded, the next poll sends the queued revocation again; the order
        // turns to status 3 and the queue empties.
        poll();
        TestSupport.waitUntil("re-sent CancelOrder", () -> "3".equals(order("REF000000501").get("trans_status").getAsString()));
        TestSupport.waitUntil("queue emptied", () -> BankCardDao.selectCancelOrder(act).isEmpty());
    }

    @Test
    public void unclearSaleIsAskedForByOrderNumberAndRecorded() {
        SHHSPaymentActivity act = open();
        menu(act, R.id.tvCollection);
        enter(R.id.etAllNum, "8.00");
        confirm();
        // A response code of 98 leaves the sale unclear; the app then asks with type 211 under the
        // same outOrderNo.
        String orderNo = terminal(act, 2, "responseCode", "98").getStringExtra("outOrderNo");
        // Amount and transAmount are given as "800" and go in as longs because their keys end in
        // "mount".
        assertEquals(orderNo, terminal(act, 211, "amount", "800", "transAmount", "800", "cardNo", "6222020000001234",
                "traceNo", "000601", "batchNum", "000001", "referenceNo", "REF000000601").getStringExtra("outOrderNo"));
        sign();
        assertEquals("8.00", order("REF000000601").get("can_refund_amt").getAsString());
    }

    @Test
    public void terminalRefusalsAreShownAndNothingIsReported() {
        SHHSPaymentActivity act = open();
        menu(act, R.id.tvCollection);
        enter(R.id.etAllNum, "9.00");
        confirm();
        terminal(act, 2, "responseCode", "51", "referenceNo", "REF000000701");
        // The follow-up query is also refused, and a dialog reports the trade as abnormal.
        terminal(act, 211, "responseCode", "25", "referenceNo", "REF000000701");
        assertTrue(dialogText(), dialogText().contains("交易异常"));
        menu(act, R.id.tvAuthorization);
        enter(R.id.etAuthorization_money, "9.00");
        confirm();
        terminal(act, 5, "responseCode", "51", "referenceNo", "REF000000702");
        assertTrue(dialogText(), dialogText().contains("预授权失败"));
        // Code 1 from QueryOrder shows that nothing was recorded for the refused sale.
        assertEquals("1", ask("QueryOrder", "org_reference_no", "REF000000701").get("code").getAsString());
        enter(R.id.etAuthorization_money, "9.00");
        confirm();
        // A cancelled result with no data leads to a toast.
        shadowOf(act).receiveResult(request(act).intent, Activity.RESULT_CANCELED, null);
        TestSupport.waitUntil("toast", () -> true);
        assertEquals("返回数据为空", TestSupport.lastToast());
    }

    @Test
    public void refundAboveWhatRemainsIsCutToTheRemainder() {
        SHHSPaymentActivity act = open();
        sale("30.00", "000801", "REF000000801");
        // 25.00 of the 30.00 is already refunded on the server, leaving 5.00.
        assertEquals("0", ask("RefundOrder", "org_reference_no", "REF000000801", "status", "1", "refund_amt", "25.00",
                "trace_no", "000802", "reference_no", "REF000000802").get("code").getAsString());
        menu(act, R.id.tvRefund);
        enter(R.id.etReferenceNo, "REF000000801");
        confirm();
        ShadowActivity.IntentForResult forDetail = forResult(act, 1000);
        SHHSPaymentRefundDetailActivity detail = started(act, SHHSPaymentRefundDetailActivity.class);
        EditText refund = detail.findViewById(R.id.tvRefundMoney);
        TestSupport.waitUntil("QueryOrder", () -> refund.getText().length() > 0);
        // Typing 10.00, above the 5.00 left, raises a toast and the amount is cut down.
        refund.setText("10.00");
        TestSupport.waitUntil("toast", () -> true);
        assertEquals("超过应付退款金额", TestSupport.lastToast());
        detail.findViewById(R.id.btnRefund).performClick();
        shadowOf(act).receiveResult(forDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The refund actually sent is 500, the remainder.
        assertEquals(500L, terminal(act, 6, "referenceNo", "REF000000803", "traceNo", "000803").getLongExtra("amount", 0));
        sign();
        // After that refund, nothing is left to refund.
        assertEquals("0.00", order("REF000000801").get("can_refund_amt").getAsString());
    }

    @Test
    public void inputChecksStopBeforeThePaymentApp() {
        SHHSPaymentActivity act = open();
        // The 20.00 excluded from the offer exceeds the 10.00 total, so the screen refuses.
        enter(R.id.etAllNum, "10.00");
        enter(R.id.etOtherNum, "20.00");
        confirm();
        assertEquals("不参与优惠金额不能大于本次消费总金额！", TestSupport.lastToast());
        menu(act, R.id.tvUndo);
        enter(R.id.etBatchNum, "000001");
        confirm();
        assertEquals("凭证号不能为空", TestSupport.lastToast());
        menu(act, R.id.tvAuthorization_confirm);
        enter(R.id.etAuthorization_money, "10.00");
        confirm();
        assertEquals("授权码不能为空", TestSupport.lastToast());
        // None of the three checks started a request to the payment app.
        assertNull(request(act));
    }
}
