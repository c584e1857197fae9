/*
 * Drives the external call screens under Robolectric against the test server that TestSupport
 * reaches. Each test first sets up a fresh cashier. It then starts an ECI activity by explicit
 * component with string extras, as another app would. The screens that activity opens for a result
 * (scanner, amount input, refund and revocation inputs, the card terminal's payment app) are
 * played by hand, and their results are fed back with receiveResult. The helpers expect this
 * order: start, forResult to catch the started intent, answer it, confirmAlert for any alert, then
 * result to read what the finished activity handed back. Server-side effects are checked by
 * calling the server's actions directly with the session id that LoginManager holds after the
 * app's login.
 */
package com.syvano.pos.eci;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.BarCodePayActivity;
import com.syvano.pos.activity.BarCodePayRefundDetailActivity;
import com.syvano.pos.activity.CardActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.SHHSPaymentActivity;
import com.syvano.pos.activity.SHHSPaymentRefundDetailActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.bean.LoginRecord;
import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.eci.activity.ECIAppStoreActivity;
import com.syvano.pos.eci.activity.ECICardActivity;
import com.syvano.pos.eci.activity.ECICollectionActivity;
import com.syvano.pos.eci.activity.ECIPaymentActivity;
import com.syvano.pos.eci.activity.ECIRefundActivity;
import com.syvano.pos.eci.activity.ECIRevocationActivity;
import com.syvano.pos.eci.activity.ExternalCallInterfaceActivity;
import com.syvano.pos.utils.SharedPreferencesManager;
import com.syvano.pos.zxinglib.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** External call interface: other apps start payments and pages by intent (explicit component). */
@RunWith(RobolectricTestRunner.class)
public class ECITest {

    /**
     * Static, so it keeps counting across every test in the JVM; each cashier() call raises it
     * first, so the first mobile is 13893100001 and the second 13893100002.
     */
    private static int count;
    /**
     * Set by cashier() and read later by assertions and by the login dialog test, which types them
     * back in.
     */
    private String pos;
    private String mobile;

    /**
     * Gson returns null from getAsJsonObject when the answer has no "data" member, so a caller's
     * get(...) then fails with a NullPointerException instead of a clear assertion.
     */
    private static JsonObject data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    /** A merchant with an activated terminal whose cashier logged in once on the app with the password remembered. */
    private void cashier() {
        // A new number per call keeps each test's merchant apart on the shared server.
        mobile = String.format("1389310%04d", ++count);
        TestSupport.registerMerchant(mobile, "123456");
        // The merchant session from NodeLogin is used only to create the store and the terminal.
        String sid = data(TestSupport.call("NodeLogin", "username", mobile, "password", "123456")).get("sid").getAsString();
        String store = data(TestSupport.call("CreateStore", "sid", sid, "store_short_name", "一店", "address", "路1号",
                "principal_name", "张三", "principal_phone", mobile)).get("id").getAsString();
        pos = data(TestSupport.call("CreateEpos", "sid", sid, "store_id", store)).get("pos_id").getAsString();
        // Logging in with pos_id gives a cashier session on the new terminal, and activation is
        // done with that session, not with the merchant sid.
        String csid = data(TestSupport.call("Login", "pos_id", pos, "username", mobile, "password", "123456")).get("sid").getAsString();
        TestSupport.call("ActivateEpos", "sid", csid);
        // Goes through the app's own login screen and waits for MainActivity, so LoginManager and
        // the saved login record hold this cashier afterwards.
        TestSupport.next(TestSupport.fillLogin(false, pos, mobile, "123456"), MainActivity.class);
    }

    /** Another app starts the activity by its component with the extras given. */
    private static <T extends Activity> T start(Class<T> cls, String... kv) {
        // setClassName gives an explicit component with no action, which is what an outside caller
        // sends.
        Intent i = new Intent().setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        // Extras come in key/value pairs; a trailing key with no value is skipped because the loop
        // needs k + 1 < length, so ("a", "1", "b") puts only "a".
        for (int k = 0; k + 1 < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Waits for the activity to start the screen of the class given (null: the card terminal's payment app) for a result. */
    private static ShadowActivity.IntentForResult forResult(Activity from, Class<?> cls) {
        // A one-slot array, because the lambda cannot assign a local variable.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestSupport.waitUntil("start of " + cls, () -> {
            // Drains the queue of started-for-result intents; any intent that doesn't match is
            // consumed here and cannot be found by a later call.
            for (ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult(); r != null;
                 r = shadowOf(from).getNextStartedActivityForResult()) {
                // With a null class the match is on the payment app's action string; otherwise on
                // the component class name, and intents without a component are passed over.
                if (cls == null ? "android.intent.action.NEWLAND.PAYMENT".equals(r.intent.getAction())
                        : r.intent.getComponent() != null && cls.getName().equals(r.intent.getComponent().getClassName())) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The scanner answers the activity with a scanned code. */
    private static void scan(Activity from, String code) {
        ShadowActivity.IntentForResult scan = forResult(from, CaptureActivity.class);
        // The scanner must be asked with request code 600; it is answered with result code 601.
        assertEquals(600, scan.requestCode);
        // The code is put under both "result" and "result2".
        shadowOf(from).receiveResult(scan.intent, 601, new Intent().putExtra("result", code).putExtra("result2", code));
    }

    /** Waits for an alert (CustomDialog) and confirms it. */
    private static void confirmAlert() {
        // Only the latest dialog is looked at, so an earlier alert still open behind it is never
        // confirmed here.
        TestSupport.waitUntil("alert", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
    }

    /** Waits for the activity to finish and returns the result it handed back to the caller. */
    private static Intent result(Activity a) {
        // Failures also finish with RESULT_OK; they are told apart only by responseCode (for
        // example "-01"), so callers check that extra.
        TestSupport.waitUntil("finish", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void barcodeConsumptionReturnsItsFields() {
        cashier();
        // Channel given by name, operation by code "1", amount as a yuan string.
        ECIPaymentActivity pay = start(ECIPaymentActivity.class, "transName", "条码支付", "transType", "1", "orderAmt", "12.50");
        scan(pay, "131234567891");
        Intent r = result(pay);
        assertEquals("00", r.getStringExtra("responseCode"));
        assertEquals("条码支付", r.getStringExtra("transName"));
        assertEquals(pos, r.getStringExtra("posId"));
        assertEquals("12.50", r.getStringExtra("orderAmt"));
        assertEquals("12.50", r.getStringExtra("txAmt"));
        // The time comes back as a 14-character string.
        assertEquals(14, r.getStringExtra("transTime").length());
        assertNotNull(r.getStringExtra("tradeNo"));
        // The returned posSeq must find the order on the server, and that order's open_id must
        // match the openId handed back.
        JsonObject order = data(TestSupport.call("BarCodeQuery", "sid", LoginManager.getInstance().getSid(),
                "org_pos_seq", r.getStringExtra("posSeq")));
        assertEquals(r.getStringExtra("openId"), order.get("open_id").getAsString());
    }

    @Test
    public void refusedConsumptionReturnsFailure() {
        cashier();
        // Both extras take a code or a name: here the channel is the code "1" and the operation is
        // given by name; an amount of "0" is refused with an alert and then "-01".
        ECIPaymentActivity pay = start(ECIPaymentActivity.class, "transName", "1", "transType", "消费", "orderAmt", "0");
        scan(pay, "131234567891");
        confirmAlert();
        assertEquals("-01", result(pay).getStringExtra("responseCode"));
    }

    @Test
    public void missingAmountIsAskedThenPaid() {
        cashier();
        // Without orderAmt the payment screen asks for the amount on ECICollectionActivity, with
        // request code 500.
        ECIPaymentActivity pay = start(ECIPaymentActivity.class, "transName", "1", "transType", "1");
        ShadowActivity.IntentForResult ask = forResult(pay, ECICollectionActivity.class);
        assertEquals(500, ask.requestCode);
        ECICollectionActivity amount = Robolectric.buildActivity(ECICollectionActivity.class, ask.intent).setup().get();
        ((EditText) amount.findViewById(R.id.etCollectionMoney)).setText("8.00");
        TestSupport.click(amount.findViewById(R.id.btn_confirm));
        // The amount screen finishes right away on confirm, with no server wait.
        assertTrue(amount.isFinishing());
        // The two activities are built separately, so the amount screen's result is handed to the
        // payment activity by hand.
        shadowOf(pay).receiveResult(ask.intent, shadowOf(amount).getResultCode(), shadowOf(amount).getResultIntent());
        // Runs the posted work so the payment activity has started the scanner before scan() looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        scan(pay, "131234567891");
        Intent r = result(pay);
        assertEquals("00", r.getStringExtra("responseCode"));
        // txAmt is the amount typed on the collection screen.
        assertEquals("8.00", r.getStringExtra("txAmt"));
    }

    /** Types on the keys of a KeyboardView and presses its confirm key. */
    private static void keys(View keyboard, String text) {
        // Indexed by ch - '0', so only digits and '.' are valid; for 'a' the index is 49 and the
        // lookup throws ArrayIndexOutOfBoundsException.
        int[] digits = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7,
                R.id.btn_8, R.id.btn_9};
        for (char ch : text.toCharArray()) {
            TestSupport.click(keyboard.findViewById(ch == '.' ? R.id.btn_point : digits[ch - '0']));
        }
        // Pressing confirm submits what was typed.
        TestSupport.click(keyboard.findViewById(R.id.btn_confirm));
    }

    /** A paid barcode order of the cashier's session (set-up call); returns its pos_seq. */
    private static String paid(String amount) {
        // Pays an order on the server directly in the app's current session, without the screens;
        // its pos_seq then serves as the trace number for refund and revocation calls.
        return data(TestSupport.call("BarCodePay", "sid", LoginManager.getInstance().getSid(), "barcode_info", "131234567891",
                "order_amt", amount, "trans_type", "099")).get("pos_seq").getAsString();
    }

    @Test
    public void barcodeRefundAndRevocationByTraceNo() {
        cashier();
        String refunded = paid("20");
        String revoked = paid("6");
        // With oriTraceNo given, the refund goes straight to the barcode refund detail screen,
        // with request code 1100.
        ECIPaymentActivity refund = start(ECIPaymentActivity.class, "transName", "1", "transType", "退款", "oriTraceNo", refunded);
        ShadowActivity.IntentForResult d = forResult(refund, BarCodePayRefundDetailActivity.class);
        assertEquals(1100, d.requestCode);
        BarCodePayRefundDetailActivity detail = Robolectric.buildActivity(BarCodePayRefundDetailActivity.class, d.intent).setup().get();
        ((EditText) detail.findViewById(R.id.tvRefundMoney)).setText("5");
        TestSupport.click(detail.findViewById(R.id.btnRefund));
        // The refund button opens a dialog with a keypad, where the merchant password set in
        // cashier() is typed.
        keys(ShadowDialog.getLatestDialog().findViewById(R.id.keyboard), "123456");
        // The detail screen's result is forwarded by hand; the payment activity then shows an
        // alert before it finishes.
        shadowOf(refund).receiveResult(d.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        confirmAlert();
        Intent r = result(refund);
        assertEquals("00", r.getStringExtra("responseCode"));
        // refundAmount echoes the typed amount as given, "5".
        assertEquals("5", r.getStringExtra("refundAmount"));

        // No trace number given: the revocation screen asks for it, then the supervisor password.
        ECIPaymentActivity revoke = start(ECIPaymentActivity.class, "transName", "1", "transType", "2");
        // With no oriTraceNo the revocation input screen is opened first.
        ShadowActivity.IntentForResult ask = forResult(revoke, ECIRevocationActivity.class);
        ECIRevocationActivity input = Robolectric.buildActivity(ECIRevocationActivity.class, ask.intent).setup().get();
        ((EditText) input.findViewById(R.id.num)).setText(revoked);
        TestSupport.click(input.findViewById(R.id.btn_confirm));
        shadowOf(revoke).receiveResult(ask.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // The password keypad appears only after the payment activity receives the trace number.
        keys(ShadowDialog.getLatestDialog().findViewById(R.id.keyboard), "123456");
        confirmAlert();
        assertEquals("00", result(revoke).getStringExtra("responseCode"));
        JsonObject remain = data(TestSupport.call("BarCodeRemain", "sid", LoginManager.getInstance().getSid(), "org_pos_seq", revoked));
        // The revoked order now has trans_status "3", the same value the bank card revocation test
        // checks.
        assertEquals("3", remain.get("trans_status").getAsString());
    }

    /** The card terminal (N900) with its payment app installed (after the login: on N900 the login screen asks the device's binding). */
    private static void terminal() {
        // Makes the device report the terminal's model and installs a package with the payment
        // app's name and version, so card operations are sent to that app.
        ShadowBuild.setModel("N900");
        PackageInfo app = new PackageInfo();
        app.packageName = "com.newland.shhs";
        app.versionName = "321000";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** The payment app answers its last request with success and the card fields given. */
    private static void answer(Activity from, Intent req, String... kv) {
        // The amount is a long in fen and is echoed back as both amount and transAmount, and
        // transType is copied from the request, so the reply always matches what was asked.
        long amount = req.getLongExtra("amount", 0);
        Intent data = new Intent().putExtra("transType", req.getIntExtra("transType", 0)).putExtra("responseCode", "00")
                .putExtra("amount", amount).putExtra("transAmount", amount).putExtra("transTime", "20240102030405");
        // Card fields from kv are added on top, in pairs, like start's extras.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            data.putExtra(kv[i], kv[i + 1]);
        }
        // Always RESULT_OK with responseCode "00"; this helper never gives a failed reply.
        shadowOf(from).receiveResult(req, Activity.RESULT_OK, data);
    }

    @Test
    public void bankCardConsumptionOnTheTerminal() {
        cashier();
        terminal();
        ECIPaymentActivity pay = start(ECIPaymentActivity.class, "transName", "银行卡收款", "transType", "1", "orderAmt", "12.50");
        // A null class means the payment app's intent; consumption is transType 2 and "12.50" yuan
        // becomes 1250 fen.
        Intent req = forResult(pay, null).intent;
        assertEquals(2, req.getIntExtra("transType", 0));
        assertEquals(1250L, req.getLongExtra("amount", 0));
        answer(pay, req, "cardNo", "6222020000001234", "traceNo", "000101", "batchNum", "000001", "referenceNo", "REF000000901");
        // Only one alert needs confirming before the call ends.
        confirmAlert();    // receipts: the shop copy is printed, then "是否打印客户联" -> print it too
        Intent r = result(pay);
        assertEquals("00", r.getStringExtra("responseCode"));
        assertEquals(1250L, r.getLongExtra("amount", 0));
        assertEquals("000101", r.getStringExtra("traceNo"));
        assertEquals("REF000000901", r.getStringExtra("referenceNo"));
        JsonObject order = data(TestSupport.call("QueryOrder", "sid", LoginManager.getInstance().getSid(), "org_reference_no", "REF000000901"));
        // The app has recorded the card order on the server under its reference number, with the
        // full 12.50 refundable.
        assertEquals("12.50", order.get("can_refund_amt").getAsString());

        // On the terminal the bank card name opens SHHSPaymentActivity.
        assertEquals(SHHSPaymentActivity.class.getName(), opened("银行卡支付").getComponent().getClassName());
        // Reprint of the last receipt, with the operation given by name.
        ECIPaymentActivity reprint = start(ECIPaymentActivity.class, "transName", "2", "transType", "重打印最后一笔");
        // Waits for the finish first; the started payment app intent stays queued, so forResult
        // still finds it afterwards.
        TestSupport.waitUntil("finish", reprint::isFinishing);
        // Reprint sends transType 16, and the ECI call ends with RESULT_CANCELED rather than a
        // response code.
        assertEquals(16, forResult(reprint, null).intent.getIntExtra("transType", 0));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reprint).getResultCode());
    }

    @Test
    public void bankCardRefundAskedOnTheRefundScreens() {
        cashier();
        terminal();
        // Set-up: a paid 30.00 card order is recorded on the server; the raw answer must contain
        // code "0".
        assertTrue(TestSupport.call("RecordOrder", "sid", LoginManager.getInstance().getSid(), "order_amt", "30.00",
                "trans_status", "1", "card_no", "6222020000001234", "trace_no", "000104", "batch_no", "000001",
                "reference_no", "REF000000904").contains("\"code\":\"0\""));
        // Without a reference number the refund input screen is asked first, with request code
        // 1200.
        ECIPaymentActivity pay = start(ECIPaymentActivity.class, "transName", "2", "transType", "退款");
        ShadowActivity.IntentForResult ask = forResult(pay, ECIRefundActivity.class);
        assertEquals(1200, ask.requestCode);
        ECIRefundActivity input = Robolectric.buildActivity(ECIRefundActivity.class, ask.intent).setup().get();
        ((EditText) input.findViewById(R.id.etReferenceNo)).setText("REF000000904");
        TestSupport.click(input.findViewById(R.id.btn_confirm));
        // The refund input screen itself starts the card refund detail screen, making a chain of
        // three activities.
        ShadowActivity.IntentForResult d = forResult(input, SHHSPaymentRefundDetailActivity.class);
        SHHSPaymentRefundDetailActivity detail = Robolectric.buildActivity(SHHSPaymentRefundDetailActivity.class, d.intent).setup().get();
        TextView left = detail.findViewById(R.id.tvTransactionAmount);
        // The refund amount is typed only after the detail screen has loaded the order's 30.00
        // from the server.
        TestSupport.waitUntil("QueryOrder", () -> "30.00".equals(left.getText().toString()));
        ((EditText) detail.findViewById(R.id.tvRefundMoney)).setText("12.00");
        TestSupport.click(detail.findViewById(R.id.btnRefund));
        shadowOf(input).receiveResult(d.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The input screen finishes as soon as it has the detail screen's result, and its own
        // result is passed on to the payment activity.
        assertTrue(input.isFinishing());
        shadowOf(pay).receiveResult(ask.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Intent req = forResult(pay, null).intent;
        // A card refund is transType 6; "12.00" becomes 1200 fen and carries the original
        // reference number.
        assertEquals(6, req.getIntExtra("transType", 0));
        assertEquals(1200L, req.getLongExtra("amount", 0));
        assertEquals("REF000000904", req.getStringExtra("oriReferenceNo"));
        answer(pay, req, "cardNo", "6222020000001234", "traceNo", "000105", "batchNum", "000001", "referenceNo", "REF000000905");
        confirmAlert();
        assertEquals("00", result(pay).getStringExtra("responseCode"));
        JsonObject order = data(TestSupport.call("QueryOrder", "sid", LoginManager.getInstance().getSid(), "org_reference_no", "REF000000904"));
        // 30.00 − 12.00 leaves 18.00 refundable on the original order.
        assertEquals("18.00", order.get("can_refund_amt").getAsString());
    }

    @Test
    public void bankCardRevocationAskedOnTheRevocationScreen() {
        cashier();
        terminal();
        assertTrue(TestSupport.call("RecordOrder", "sid", LoginManager.getInstance().getSid(), "order_amt", "20.00",
                "trans_status", "1", "card_no", "6222020000001234", "trace_no", "000106", "batch_no", "000001",
                "reference_no", "REF000000906").contains("\"code\":\"0\""));
        // Revocation (code "2") with only a batch number still opens the input screen for the
        // trace number.
        ECIPaymentActivity pay = start(ECIPaymentActivity.class, "transName", "2", "transType", "2", "oriBatchNo", "000001");
        ShadowActivity.IntentForResult ask = forResult(pay, ECIRevocationActivity.class);
        ECIRevocationActivity input = Robolectric.buildActivity(ECIRevocationActivity.class, ask.intent).setup().get();
        ((EditText) input.findViewById(R.id.batchNum)).setText("000001");
        ((EditText) input.findViewById(R.id.num)).setText("000106");
        TestSupport.click(input.findViewById(R.id.btn_confirm));
        shadowOf(pay).receiveResult(ask.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Intent req = forResult(pay, null).intent;
        // A card revocation is transType 7 and carries the original trace number.
        assertEquals(7, req.getIntExtra("transType", 0));
        assertEquals("000106", req.getStringExtra("oriTraceNo"));
        answer(pay, req, "cardNo", "6222020000001234", "traceNo", "000107", "batchNum", "000001", "referenceNo", "REF000000907");
        confirmAlert();
        assertEquals("00", result(pay).getStringExtra("responseCode"));
        JsonObject order = data(TestSupport.call("QueryOrder", "sid", LoginManager.getInstance().getSid(), "org_reference_no", "REF000000906"));
        // The revoked original order now has trans_status "3".
        assertEquals("3", order.get("trans_status").getAsString());
    }

    @Test
    public void bankCardOffTheTerminalIsRefused() {
        cashier();
        // Without terminal() the bank card channel is refused with an alert, then "-01".
        ECIPaymentActivity pay = start(ECIPaymentActivity.class, "transName", "2", "transType", "1", "orderAmt", "1");
        confirmAlert();
        assertEquals("-01", result(pay).getStringExtra("responseCode"));
    }

    @Test
    public void externalCallOpensTheScreenNamed() {
        cashier();
        // Each name or code opens a different screen: barcode payment, the card screen for "6",
        // and web pages for "5" and the app market.
        assertEquals(BarCodePayActivity.class.getName(), opened("条码支付").getComponent().getClassName());
        assertEquals(CardActivity.class.getName(), opened("6").getComponent().getClassName());
        assertTrue(opened("5").getStringExtra("url").endsWith("wap_myGroupShop"));
        Intent store = opened("应用市场");
        assertEquals(WebViewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("应用推荐", store.getStringExtra("title_name"));

        // An unknown name only shows a toast; the activity stays open and does not finish.
        ExternalCallInterfaceActivity unknown = start(ExternalCallInterfaceActivity.class, "name", "9");
        TestSupport.waitUntil("toast", () -> TestSupport.lastToast() != null && TestSupport.lastToast().startsWith("请传入正确的name"));
        assertTrue(!unknown.isFinishing());

        // Checking a coupon: scanned code unknown to the server -> alert, then the call ends.
        ExternalCallInterfaceActivity check = start(ExternalCallInterfaceActivity.class, "name", "验证翼码卡券");
        // Coupon check goes through the scanner; a code the server doesn't know ends in an alert
        // and then the activity finishes.
        scan(check, "999999999999");
        confirmAlert();
        TestSupport.waitUntil("finish", check::isFinishing);
    }

    /** Starts the external call with the name given and returns the screen it opened (it finishes itself). */
    private static Intent opened(String name) {
        // Only the first started intent with a component counts; implicit intents started before
        // it are skipped.
        ExternalCallInterfaceActivity eci = start(ExternalCallInterfaceActivity.class, "name", name);
        Intent[] found = new Intent[1];
        TestSupport.waitUntil("screen of " + name, () -> {
            found[0] = shadowOf(eci).getNextStartedActivity();
            while (found[0] != null && found[0].getComponent() == null) {
                found[0] = shadowOf(eci).getNextStartedActivity();
            }
            return found[0] != null;
        });
        // The activity must be finishing once it has opened its screen.
        assertTrue(eci.isFinishing());
        return found[0];
    }

    @Test
    public void cardAndAppStoreEntries() {
        cashier();
        // A known card name opens CardActivity.
        ECICardActivity send = start(ECICardActivity.class, "cardName", "发送翼码卡券");
        // peek waits without taking the intent, so the get on the next line still finds it.
        TestSupport.waitUntil("card screen", () -> shadowOf(send).peekNextStartedActivity() != null);
        assertEquals(CardActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
        ECIAppStoreActivity store = start(ECIAppStoreActivity.class);
        TestSupport.waitUntil("app store", () -> shadowOf(store).peekNextStartedActivity() != null);
        // The app store entry opens a page whose url ends with "wcapp".
        assertTrue(shadowOf(store).getNextStartedActivity().getStringExtra("url").endsWith("wcapp"));
        // An unknown card name gets an alert, and the activity finishes after it is confirmed.
        ECICardActivity wrong = start(ECICardActivity.class, "cardName", "x");
        confirmAlert();
        assertTrue(wrong.isFinishing());
    }

    @Test
    public void incompleteCashierRecordIsCompletedInTheLoginDialog() {
        cashier();
        // The saved cashier record with its password blanked makes the ECI screens ask for a login
        // in a dialog before going on.
        LoginRecord saved = SharedPreferencesManager.getInstance().getLoginRecord(false);
        saved.setPwd("");
        SharedPreferencesManager.getInstance().saveLoginRecord(saved);
        ECIAppStoreActivity store = start(ECIAppStoreActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.login_et_posid)).setText(pos);
        ((EditText) d.findViewById(R.id.login_et_username)).setText(mobile);
        ((EditText) d.findViewById(R.id.login_et_pwd)).setText("12345");
        // A 5-character password is refused with a toast, and nothing is sent.
        TestSupport.click(d.findViewById(R.id.login_btn_login));
        assertEquals("密码不能小于6位", TestSupport.lastToast());
        ((EditText) d.findViewById(R.id.login_et_pwd)).setText("123456");
        TestSupport.click(d.findViewById(R.id.login_btn_login));
        TestSupport.waitUntil("app store", () -> shadowOf(store).peekNextStartedActivity() != null);
        // A successful login in the dialog stores the password back into the record.
        assertEquals("123456", SharedPreferencesManager.getInstance().getLoginRecord(false).getPwd());

        // Blanks the password again; cancelling the dialog then ends the payment call with "-01".
        SharedPreferencesManager.getInstance().saveLoginRecord(saved);
        ECIPaymentActivity pay = start(ECIPaymentActivity.class, "transName", "1", "transType", "1", "orderAmt", "1");
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.login_btn_cancle));
        assertEquals("-01", result(pay).getStringExtra("responseCode"));
    }
}
