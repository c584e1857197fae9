/*
 * Robolectric tests of the barcode payment screen: each opens it as a manager with its own mobile
 * number, keys an amount, scans a code, and checks the resulting alerts, started screens and
 * server state. Some orders and pre-authorisation freezes are made straight on the server
 * (paidOrder, paidAuth) and then worked on through the UI. Server state is then checked with
 * direct PayFlow.call queries. One test swaps OkHttpUtils' client for one that drops chosen
 * requests and restores it in a finally block.
 */
package com.syvano.pos.pay;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvano.pos.R;
import com.syvano.pos.TestSupport;
import com.syvano.pos.activity.BarCodePayActivity;
import com.syvano.pos.activity.BarCodePayOrderDetailActivity;
import com.syvano.pos.activity.BarCodePayRefundDetailActivity;
import com.syvano.pos.activity.MainActivity;
import com.syvano.pos.activity.WebViewActivity;
import com.syvano.pos.customview.SimpleTitleBar;
import com.syvano.pos.dialog.PayPollDialog;
import com.syvano.pos.zxinglib.activity.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.stream.IntStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Barcode payments (BarCodePayActivity): collect, order detail, refund, revoke, pre-authorisation, the more menu. */
@RunWith(RobolectricTestRunner.class)
public class BarCodePayTest {

    /**
     * Logs in through PayFlow.manager and opens the payment screen from the main screen's
     * mobile-payment entry.
     */
    private static BarCodePayActivity open(String mobile) {
        MainActivity main = PayFlow.manager(mobile);
        TestSupport.click(main.findViewById(R.id.rlMovePayment));
        return TestSupport.next(main, BarCodePayActivity.class);
    }

    /** Collects the amount with the scanned code; returns the screen that is then open. */
    private static BarCodePayActivity collect(BarCodePayActivity pay, String amount, String code) {
        // Returns the same instance it was given, which may already be finishing after a paid
        // answer.
        PayFlow.keys(pay.findViewById(R.id.keyboard), amount);
        PayFlow.scan(pay, code);
        return pay;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the title menu (0 collect, 1 refund/revoke, 2 pre-authorisation). */
    private static void menu(BarCodePayActivity pay, int id) {
        // The centre title opens a popup window, read as the application's latest popup.
        TestSupport.click(((SimpleTitleBar) pay.findViewById(R.id.title)).mTvCenter);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestSupport.click(popup.findViewById(id));
    }

    /** Lets the poll rounds run until the paid order's detail screen is started. */
    private static void waitUntilPaid(BarCodePayActivity pay) {
        // Uses peek, which leaves the started intent queued, so the following TestSupport.next can
        // still take it.
        PayFlow.waitClock("paid", () -> shadowOf(pay).peekNextStartedActivity() != null
                && shadowOf(pay).peekNextStartedActivity().getComponent().getClassName().endsWith("OrderDetailActivity"));
    }

    private static String paidOrder(String amount, String code) {
        // Creates a paid order on the server with trans_type "099" and returns its pos_seq,
        // bypassing the UI.
        return PayFlow.field(PayFlow.call("BarCodePay", "barcode_info", code, "order_amt", amount, "trans_type", "099"), "pos_seq");
    }

    @Test
    public void paidCollectionShowsOrderDetail() {
        BarCodePayActivity pay = collect(open("13952000001"), "12.5", "131234567891");
        BarCodePayOrderDetailActivity detail = TestSupport.next(pay, BarCodePayOrderDetailActivity.class);
        assertTrue(pay.isFinishing());
        // The keyed 12.5 is shown with two decimals as 12.50.
        assertEquals("12.50", text(detail, R.id.tvOrderAmount));
        assertEquals("微信支付", text(detail, R.id.tvChannel));
    }

    @Test
    public void pendingCollectionIsPolledUntilPaid() {
        // The test relies on the server answering this code as pending, so the poll dialog appears
        // before the paid detail.
        BarCodePayActivity pay = collect(open("13952000002"), "8", "281234567899");
        TestSupport.waitUntil("poll dialog", () -> ShadowDialog.getLatestDialog() instanceof PayPollDialog);
        waitUntilPaid(pay);
        BarCodePayOrderDetailActivity detail = TestSupport.next(pay, BarCodePayOrderDetailActivity.class);
        assertEquals("支付宝支付", text(detail, R.id.tvChannel));
    }

    /** Payments whose status query the network dropped leave the screen open; the next payment is still polled. */
    @Test
    public void eachPendingPaymentHasItsOwnPollRounds() {
        BarCodePayActivity pay = open("13952000010");
        // The original client is kept so the finally block can put it back for later tests.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // A one-element array lets the lambda keep a count.
        int[] queries = {0};
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            FormBody form = (FormBody) chain.request().body();
            // A request counts as a status query when any of its form values is "BarCodeQuery".
            boolean query = IntStream.range(0, form.size()).anyMatch(i -> "BarCodeQuery".equals(form.value(i)));
            // Because of short-circuiting, only status queries are counted. Query numbers 2, 4 and
            // 6 are dropped, while 1, 3 and 5 pass; from 7 on, every query passes.
            if (query && ++queries[0] <= 6 && queries[0] % 2 == 0) {
                throw new IOException("dropped"); // each of the first three payments loses its second query
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            for (int i = 1; i <= 3; i++) {
                collect(pay, "1", "28123456780" + i + "9");
                // After a dropped query the screen clears isPaying; the failure alert is then
                // dismissed before the next payment.
                PayFlow.waitClock("dropped query", () -> !pay.isPaying);
                PayFlow.confirmAlert();
            }
            // The fourth payment's queries are numbered from 7, so none is dropped and it must
            // reach the paid detail.
            collect(pay, "2", "281234567049");
            waitUntilPaid(pay);
        } finally {
            OkHttpUtils.initClient(client);
        }
    }

    @Test
    public void refusedCodeAndEmptyAmountKeepTheScreen() {
        BarCodePayActivity pay = open("13952000003");
        // Pressing collect with an empty amount must only toast and never start the scanner.
        PayFlow.keys(pay.findViewById(R.id.keyboard), "");
        assertEquals("金额不能为空！", TestSupport.lastToast());
        assertNull(PayFlow.forResult(pay, CaptureActivity.class));
        collect(pay, "3", "131234567890");
        assertEquals("支付失败|付款码无效或余额不足", PayFlow.alert());
        // A refused code leaves the screen open and ready for another payment.
        assertFalse(pay.isPaying);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void orderDetailBindsMemberAndRevokesWithSupervisorPassword() {
        BarCodePayActivity pay = collect(open("13952000004"), "20", "131234567891");
        BarCodePayOrderDetailActivity detail = TestSupport.next(pay, BarCodePayOrderDetailActivity.class);
        // Before binding, only the bind section shows; the member phone and serial rows are
        // hidden.
        assertTrue(detail.findViewById(R.id.llBound).isShown());
        assertFalse(detail.findViewById(R.id.tvPhoneNumber).isShown() || detail.findViewById(R.id.llYZFSerialNumber).isShown());
        ((EditText) detail.findViewById(R.id.etBoundNumber)).setText("13952100004");
        TestSupport.click(detail.findViewById(R.id.btBound));
        TestSupport.waitUntil("bound", () -> detail.findViewById(R.id.llMember).isShown());
        assertEquals("13952100004", text(detail, R.id.tvPhoneNumber));

        // A wrong supervisor password keeps the detail open; only the right one revokes and closes
        // it.
        TestSupport.click(detail.findViewById(R.id.btnRevocation));
        PayFlow.password("111111");
        assertEquals("|主管密码错误", PayFlow.alert());
        PayFlow.confirmAlert();
        assertFalse(detail.isFinishing());
        TestSupport.click(detail.findViewById(R.id.btnRevocation));
        PayFlow.password(PayFlow.PWD);
        assertEquals("|撤销成功", PayFlow.alert());
        PayFlow.confirmAlert();
        assertTrue(detail.isFinishing());
        // The view is still readable after finish; its serial number identifies the order for the
        // server query.
        String seq = text(detail, R.id.tvDealSerialNumber);
        // The server reports trans_status "3" for the revoked order.
        assertEquals("3", PayFlow.field(PayFlow.call("BarCodeRemain", "org_pos_seq", seq), "trans_status"));
    }

    /** Opens the refund detail of the order from the refund tab; returns it (started for result 1100). */
    private static BarCodePayRefundDetailActivity refundDetail(BarCodePayActivity pay, String seq) {
        ((EditText) pay.findViewById(R.id.etBatch)).setText(seq);
        TestSupport.click(pay.findViewById(R.id.btn));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition keeps the started result so the request code can be
        // checked after the wait.
        TestSupport.waitUntil("remain", () -> (started[0] = PayFlow.forResult(pay, BarCodePayRefundDetailActivity.class)) != null);
        assertEquals(1100, started[0].requestCode);
        // Robolectric does not launch the started activity, so it is built from the started
        // intent.
        return Robolectric.buildActivity(BarCodePayRefundDetailActivity.class, started[0].intent).setup().get();
    }

    /** Refunds the amount on the detail with the supervisor password and hands its result to the payment screen. */
    private static void refund(BarCodePayActivity pay, BarCodePayRefundDetailActivity detail, String amount) {
        ((EditText) detail.findViewById(R.id.tvRefundMoney)).setText(amount);
        TestSupport.click(detail.findViewById(R.id.btnRefund));
        PayFlow.password(PayFlow.PWD);
        assertTrue(detail.isFinishing());
        // Passes the detail's result code and intent to the payment screen's onActivityResult,
        // with the detail's own intent as the request.
        shadowOf(pay).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void refundWithinWhatRemains() {
        BarCodePayActivity pay = open("13952000005");
        String seq = paidOrder("12.50", "131234567891");
        menu(pay, R.id.tvTwo);
        BarCodePayRefundDetailActivity detail = refundDetail(pay, seq);
        // The refund field is prefilled with the whole amount, 12.50 shown as 12.5.
        assertEquals("12.5", ((EditText) detail.findViewById(R.id.tvRefundMoney)).getText().toString());
        refund(pay, detail, "5");
        // 12.50 − 5 = 7.50 left to refund.
        assertEquals("退款成功|退款 5.00 元，剩余可退 7.50 元", PayFlow.alert());
    }

    @Test
    public void refundAboveWhatRemainsIsRefused() {
        BarCodePayActivity pay = open("13952000006");
        String seq = paidOrder("12.50", "131234567891");
        menu(pay, R.id.tvTwo);
        BarCodePayRefundDetailActivity detail = refundDetail(pay, seq);
        // A 10 refund is made on the server first, so only 12.50 − 10 = 2.50 remains when the UI
        // tries the whole 12.5.
        PayFlow.call("BarCodeRefund", "org_pos_seq", seq, "tx_amt", "10", "passkey", PayFlow.PWD);
        refund(pay, detail, "12.5");
        assertEquals("退款金额超过可退金额|可退金额 2.50 元", PayFlow.alert());
    }

    @Test
    public void revocationTabNeedsTheSupervisorPassword() {
        BarCodePayActivity pay = open("13952000007");
        String seq = paidOrder("6", "131234567891");
        menu(pay, R.id.tvTwo);
        TestSupport.click(pay.findViewById(R.id.rbRevocation));
        ((EditText) pay.findViewById(R.id.etBatch)).setText(seq);
        TestSupport.click(pay.findViewById(R.id.btn));
        PayFlow.password("999999");
        assertEquals("|主管密码错误", PayFlow.alert());
        PayFlow.confirmAlert();
        // Retrying after the refused password asks for the password again.
        TestSupport.click(pay.findViewById(R.id.btn));
        PayFlow.password(PayFlow.PWD);
        assertEquals("撤销成功|撤销金额 6.00 元", PayFlow.alert());
    }

    @Test
    public void preAuthorisationFreezesPaysAndCancels() {
        BarCodePayActivity pay = open("13952000008");
        menu(pay, R.id.tvThree);
        PayFlow.keys(pay.findViewById(R.id.keyboard), "100");
        PayFlow.scan(pay, "281234567891");
        // A 100 freeze through the UI; the 120 freeze made next on the server is the one used by
        // the later steps.
        assertEquals("冻结成功|", PayFlow.alert());
        PayFlow.confirmAlert();
        String frozen = paidAuth("120");

        TestSupport.click(pay.findViewById(R.id.rbDeal));
        ((EditText) pay.findViewById(R.id.et_pos_seq)).setText(frozen);
        TestSupport.click(pay.findViewById(R.id.btn_select));
        TestSupport.waitUntil("query", () -> pay.findViewById(R.id.ll_pos_seq_info).isShown());
        // The queried freeze shows its 120.00 amount.
        assertEquals("120.00", text(pay, R.id.tv_money));
        ((EditText) pay.findViewById(R.id.et_authorization_money)).setText("75.50");
        TestSupport.click(pay.findViewById(R.id.btn));
        assertEquals("转支付成功|", PayFlow.alert());
        PayFlow.confirmAlert();

        TestSupport.click(pay.findViewById(R.id.rbRevocation));
        ((EditText) pay.findViewById(R.id.et_pos_seq)).setText(frozen);
        TestSupport.click(pay.findViewById(R.id.btn_select));
        TestSupport.waitUntil("query", () -> pay.findViewById(R.id.ll_pos_seq_info).isShown());
        assertEquals("120.00", text(pay, R.id.tv_money));
        TestSupport.click(pay.findViewById(R.id.btn));
        assertEquals("解冻成功|", PayFlow.alert());
        // After the cancel, nothing is left on the freeze.
        assertEquals("0.00", restAmt(frozen));
    }

    /** Looks up the frozen sequence on the tab, then edits the field to another one. */
    private static void queryThenEdit(BarCodePayActivity pay, int tab, String queried, String typed) {
        TestSupport.click(pay.findViewById(tab));
        ((EditText) pay.findViewById(R.id.et_pos_seq)).setText(queried);
        TestSupport.click(pay.findViewById(R.id.btn_select));
        TestSupport.waitUntil("query", () -> pay.findViewById(R.id.ll_pos_seq_info).isShown());
        ((EditText) pay.findViewById(R.id.et_pos_seq)).setText(typed);
    }

    private static String restAmt(String seq) {
        // Queries a pre-authorisation with trans_type "8" and returns what is left on it.
        return PayFlow.field(PayFlow.call("BarCodePayAuth", "trans_type", "8", "org_pos_seq", seq), "rest_amt");
    }

    @Test
    public void preAuthorisationPayUsesTheQueriedSequence() {
        BarCodePayActivity pay = open("13952000081");
        menu(pay, R.id.tvThree);
        String shown = paidAuth("120");
        String other = paidAuth("50");
        queryThenEdit(pay, R.id.rbDeal, shown, other);
        ((EditText) pay.findViewById(R.id.et_authorization_money)).setText("10");
        TestSupport.click(pay.findViewById(R.id.btn));
        assertEquals("转支付成功|", PayFlow.alert());
        // 120 − 10 = 110.00 left on the queried freeze, while the typed one stays at 50.00, so the
        // pay step used the queried sequence.
        assertEquals("110.00", restAmt(shown));
        assertEquals("50.00", restAmt(other));
    }

    @Test
    public void preAuthorisationCancelUsesTheQueriedSequence() {
        BarCodePayActivity pay = open("13952000082");
        menu(pay, R.id.tvThree);
        String shown = paidAuth("120");
        String other = paidAuth("50");
        queryThenEdit(pay, R.id.rbRevocation, shown, other);
        TestSupport.click(pay.findViewById(R.id.btn));
        assertEquals("解冻成功|", PayFlow.alert());
        // The queried freeze is fully released and the typed one is untouched.
        assertEquals("0.00", restAmt(shown));
        assertEquals("50.00", restAmt(other));
    }

    private static String paidAuth(String amount) {
        // Freezes the amount on the server with pay_type "502" and trans_type "4" and returns its
        // pos_seq.
        return PayFlow.field(PayFlow.call("BarCodePayAuth", "pay_type", "502", "trans_type", "4", "tx_amt", amount,
                "barcode_info", "281234567891"), "pos_seq");
    }

    @Test
    public void moreMenuOpensTheCollectionAccountPage() {
        BarCodePayActivity pay = open("13952000009");
        // The title's right button opens a list dialog; its first item opens the
        // collection-account page in the web view.
        TestSupport.click(((SimpleTitleBar) pay.findViewById(R.id.title)).mLlRight1);
        android.widget.ListView lv = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        shadowOf(lv).performItemClick(0);
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("wap_salipay"));
    }
}
